package model

/** A row of the live matchday's points help: a live event type by the name the server sent. */
data class Event(val name: String)
