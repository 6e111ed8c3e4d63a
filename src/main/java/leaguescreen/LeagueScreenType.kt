package leaguescreen

import ranking.ManagerRanking

/** The page a league details screen opens on. */
enum class LeagueScreenType { TABLE, BATTLE }

/** The league's managers as ranked, for the table page. */
class ManagersListEvent(val managers: ArrayList<ManagerRanking>)
