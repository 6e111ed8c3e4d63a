/*
 * Describes one player in a team view, with Gson reading id, name, points, match state and key
 * events from short JSON keys. The last eight fields carry no SerializedName and hold display
 * state for each update.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Fields declared var can be reassigned on an existing instance, so points, status, live time and
 * key events can change without building a new object.
 */
data class TeamCenterPlayer (
    @SerializedName("i")
    val id: String?,
    @SerializedName("n")
    val name: String?,
    @SerializedName("p")
    var points: Long?,
    @SerializedName("tid")
    val teamId: String?,
    @SerializedName("lo")
    var lineupOrder: Int?,
    @SerializedName("st")
    var playerMatchDayStatus: Int? = null,
    @SerializedName("mst")
    var matchStatus: Int? = null,
    @SerializedName("mt")
    var matchLiveTime: Int? = null,
    @SerializedName("md")
    val matchDate: String? = null,
    @SerializedName("mi")
    val matchId: String?,
    @SerializedName("k")
    var keyEvents: ArrayList<Int>?,
    @SerializedName("mtd")
    var matchLiveTimeFormatted: String? = null,
    @SerializedName("pos")
    val position: Int?,

    var shouldAnimate: Boolean = false,
    var pointsBeforeUpdate: Long = 0,
    var pointsFromEvent: Int = 0,
    var isPlacementChanged: Boolean = false,
    var oldPosition: Int = -1,
    var newPosition: Int = -1,
    var shouldFadeOut: Boolean = false,
    var newKeyEvent: Int? = null
)
