package models

/** A match day of the older live lists with its matches. */
class MatchDay(val matches: List<MatchData>)
