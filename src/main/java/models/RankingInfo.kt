package models

/** The ranking screen's info about the matchday; the screen shows none of it. */
class RankingInfo
