/*
 * A callback that, when invoked, opens the manager profile screen for the player's owner, starting
 * from the player profile activity.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.playerProfile

import api.response.PlayerResponse as PlayerProfile
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.managerProfile.ManagerProfileDetailsActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import helpers.ActivityNavigator as IntentNavigator

class OpenOwnerProfile(
    private val profile: PlayerProfile,
    private val activity: PlayerProfileDetailsActivity
) : Function0<Unit> {
    override fun invoke() {
        // A missing or non-numeric ownerId becomes 0, which skips navigation: "12" opens manager
        // 12, while null, "abc" or "-3" do nothing. The original string, not the parsed number,
        // goes into ScreenData.
        val ownerId = profile.ownerId?.toIntOrNull() ?: 0
        if (ownerId > 0) {
            IntentNavigator.open(
                activity,
                ManagerProfileDetailsActivity.createIntent(
                    activity,
                    ScreenData(managerId = profile.ownerId)
                )
            )
        }
    }
}
