/*
 * Holds one achievement decoded by Gson from short JSON keys; every field except type and
 * isAchieved is nullable, so those two always need a value.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AchievementDetailData(
    @SerializedName("t") val type: Int,
    @SerializedName("n") val name: String?,
    @SerializedName("d") val description: String?,
    @SerializedName("ac") val numberOfTimesAchieved: Int?,
    @SerializedName("ise") val isAchieved: Boolean,
    @SerializedName("er") val earnings: Long?,
    @SerializedName("dt") val dateTime: String?,
    @SerializedName("isrp") val isRepeatable: Boolean?
)
