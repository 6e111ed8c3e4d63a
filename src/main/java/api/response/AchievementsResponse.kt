/*
 * Holds the achievement list that Gson reads from the JSON key "it".
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.AchievementData

data class AchievementsResponse(@SerializedName("it") internal val achievements: List<AchievementData>)
