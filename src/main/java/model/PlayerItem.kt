package model

/** A player in a challenge manager's details: id, name and points. */
data class PlayerItem(val id: String?, val name: String?, val points: Int?)
