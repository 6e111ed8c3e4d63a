package app.events

import app.annotations.JsonKey
import com.google.gson.JsonObject as l_2

class MatchEventsContainer(
    @JsonKey("it")
    var events: ArrayList<l_2>?
) : LiveEvent() {
    /**
     * Not mapped by JsonKey; stays null until assigned after construction.
     */
    var itemsParsed: ArrayList<LiveEvent>? = null
}
