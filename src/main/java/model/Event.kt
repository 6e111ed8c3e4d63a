package model

/** A row of the points tables: what happened and the points it gives. */
data class Event(val name: String, val points: Int)
