package com.jalnetix.bundesliga.version4.ui.ixteLor.playerProfile

import com.jalnetix.bundesliga.version4.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import model.PlayerProfile
import util.IntentNavigator

class OpenOwnerProfile(
    private val profile: PlayerProfile,
    private val activity: PlayerProfileDetailsActivity
) : Function0<Unit> {
    override fun invoke() {
        // A null or non-numeric ownerId becomes 0, so only a positive numeric id opens the manager
        // profile.
        val ownerId = profile.ownerId?.toIntOrNull() ?: 0
        if (ownerId > 0) {
            IntentNavigator.navigateTo(
                activity,
                ManagerProfileDetailsActivity.createIntent(
                    activity,
                    profile.ownerId
                )
            )
        }
    }
}
