/*
 * Shows the league list through a view binding inflated in onCreate. Its click handling lives in
 * companion functions that take the activity. One closes the screen, one opens a league's admin
 * settings, and one saves a picked league as the current one and then finishes with RESULT_OK.
 */
package com.jalnetix.bundesliga.ui.switchleague

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.util.ActivityTransitions
import app.ui.binding.SwitchLeagueInfoBinding
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.ui.adminSettings.AdminSettingsActivity
import kotlinx.coroutines.launch

/** League switcher the version4 switchleague handlers call: a picked league becomes the current one. */
class SwitchLeagueActivity : AppCompatActivity() {
    private var binding: SwitchLeagueInfoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SwitchLeagueInfoBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    companion object {
        /**
         * Null until onCreate has inflated the layout.
         */
        fun getBinding(activity: SwitchLeagueActivity) = activity.binding

        fun onActionClick(activity: SwitchLeagueActivity) = activity.finish()

        fun onLeagueOptionsClick(activity: SwitchLeagueActivity, leagueId: String?, leagueName: String?, competitionId: String?) =
            ActivityTransitions.startWithTransition(activity, AdminSettingsActivity.createIntent(activity, LeagueData(leagueId, competitionId, leagueName)))

        fun onLeagueSelected(activity: SwitchLeagueActivity, leagueId: String?, leagueName: String?, competitionId: String?, imageUrl: String?, position: Int?) {
            // A null or blank id picks nothing: the activity stays open and the stored league is
            // left as it was.
            if (leagueId.isNullOrBlank()) return
            // setResult and finish come after both saves in the same coroutine. A null competition
            // id is stored as an empty string.
            activity.lifecycleScope.launch {
                val datastore = App.instance.component.datastoreHelper()
                datastore.saveCurrentLeagueId(leagueId)
                datastore.saveCurrentLeagueCompetitionId(competitionId ?: "")
                activity.setResult(RESULT_OK)
                activity.finish()
            }
        }
    }
}
