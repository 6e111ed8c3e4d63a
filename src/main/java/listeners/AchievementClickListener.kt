package listeners

import models.AchievementData

/** Told when the flag of an achievement is tapped. */
fun interface AchievementClickListener {
    fun onAchievementClick(achievement: AchievementData)
}
