package api.response

import app.annotations.JsonKey
import app.model.DranoZoHistory

/**
 * Each property reads the short JSON key in its JsonKey annotation, so renaming a property leaves
 * the wire format unchanged but editing a key string does not. Every field is nullable, so callers
 * must handle null for each one, id included. The var fields can be reassigned, which changes this
 * data class's equals and hashCode.
 */
data class PlayerResponse(
        @JsonKey("i") var id: String?,
        @JsonKey("nin") var nickname: String?,
        @JsonKey("ln") var lastName: String?,
        @JsonKey("fn") var firstName: String?,
        @JsonKey("iposl") var isScouted: Boolean?,
        @JsonKey("tid") var teamId: String?,
        @JsonKey("tn") var teamName: String?,
        @JsonKey("shn") var shirtNumber: Int?,
        @JsonKey("pos") var position: Int?,
        @JsonKey("st") var status: Int?,
        @JsonKey("oui") var ownerId: String?,
        @JsonKey("ph") val performanceHistory: List<DranoZoHistory>?,
        @JsonKey("tp") val totalPoints: Int?,
        @JsonKey("ap") val averagePoints: Int?,
        @JsonKey("g") val goals: Int?,
        @JsonKey("a") val assists: Int?,
        @JsonKey("mv") val marketValue: Long?,
        @JsonKey("tfhmvt") val twentyFourHoursMarketValueTrend: Long?,
        @JsonKey("mdsum") val gamesSummary: ArrayList<MatchDaySummary>?,
        @JsonKey("sec") val numberOfSecondsPlayed: Int?,
        @JsonKey("smc") val startMatchCount: Int?,
        @JsonKey("smdc") val startedMatchDaysCount: Int?,
        @JsonKey("ismc") val playerPartOfSquadCount: Int?,
        @JsonKey("r") val numberOfRedCards: Int?,
        @JsonKey("y") val numberOfYellowCards: Int?,
        @JsonKey("stxt") var statusText: String?,
        @JsonKey("mvt") var marketValueTendency: Int?,
        @JsonKey("sl") val latestNewsAvailable: Boolean?,
        @JsonKey("plpt") val predictedLineupProvider: String?,
        @JsonKey("dt") val statusDate: String?,
        @JsonKey("cv") val challengeValue: Long?,
        @JsonKey("opl") val playerLeagueOwners: ArrayList<PlayerLeagueOwnerData>?
)
