/*
 * The two kinds of league: manager leagues and challenge leagues.
 */
package leaguetype

enum class LeagueCategory { MANAGER, CHALLENGE }
