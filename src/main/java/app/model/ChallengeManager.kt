/*
 * Pairs a challenge manager's id and name, read from JSON keys "i" and "n".
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ChallengeManager(
    @SerializedName("i") val id: String?,
    @SerializedName("n") val name: String?
)
