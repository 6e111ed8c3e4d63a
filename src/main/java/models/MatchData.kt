package models

import api.response.MatchStatus

/** A match of the older live-scores lists: its clubs, state and both sides' goals. */
class MatchData {
    var matchStatus: MatchStatus? = null
    var t1GoalsScored: Int = 0
    var t2GoalsScored: Int = 0
    var t1Id: Int = 0
    var t2Id: Int = 0
}
