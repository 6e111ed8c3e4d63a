package api.response

import app.annotations.c_2
import app.model.AchievementData

/**
 * The achievements list is declared non-null, unlike the other response fields.
 */
data class AchievementsResponse(@c_2("it") internal val achievements: List<AchievementData>)
