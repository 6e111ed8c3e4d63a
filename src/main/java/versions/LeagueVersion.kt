package versions

/** The game version a league is played in, as the league's `version` field gives it. */
enum class LeagueVersion(val version: Int) { VERSION_4(4) }
