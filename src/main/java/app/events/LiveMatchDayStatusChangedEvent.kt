package app.events

import app.annotations.JsonKey

/**
 * Items are untyped; equality compares only changedItems, not the inherited fields.
 */
data class LiveMatchDayStatusChangedEvent(

    @JsonKey("it") val changedItems: ArrayList<Any>?

) : LiveEvent()
