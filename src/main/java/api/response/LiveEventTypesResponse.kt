/*
 * Holds a live event types response and keeps one shared copy in the companion object. The
 * instance getter makes an empty response on first use. setLiveEventTypes, called on any object,
 * replaces that shared copy, so later reads of instance return the stored response.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.EventType
import com.google.gson.JsonObject
import java.util.Locale

/**
 * currentLanguage has no SerializedName; it takes the device language when the object is constructed.
 */
data class LiveEventTypesResponse(@field:SerializedName("it") val eventTypes: List<EventType>? = null,
                                  @field:SerializedName("lcud") val lastLiveConfigUpdate: String? = null,
                                  @field:SerializedName("dds") val detailedEventInfo: JsonObject? = null,
                                  var currentLanguage: String = Locale.getDefault().language) {

    // Instance-level view of the shared singleton
    private var liveEventTypesResponse: LiveEventTypesResponse?
        get() = liveEventTypesInstance
        set(value) {
            liveEventTypesInstance = value
        }

    companion object {
        val instance: LiveEventTypesResponse
            get() {
                // Runs when nothing was stored yet or null was stored, so a new empty response is
                // built and kept.
                if (liveEventTypesInstance == null) {
                    liveEventTypesInstance = LiveEventTypesResponse()
                }
                return liveEventTypesInstance!!
            }

        private var liveEventTypesInstance: LiveEventTypesResponse? = null
    }

    /**
     * Writes only the shared copy; this object's own fields stay as they were.
     */
    fun setLiveEventTypes(response: LiveEventTypesResponse?) {
        liveEventTypesResponse = response
    }
}
