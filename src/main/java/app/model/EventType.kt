/*
 * Gson maps JSON keys i and ti; absent keys leave these nullable fields null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class EventType(
    @SerializedName("i")
    var eventTypeId: Int?,
	@SerializedName("ti")
    val eventName: String?
)
