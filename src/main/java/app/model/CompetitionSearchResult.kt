package app.model

import app.annotations.JsonKey

/**
 * Every field is nullable, so callers must handle any key being absent from the payload.
 */
data class CompetitionSearchResult(
    @JsonKey("pi")
    val playerId: String?,

    @JsonKey("n")
    val playerName: String?,

    @JsonKey("mv")
    val playerValue: Long?,

    @JsonKey("pos")
    val position: Int?,

    @JsonKey("st")
    val status: Int?,

    @JsonKey("onm")
    val ownerName: String?,

    @JsonKey("ofs")
    val offersCount: Int?,

    @JsonKey("tid")
    val teamId: String?,

    @JsonKey("iotm")
    val isPlayerOnTransferMarket: Boolean?
)
