/*
 * Describes one player entry in a user's eleven, read from JSON under short keys. It ties the
 * player to a team, a match and that match's date, live time and status, and holds the player's
 * points and key events. Points, match status and key events are mutable, while the rest stay
 * fixed once built.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class MyElevenPlayerItem(@SerializedName("i") val playerId: String?,
                              @SerializedName("tid") val teamId: String?,
                              @SerializedName("pos") val position: Int,
                              @SerializedName("p") var points: Int?,
                              @SerializedName("mi") val matchId: String?,
                              @SerializedName("st") val playerMatchDayStatus: Int,
                              @SerializedName("mt") val matchLiveTime: Int?,
                              @SerializedName("md") val matchDate: String?,
                              @SerializedName("mst") var matchStatus: Int = -1,
                              @SerializedName("n") val name: String?,
                              @SerializedName("k") var keyEvents: ArrayList<Int>?) {
    /**
     * Lists every constructor field in declaration order under a fixed label that differs from the
     * class name.
     */
    override fun toString(): String {
        return "MyElevenPlayerItemV4(playerId=$playerId, teamId=$teamId, position=$position, points=$points, matchId=$matchId, playerMatchDayStatus=$playerMatchDayStatus, matchLiveTime=$matchLiveTime, matchDate=$matchDate, matchStatus=$matchStatus, name=$name, keyEvents=$keyEvents)"
    }
}
