package playerstable

import models.RankingPlayer

/** A manager's squad on a matchday: the players he lined up and the others. */
class PlayersTableResponse(val linedUpPlayers: ArrayList<RankingPlayer>? = null, val notLinedUpPlayers: ArrayList<RankingPlayer>? = null)
