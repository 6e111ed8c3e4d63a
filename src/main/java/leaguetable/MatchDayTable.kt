package leaguetable

class MatchDayTable
