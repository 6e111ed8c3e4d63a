/*
 * Where the settings screen goes after the user leaves the league.
 */
package leagueadmin

enum class NavigationEvent { NAVIGATE_BACK, SHOW_CREATE_LEAGUE_MODULE }
