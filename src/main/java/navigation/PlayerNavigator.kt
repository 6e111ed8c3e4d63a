package navigation

import android.content.Context
import app.enums.NavigationSection
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.ScreenData
import com.jalnetix.bundesliga.ui.ixteLor.clubProfile.ClubProfileActivity
import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.PlayerProfileDetailsActivity
import helpers.ActivityNavigator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Opens the profile of a player or a club, in the league the user has open; a missing id opens nothing. */
object PlayerNavigator {
    @JvmStatic
    fun openPlayer(context: Context?, playerId: String?) {
        if (context == null || playerId.isNullOrBlank()) return
        ActivityNavigator.startActivity(context, PlayerProfileDetailsActivity.createIntent(context, screenData(playerId = playerId)))
    }

    @JvmStatic fun open(context: Context?, playerId: String?) = openPlayer(context, playerId)

    @JvmStatic fun openPlayerDetails(context: Context?, playerId: String?) = openPlayer(context, playerId)

    /** Tells the user why the players could not be loaded. */
    @JvmStatic fun navigate(context: Context?, message: String) = app.util.showToast(message)

    @JvmStatic
    fun openTeam(context: Context?, teamId: String?) {
        if (context == null || teamId.isNullOrBlank()) return
        ActivityNavigator.startActivity(context, ClubProfileActivity.createIntent(context, screenData(teamId = teamId)))
    }
}

/** What a profile screen is opened for: the given ids in the user's current league, from the manager section. */
internal fun screenData(playerId: String? = null, teamId: String? = null, managerId: String? = null): ScreenData {
    val store = App.instance.component.datastoreHelper()
    val (leagueId, competitionId) = runBlocking { store.getCurrentLeagueId().first() to store.getCurrentLeagueCompetitionId().first() }
    return ScreenData(competitionId, leagueId, managerId, playerId, teamId, navigationSection = NavigationSection.MANAGER.section)
}
