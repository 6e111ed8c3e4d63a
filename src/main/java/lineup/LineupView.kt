package lineup

import android.content.Context
import com.jalnetix.bundesliga.data.model.LeaguePlayer
import com.jalnetix.bundesliga.ui.management.custom_view.ManagerProfileTeamHeaderView
import listener.PlayerClickListener
import listener.TeamPlayerListener

/** A manager's saved lineup as a list header: the lineup header view under the names the team screen calls. */
class LineupView(context: Context) : ManagerProfileTeamHeaderView(context) {
    fun setPlayerInLineupClickListener(listener: TeamPlayerListener) {
        setPlayerInLineupClickListener(PlayerClickListener { listener.onPlayerSelected(it.orEmpty()) })
    }

    fun showLineup(leagueId: String?, userId: String?, players: List<LeaguePlayer>, isPro: Boolean) =
        updateLineup(leagueId, userId, players, isPro)
}
