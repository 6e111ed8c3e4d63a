/*
 * Live event holding the changed items as a nullable list with untyped elements.
 */
package app.events

import com.google.gson.annotations.SerializedName

data class LiveMatchDayStatusChangedEvent(

    @SerializedName("it") val changedItems: ArrayList<Any>?

) : LiveEvent()
