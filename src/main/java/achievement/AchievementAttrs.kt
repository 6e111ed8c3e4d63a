package achievement

/** What an achievement shows: its name and description; a hidden one is not listed among the open ones. */
data class AchievementAttrs(val name: String? = null, val description: String? = null, val isHidden: Boolean = false)
