/*
 * Outcomes of a league invitation: joined, full, no slots, or closed.
 */
package overlays

import com.jalnetix.bundesliga.data.model.LeagueData

interface LeagueInvitationListener {
    fun onJoined(league: LeagueData)
    fun onLeagueFull()
    fun onClose()
    fun onNoSlotsAmateur()
    fun onNoSlotsPro()
}
