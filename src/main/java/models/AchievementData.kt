package models

import app.model.AchievementData.AchievementType

/** One achievement as the older achievement screens show it: its type, the experience it gives, its name and how often it was reached. */
data class AchievementData(
    var type: AchievementType? = null,
    var experience: Int = 0,
    var attrs: Attrs? = null,
    var numberOfAchievals: Int = 0
) {
    data class Attrs(var name: String? = null)
}
