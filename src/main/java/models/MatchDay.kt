package models

/** A match day of the older live lists with its matches and its date. */
class MatchDay(val matches: List<MatchData>, val matchdayDate: String?)
