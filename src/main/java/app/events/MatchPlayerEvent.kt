package app.events

import com.google.gson.annotations.SerializedName

/**
 * isAdded, shouldAnimate, numberOfCorrections and isWithdrawn have no SerializedName, so they keep their
 * defaults until set in code.
 */
class MatchPlayerEvent(
    @SerializedName("eti") var eventTypeId: Int?,
    @SerializedName("pi") val playerId: String?,
    @SerializedName("p") var playerPoints: Int?,
    @SerializedName("k")
    val keyEvents: ArrayList<Int>?,
    @SerializedName("ke") var keyEvent: Int?,
    @SerializedName("ddi") var detailDescriptionId: String? = null,
    @SerializedName("ddp") var detailDescriptionParameter: Any? = null,
    var isAdded: Boolean? = false,
    var shouldAnimate: Boolean? = false,
    @SerializedName("cei") var correctedEventId: String?,
    @SerializedName("att") var eventAttribute: Int? = null,
    @SerializedName("tid")
    val teamId: String?,
    var numberOfCorrections: Int? = null,
    var isWithdrawn: Boolean? = false
) : LiveEvent()
