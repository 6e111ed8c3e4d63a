package leaguetable

import java.io.Serializable
import ranking.ManagerRanking

/** A league's table of one matchday: each manager's placement and points. */
class MatchDayTable(var matchDayNumber: Int? = null, var entries: ArrayList<ManagerRanking>? = null) : Serializable
