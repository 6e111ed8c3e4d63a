package app.evnezo

/**
 * One of the three match slots on the player dashboard: the two clubs, the status line above the
 * logos, the result line below them, and whether the status line is highlighted.
 */
class MatchInfo {
    var clubOneId: String? = null
    var clubTwoId: String? = null
    var title: String? = null
    var result: String? = null
    var isHighlighted: Boolean = false
}
