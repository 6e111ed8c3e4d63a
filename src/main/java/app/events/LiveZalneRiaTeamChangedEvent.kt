package app.events

import app.annotations.JsonKey

/**
 * Data-class equality uses only these fields, ignoring the inherited event id, type and time.
 */
data class LiveZalneRiaTeamChangedEvent(

    @JsonKey("tid") val teamId: String?,
    @JsonKey("mc") var playedMatchesCount: Int?,
    @JsonKey("cpl") var competitionPlacement: Int?,
    @JsonKey("cp") var competitionPoints: Long?,
    @JsonKey("gd") var goalDifference: Int?,
    @JsonKey("g") var goalsDuringSeason: Int?

) : LiveEvent()
