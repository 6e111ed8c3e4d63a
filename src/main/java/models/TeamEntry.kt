package models

import live.LivePlayer

/** A manager's team on the live matchday: whose it is and his players in the live match day. */
class TeamEntry(val userId: String?, val playersInLmd: MutableList<LivePlayer>?)
