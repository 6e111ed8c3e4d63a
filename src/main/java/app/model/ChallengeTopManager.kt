/*
 * Holds one manager's entry in a challenge ranking, mapped by Gson from short JSON keys;
 * placement, points and isFavorite stay mutable after decoding.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ChallengeTopManager(
    @SerializedName("ui") val managerId: String?,
    @SerializedName("unm") val managerName: String?,
    @SerializedName("cur") val isCurrent: Boolean?,
    @SerializedName("pl") var placement: Int?,
    @SerializedName("p") var points: Int?,
    @SerializedName("isvf") val isOfficialAccount: Boolean?,
    @SerializedName("ifa") var isFavorite: Boolean?,
    @SerializedName("gurl") val groupIconUrl: String?
)
