/*
 * Describes one player's match-day view as Gson parses it: short keys carry the player, team, both
 * clubs and goals, match date and status, points and live time.
 */
package api.response

import app.events.MatchPlayerEvent
import com.google.gson.annotations.SerializedName

/**
 * Points, live time and events are var and can be changed after parsing. Events has no
 * SerializedName, so its key follows the Gson field naming in use.
 */
data class PlayerCenterResponse(
    @SerializedName("i")
    val id: String?,
    @SerializedName("n")
    val name: String?,
    @SerializedName("tid")
    val teamId: String?,
    @SerializedName("t1")
    val clubOneId: String? = null,
    @SerializedName("t2")
    val clubTwoId: String? = null,
    @SerializedName("t1g")
    val clubOneGoals: Int? = null,
    @SerializedName("t2g")
    val clubTwoGoals: Int? = null,
    @SerializedName("md")
    val matchTimeDate: String? = null,
    @SerializedName("mst")
    val matchStatus: Int? = null,
    @SerializedName("p")
    var points: Int? = null,
    @SerializedName("mt")
    var matchLiveTime: Int? = null,
    @SerializedName("mtd")
    var matchLiveTimeFormatted: String? = null,
    @SerializedName("mi")
    val matchId: String? = null,
    @SerializedName("st")
    val playerMatchDayStatus: Int? = null,
    var events: ArrayList<MatchPlayerEvent>? = null
)
