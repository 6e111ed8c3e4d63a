/*
 * Holds one player's standings entry, filled by Gson from short JSON keys. Equality and hashing
 * use only id, live flag, matchday status, goals and assists, so entries differing only in name,
 * points, position, team or minutes count as equal.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Represents a top player in the standings of a competition
 */

data class CompetitionTopPlayer(

    @field:SerializedName("pi")
    var id: String?,

    @field:SerializedName("n")
    var name: String?,

    @field:SerializedName("p")
    var points: Int?,

    @field:SerializedName("pos")
    var position: Int?,

    @field:SerializedName("tid")
    var teamId: String?,

    @field:SerializedName("il")
    var isLiveMatchday: Boolean = false,

    @field:SerializedName("st")
    var playerMatchDayStatus: Int?,

    @field:SerializedName("mt")
    var matchTimeMinutes: Int?,

    @field:SerializedName("g")
    var goalsScored: Int?,

    @field:SerializedName("a")
    var assistsCount: Int?,
) {

    // Equality only compares id, live state, matchday status, goals and assists
    override fun equals(other: Any?): Boolean {
        // Null or any object of another type skips this block and returns false.
        if (other is CompetitionTopPlayer) {
            return id == other.id &&
                isLiveMatchday == other.isLiveMatchday &&
                playerMatchDayStatus == other.playerMatchDayStatus &&
                goalsScored == other.goalsScored &&
                assistsCount == other.assistsCount
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes exactly the five fields equals compares, so equal players always share a hash
        // code; each null field contributes 0, mixed in with the usual multiply-by-31 steps.
        var result = id?.hashCode() ?: 0
        result = 31 * result + isLiveMatchday.hashCode()
        result = 31 * result + (playerMatchDayStatus?.hashCode() ?: 0)
        result = 31 * result + (goalsScored?.hashCode() ?: 0)
        result = 31 * result + (assistsCount?.hashCode() ?: 0)
        return result
    }
}
