/*
 * Opens the player profile details screen for the given player id and adds the club profile's
 * current team id to the screen data.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.clubProfile

import com.jalnetix.bundesliga.ui.ixteLor.clubProfile.ClubProfileActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import com.jalnetix.bundesliga.data.model.ScreenData
import helpers.ActivityNavigator

class PlayerProfileOpener(private val activity: ClubProfileActivity) : (String?) -> Unit {
    override fun invoke(id: String?) {
        // A null player id is passed into the screen data unchanged.
        ActivityNavigator.open(
            activity, PlayerProfileDetailsActivity.createIntent(
                activity, ScreenData(playerId = id, teamId = activity.getTeamId())
            )
        )
    }
}
