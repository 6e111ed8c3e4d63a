package sharing

/** Asked to share a player's profile: its stats and season stats as JSON, and the share index. */
interface SharePlayerProfileListener {
    fun sharePlayerProfile(statsJson: String, seasonStatsJson: String, shareIndex: Int)
}
