package listeners

/** The older player profile's header host: a club tap asks for the player info, an avatar tap for the user's profile. */
interface PlayerInfoListener : PlayerProfileListener {
    fun onPlayerInfoRequested()
    fun onRefreshRequested()
    fun onStatusClicked()
    fun onStatusHidden()
    fun loadUserProfile(userId: String)
    override fun openClub(teamId: String?) = onPlayerInfoRequested()
    override fun openUserProfile(userId: String?) { userId?.let(::loadUserProfile) }
    override fun isLeaguePlayerVisible() = false
}
