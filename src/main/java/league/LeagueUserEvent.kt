package league

/** What LeagueUserFragment does after the user left the league. */
enum class LeagueUserEvent { SHOW_WELCOME_MODULE, LEAGUE_LEFT }
