/*
 * Pairs a statistic title with a value; only the value can be reassigned.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class VersusChallengeStatistic(
    @field:SerializedName("ti") val title: String?,

    @field:SerializedName("v") var value: Long?
)
