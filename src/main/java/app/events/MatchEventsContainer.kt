package app.events

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject as l_2

class MatchEventsContainer(
    @SerializedName("it")
    var events: ArrayList<l_2>?
) : LiveEvent() {
    /**
     * Not mapped by SerializedName; stays null until assigned after construction.
     */
    var itemsParsed: ArrayList<LiveEvent>? = null
}
