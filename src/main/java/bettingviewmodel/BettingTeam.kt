package bettingviewmodel

/** The side of a match a bet is placed on: the home (first) or the away club. */
enum class BettingTeam { HOME, AWAY }
