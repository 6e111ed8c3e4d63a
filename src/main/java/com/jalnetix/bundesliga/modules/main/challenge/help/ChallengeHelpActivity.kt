/*
 * Shows the challenge help screen, whose back button and overview button move to other screens
 * through ActivityNavigator. onCreate inflates the view binding and sets it as the content view
 * before initUi attaches the click listeners.
 */
package com.jalnetix.bundesliga.modules.main.challenge.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.challenge.overview.view.ChallengesOverviewActivity
import helpers.ActivityNavigator
import app.ui.binding.ActivityChallengeHelpBinding

class ChallengeHelpActivity : BaseActivity() {

    private lateinit var binding: ActivityChallengeHelpBinding

    override fun initUi() {
        binding.backButton
            .setOnClickListener { onBackPressed() }
        binding.overviewButton
            .setOnClickListener { openOverview() }
    }

    private fun openOverview() {
        ActivityNavigator.navigate(this,
            ChallengesOverviewActivity.createIntent(this, false), ActivityNavigator.TransitionType.NATURAL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initUi runs, because initUi reads the lateinit
        // binding; the other order throws UninitializedPropertyAccessException.
        this.binding = ActivityChallengeHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUi()
    }

    /**
     * The on-screen back button calls this override too, so both back paths leave through
     * ActivityNavigator.goBack with NATURAL mode.
     */
    override fun onBackPressed() {
        ActivityNavigator.goBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    companion object {
        fun createIntent(from: Context) =
            Intent(from, ChallengeHelpActivity::class.java)
    }
}
