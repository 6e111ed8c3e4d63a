/*
 * Header callbacks; PlayerInfoListener implements all three and skips null user ids.
 */
package listeners

interface PlayerProfileListener {
    fun openClub(teamId: String?)
    fun isLeaguePlayerVisible(): Boolean
    fun openUserProfile(userId: String?)
}
