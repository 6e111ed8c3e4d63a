package app.model

import app.annotations.JsonKey

data class MyElevenPlayerItem(@JsonKey("i") val playerId: String?,
                              @JsonKey("tid") val teamId: String?,
                              @JsonKey("pos") val position: Int,
                              @JsonKey("p") var points: Int?,
                              @JsonKey("mi") val matchId: String?,
                              @JsonKey("st") val playerMatchDayStatus: Int,
                              @JsonKey("mt") val matchLiveTime: Int?,
                              @JsonKey("md") val matchDate: String?,
                              @JsonKey("mst") var matchStatus: Int = -1,
                              @JsonKey("n") val name: String?,
                              @JsonKey("k") var keyEvents: ArrayList<Int>?) {
    /**
     * Replaces the generated toString; the label printed is MyElevenPlayerItemV4, not the class
     * name.
     */
    override fun toString(): String {
        return "MyElevenPlayerItemV4(playerId=$playerId, teamId=$teamId, position=$position, points=$points, matchId=$matchId, playerMatchDayStatus=$playerMatchDayStatus, matchLiveTime=$matchLiveTime, matchDate=$matchDate, matchStatus=$matchStatus, name=$name, keyEvents=$keyEvents)"
    }
}
