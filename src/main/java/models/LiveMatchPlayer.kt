package models

/** A player of a live match day as the older live screens show him: his points so far and where he plays. */
class LiveMatchPlayer {
    var playerId: Int = 0
    var teamId: Int = 0
    var playerName: String = ""
    var playerShirtNumber: Int = 0
    var playerPosition: Int = 0
    var totalPointsScored: Int = 0
    var isLive: Boolean = false
}
