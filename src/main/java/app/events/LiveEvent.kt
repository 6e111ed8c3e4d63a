/*
 * Base live event payload that Gson maps from short JSON keys, and that is Java-serializable.
 */
package app.events

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class LiveEvent(

    @SerializedName("ei") var eventId: String? = null,

    @SerializedName("t") var payloadType: Int? = null,

    @SerializedName("mt") val matchTime: Int? = null

) : Serializable
