/*
 * Shows the confirmation screen after a league is created or joined. onCreate inflates the layout,
 * reads a JSON-encoded LeagueData from the "code" extra, then lets initUi set the title and
 * game-mode badge from it. The continue button opens main navigation and clears the rest of the
 * task's stack.
 */
package com.jalnetix.bundesliga.modules.league.done

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.navigation.overview.view.MainNavigationActivity
import helpers.ActivityNavigator
import util.StringUtils
import app.ui.binding.ActivityLeagueSetupDoneBinding

class LeagueSetupDoneActivity : BaseActivity() {
    /**
     * Stays null when the extra is missing or empty, or parses to null. In that case initUi passes
     * a null creator id to the ownership check and hides the badge.
     */
    private var leagueData: LeagueData? = null
    private lateinit var binding: ActivityLeagueSetupDoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeagueSetupDoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Data must be loaded before initUi, because initUi reads leagueData.
        loadLeagueData()
        initUi()
    }

    private fun loadLeagueData() {
        intent?.extras?.let { extras ->
            val code = extras.getString("code")
            if (StringUtils.isNotNullOrEmpty(code)) {
                // The "code" extra carries the whole league as a JSON string, which Gson turns
                // back into a LeagueData.
                val data = Gson().fromJson(extras.getString("code"), LeagueData::class.java)
                if (data != null) { leagueData = data }
            }
        }
    }

    override fun initUi() {
        val checkSameUser = LeagueOwnership.isSameUser(
            App.instance.component.datastoreHelper().getCurrentUser()?.userId,
            leagueData?.creatorId
        )
        // The ownership check picks the title: the created text when the current user is the
        // league's creator, the joined text in every other case.
        if (checkSameUser) {
            binding.titleText.text = resources.getString(R.string.liga_erstellt)
        } else {
            binding.titleText.text = resources.getString(R.string.liga_beigetreten)
        }

        binding.gameModeBadge.visibility =
            if (leagueData?.gameplayMode === GameplayMode.WITH_TEAM) View.VISIBLE else View.GONE

        binding.continueButton.setOnClickListener { open() }
    }

    private fun open() {
        val intent = MainNavigationActivity.getIntent(this)
        ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
        // finishAffinity closes this screen and the activities beneath it in the task that share
        // its affinity, so back from main navigation does not return into the setup flow.
        ActivityCompat.finishAffinity(this)
    }

    override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    companion object {
    }
}
