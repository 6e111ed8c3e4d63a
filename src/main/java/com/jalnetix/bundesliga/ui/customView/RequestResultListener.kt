package com.jalnetix.bundesliga.ui.customView

import com.jalnetix.bundesliga.data.model.LeagueData

/** Host of the invitation request popup: told how the user's answer to the invitation ended. */
interface RequestResultListener {
    fun onInvitationDeclined()
    fun onInvitationConfirmed(league: LeagueData?)
    fun onLeagueFull()
    fun onSlotsFull()
    fun onUserNotPro()
}
