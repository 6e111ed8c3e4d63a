package app.model

import app.annotations.JsonKey

/**
 * All fields are nullable, so missing JSON keys give null. Placement, points and isFavorite stay
 * mutable.
 */
data class ChallengeTopManager(
    @JsonKey("ui") val managerId: String?,
    @JsonKey("unm") val managerName: String?,
    @JsonKey("cur") val isCurrent: Boolean?,
    @JsonKey("pl") var placement: Int?,
    @JsonKey("p") var points: Int?,
    @JsonKey("isvf") val isOfficialAccount: Boolean?,
    @JsonKey("ifa") var isFavorite: Boolean?,
    @JsonKey("gurl") val groupIconUrl: String?
)
