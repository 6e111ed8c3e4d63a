package listeners

import sharing.SharePlayerProfileListener

/** The more menu's share action, reported without its payload. */
interface ShareProfileListener : SharePlayerProfileListener {
    fun onShareClicked()
    override fun sharePlayerProfile(statsJson: String, seasonStatsJson: String, shareIndex: Int) = onShareClicked()
}
