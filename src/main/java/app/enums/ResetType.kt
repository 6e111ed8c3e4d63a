/*
 * Reset kinds: team reset is 0 and league reset is 1.
 */
package app.enums

enum class ResetType(val type: Int) {
    TEAM_RESET(0),
    LEAGUE_RESET(1);
}
