package models

import achievement.AchievementAttrs
import app.model.AchievementData.AchievementType

/** One achievement as the older achievement screens show it: its type, the experience it gives, its name and how often it was reached. */
data class AchievementData(
    var type: AchievementType,
    var experience: Int = 0,
    var attrs: AchievementAttrs = AchievementAttrs(),
    var numberOfAchievals: Int = 0,
    var name: String? = null,
    var description: String? = null,
    var earnings: Long = 0,
    var achievementDate: String? = null,
    var progress: Float = 0f,
    var isProgressBar: Boolean = false
) {
    companion object {
        /** The achievement a served one stands for; null for a type these screens don't know. */
        fun of(type: Int, name: String?, description: String?, count: Int?, earnings: Long?, date: String?) =
            AchievementType.entries.firstOrNull { it.type == type }?.let {
                AchievementData(it, numberOfAchievals = count ?: 0, name = name, description = description,
                    earnings = earnings ?: 0, achievementDate = date)
            }
    }
}
