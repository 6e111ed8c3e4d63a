package model

/** A match day's matches, as the older live-scores screen looks its match up in them. */
class MatchDay(val matches: List<LiveMatchData>)

class MatchDays(val md: List<MatchDay>)
