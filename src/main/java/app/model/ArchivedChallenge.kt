package app.model

import app.annotations.JsonKey

/**
 * Unlike the other fields, points and placement are non-null Int, so neither can be null.
 */
data class ArchivedChallenge(

    @JsonKey("ch")
    val challengeId: String?,

    @JsonKey("sid")
    val seasonId: String?,

    @JsonKey("fo")
    val organizerImageUrl: String?,

    @JsonKey("fb")
    val challengeBackgroundImageUrl: String?,

    @JsonKey("lie")
    val endDate: String?,

    @JsonKey("p")
    val points: Int,

    @JsonKey("pl")
    val placement: Int,

    @JsonKey("sn")
    val seasonName: String?
)
