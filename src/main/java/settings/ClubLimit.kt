package settings

/** The stored club limit's two values that are no number of players: none known yet, and no limit set. */
enum class ClubLimit(val maxPlayers: Int) { UNAVAILABLE(-1), NO_LIMIT(0) }
