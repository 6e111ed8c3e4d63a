/*
 * Asks the user to confirm switching the club limit on or off.
 */
package leagueadmin

enum class ClubLimitEvent { ACTIVATION, DEACTIVATION }
