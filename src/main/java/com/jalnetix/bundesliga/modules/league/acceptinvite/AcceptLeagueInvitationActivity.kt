/*
 * Shows a league invitation for a code passed in the intent and routes the user once they accept
 * or reject it. onCreate inflates the binding, wires the buttons, stores the code and origin flag
 * from the extras, and then starts observing the view model before asking it to load the
 * invitation. Validation results fill the description and cover image. An accepted invitation
 * leads either to the home screen or to a join flow, depending on the league version and gameplay
 * mode.
 */
package com.jalnetix.bundesliga.modules.league.acceptinvite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.ui.game.league.join.intro.GetTeamIntroActivity
import com.jalnetix.bundesliga.ui.game.league.join.LeagueShowBalanceActivity
import com.jalnetix.bundesliga.ui.home.HomeActivity
import app.enums.GameMode
import helpers.ActivityNavigator
import helpers.ActivityNavigator.BackMode
import helpers.ActivityNavigator.NavigationTransition
import helpers.AnalyticsLogger
import helpers.AnalyticsTracker
import app.util.ImageLoader
import versions.LeagueVersion
import app.ui.binding.AcceptLeagueInvitationBinding

// Parameter: code
class AcceptLeagueInvitationActivity : BaseActivity() {

    /**
     * Set from the "is_from_main" extra. Decides whether back navigation is allowed and how
     * openLeagueScreen leaves this screen.
     */
    private var isFromMain: Boolean = false

    private lateinit var viewModel: InvitationViewModel
    private lateinit var binding: AcceptLeagueInvitationBinding


    //region UI initialization
    override fun initUi() {

        binding.acceptButton.setOnClickListener { viewModel.acceptInvitation() }
        binding.rejectButton.setOnClickListener { closeInvitation() }
    }
    //endregion

    //region Intent create
    companion object IntentFactory {
        /**
         * Both extras are read back under the same keys in readIntentExtras. A null code is stored
         * as a null extra.
         */
        fun createIntent(context: Context, code : String?, isFromMain : Boolean) : Intent{
            val intent = Intent(context, AcceptLeagueInvitationActivity::class.java)
            intent.putExtra("code", code)
            intent.putExtra("is_from_main", isFromMain)

            return intent
        }
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AcceptLeagueInvitationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(InvitationViewModel::class.java)

        // Must come after inflation, because initUi reads binding.
        initUi()
        // Must run before bindViewModel, which calls loadInvitation and relies on the code already
        // being set on the view model.
        readIntentExtras()
        bindViewModel()
    }

    /**
     * Does not call super. When not opened from main, a back press does nothing.
     */
    override fun onBackPressed() {
        if (this.isFromMain)
            ActivityNavigator.navigateBack(this, BackMode.NONE)
    }

    //region binding
    private fun bindViewModel() {
        viewModel.validationResult.observe(this) { response ->
            binding.descriptionView.text = String.format(resources.getString(R.string.kb3_league_invitation__description), response?.league?.name)
            ImageLoader.load(binding.leagueImageView, response.league?.coverImage)
        }

        viewModel.invitationResult.observe(this) { result ->
            when(result.first) {
                InvitationResult.REJECTED -> closeInvitation()
                InvitationResult.ACCEPTED -> onLeagueLoaded(result.second)
                else -> {}
            }
        }

        viewModel.loadInvitation()
    }
    //endregion


    private fun readIntentExtras() {
        val code = intent?.extras?.getString("code")
        this.viewModel.setInvitationCode(code)
        // The elvis operator yields false when the intent or its extras bundle is null.
        this.isFromMain = intent?.extras?.getBoolean("is_from_main") ?: false
    }

    //region navigation
    private fun onLeagueLoaded(data: LeagueData?) {
        // Only leagues whose version equals VERSION_4 go to home. Null data takes the else branch
        // and reaches openLeagueScreen with null.
        if(data!=null && data.version == LeagueVersion.VERSION_4.version){
            viewModel.setLeagueId(data.leagueId)
            AnalyticsLogger.log("KB4 Beta league joined", hashMapOf<String, Any>(
                "ID" to data.leagueId,
                "Name" to data.name
            ))
            AnalyticsTracker.track("ynn8xv")
            openHomeScreen()
        } else {
            openLeagueScreen(data)
        }
    }

    private fun closeInvitation() {
        ActivityNavigator.navigateBack(this, BackMode.NONE)
    }

    private fun openHomeScreen() {
        val intent = HomeActivity.createIntent(this)
        val transition = NavigationTransition.NATURAL
        ActivityNavigator.navigate(this, intent, transition)
        // Finishes every activity in this task below the current one, so home is left as the new
        // root.
        ActivityCompat.finishAffinity(this)
    }

    private fun openLeagueScreen(leagueData: LeagueData?) {
        // A null leagueData makes this false, so the no-team balance screen opens with null ids.
        val isWithTeam = leagueData?.gameplayMode == GameplayMode.WITH_TEAM
        val intent = if (isWithTeam)
            GetTeamIntroActivity.buildIntent(this, null, null, null, leagueData?.leagueId, leagueData?.competitionId)
        else
            LeagueShowBalanceActivity.buildIntent(this, GameMode.WITHOUT_TEAM.mode, leagueData?.moreInfo?.teamValue, leagueData?.moreInfo?.budget, leagueData?.leagueId, leagueData?.competitionId)
        ActivityNavigator.navigate(this, intent, NavigationTransition.NATURAL)
        if (!this.isFromMain) {
            ActivityCompat.finishAffinity(this)
        } else {
            // isFromMain is true here, so this navigates back instead of clearing the task.
            onBackPressed()
        }
    }
    //endregion
}
