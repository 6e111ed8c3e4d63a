package models

/** One side of a live match: the club's id, its name and its goals. */
class LiveMatchTeam {
    var id: String? = null
    var name: String = ""
    var goalsScored: Int = 0
}
