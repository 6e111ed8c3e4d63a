/*
 * Live event reporting a match's status code. Unlike the keyed fields, shouldAnimate is mutable
 * and has no SerializedName.
 */
package app.events

import com.google.gson.annotations.SerializedName

class LiveMatchStatusChangedEvent(

    @SerializedName("mi") val matchId: String?,
    @SerializedName("st") val matchStatus: Int?,
    var shouldAnimate: Boolean? = false

) : LiveEvent()
