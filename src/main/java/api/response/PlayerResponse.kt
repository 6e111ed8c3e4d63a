package api.response

import com.google.gson.annotations.SerializedName
import app.model.DranoZoHistory

/**
 * Each property reads the short JSON key in its SerializedName annotation, so renaming a property leaves
 * the wire format unchanged but editing a key string does not. Every field is nullable, so callers
 * must handle null for each one, id included. The var fields can be reassigned, which changes this
 * data class's equals and hashCode.
 */
data class PlayerResponse(
        @SerializedName("i") var id: String?,
        @SerializedName("nin") var nickname: String?,
        @SerializedName("ln") var lastName: String?,
        @SerializedName("fn") var firstName: String?,
        @SerializedName("iposl") var isScouted: Boolean?,
        @SerializedName("tid") var teamId: String?,
        @SerializedName("tn") var teamName: String?,
        @SerializedName("shn") var shirtNumber: Int?,
        @SerializedName("pos") var position: Int?,
        @SerializedName("st") var status: Int?,
        @SerializedName("oui") var ownerId: String?,
        @SerializedName("ph") val performanceHistory: List<DranoZoHistory>?,
        @SerializedName("tp") val totalPoints: Int?,
        @SerializedName("ap") val averagePoints: Int?,
        @SerializedName("g") val goals: Int?,
        @SerializedName("a") val assists: Int?,
        @SerializedName("mv") val marketValue: Long?,
        @SerializedName("tfhmvt") val twentyFourHoursMarketValueTrend: Long?,
        @SerializedName("mdsum") val gamesSummary: ArrayList<MatchDaySummary>?,
        @SerializedName("sec") val numberOfSecondsPlayed: Int?,
        @SerializedName("smc") val startMatchCount: Int?,
        @SerializedName("smdc") val startedMatchDaysCount: Int?,
        @SerializedName("ismc") val playerPartOfSquadCount: Int?,
        @SerializedName("r") val numberOfRedCards: Int?,
        @SerializedName("y") val numberOfYellowCards: Int?,
        @SerializedName("stxt") var statusText: String?,
        @SerializedName("mvt") var marketValueTendency: Int?,
        @SerializedName("sl") val latestNewsAvailable: Boolean?,
        @SerializedName("plpt") val predictedLineupProvider: String?,
        @SerializedName("dt") val statusDate: String?,
        @SerializedName("cv") val challengeValue: Long?,
        @SerializedName("opl") val playerLeagueOwners: ArrayList<PlayerLeagueOwnerData>?
)
