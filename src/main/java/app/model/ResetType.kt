/*
 * Gives each reset kind an Int code, 1 for league and 2 for team.
 */
package app.model

enum class ResetType (val type:Int){
    LEAGUE_RESET(1),
    TEAM_RESET(2)
}
