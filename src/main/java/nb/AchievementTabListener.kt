package nb

interface AchievementTabListener {
    fun onOpenedTabSelected()
    fun onAchievementsTabSelected()
}
