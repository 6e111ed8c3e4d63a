package model

/** An event of a live match as the older live-scores list shows it: the player it is about. */
class MatchEvent {
    var playerName: String? = null
}
