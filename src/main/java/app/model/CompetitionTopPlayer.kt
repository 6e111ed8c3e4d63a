package app.model

import app.annotations.JsonKey

/**
 * Represents a top player in the standings of a competition
 */

data class CompetitionTopPlayer(

    @field:JsonKey("pi")
    var id: String?,

    @field:JsonKey("n")
    var name: String?,

    @field:JsonKey("p")
    var points: Int?,

    @field:JsonKey("pos")
    var position: Int?,

    @field:JsonKey("tid")
    var teamId: String?,

    @field:JsonKey("il")
    var isLiveMatchday: Boolean = false,

    @field:JsonKey("st")
    var playerMatchDayStatus: Int?,

    @field:JsonKey("mt")
    var matchTimeMinutes: Int?,

    @field:JsonKey("g")
    var goalsScored: Int?,

    @field:JsonKey("a")
    var assistsCount: Int?,
) {

    // Equality only compares id, live state, matchday status, goals and assists
    override fun equals(other: Any?): Boolean {
        // A null or any other type is never equal, even with identical field values.
        if (other is CompetitionTopPlayer) {
            // Two null fields compare equal, so players without ids still match when their stats
            // agree. Name, points, position, team and minutes may differ.
            return id == other.id &&
                isLiveMatchday == other.isLiveMatchday &&
                playerMatchDayStatus == other.playerMatchDayStatus &&
                goalsScored == other.goalsScored &&
                assistsCount == other.assistsCount
        }
        return false
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        // isLiveMatchday defaults to false and is never null, so it needs no fallback.
        result = 31 * result + isLiveMatchday.hashCode()
        result = 31 * result + (playerMatchDayStatus?.hashCode() ?: 0)
        result = 31 * result + (goalsScored?.hashCode() ?: 0)
        result = 31 * result + (assistsCount?.hashCode() ?: 0)
        return result
    }
}
