package app.events

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

class MatchEventsContainer(
    @SerializedName("it")
    var events: ArrayList<JsonObject>?
) : LiveEvent() {
    /**
     * Not mapped by SerializedName; stays null until assigned after construction.
     */
    var itemsParsed: ArrayList<LiveEvent>? = null
}
