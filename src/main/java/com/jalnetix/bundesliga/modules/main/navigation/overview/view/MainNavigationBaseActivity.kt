/*
 * Reads the two codes from the launch intent before BaseActivity's onCreate runs, so the base
 * setup can already see them; loadData later uses them to request the invitation and the challenge
 * confirmation. View models come from a ViewModelProvider scoped to this activity, so repeated
 * getters return the same instance while it lives, and several getters give back one shared model.
 * The router and the set of ad items live only as long as this activity object.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.GetLeagueMeResponse
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel.AdViewModel
import com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel.BadgeViewModel
import com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel.ChallengesViewModel
import com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel.DailyBonusViewModel
import com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel.LeagueTypeViewModel
import com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel.MainViewModel
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import config.AppConfigurationViewModel
import helpers.DialogHelper
import navigation.MainNavigation
import navigation.MainNavigation.MainNavItem
import preferences.Preferences

/**
 * Base of the older main screen: it keeps the league invitation code and the challenge code it was opened with
 * (extras "bundle_invite_code" and "bundle_challenge_code") until the screen has used them, reaches the
 * settings store, hands out the screen's view models and shows the home's messages.
 */
abstract class MainNavigationBaseActivity : BaseActivity() {
    private var inviteCode: String? = null
    private var challengeCode: String? = null
    private val adItems = LinkedHashSet<MainNavItem>()
    private val router = MainRouter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null when the activity was started without the extra or without an intent.
        inviteCode = intent?.getStringExtra("bundle_invite_code")
        challengeCode = intent?.getStringExtra("bundle_challenge_code")
        super.onCreate(savedInstanceState)
    }

    fun getInviteCode(): String? = inviteCode
    /**
     * Setting a code to null keeps a later loadData from acting on it again.
     */
    fun setInviteCode(code: String?) { inviteCode = code }
    fun getChallengeCode(): String? = challengeCode
    fun setChallengeCode(code: String?) { challengeCode = code }

    fun getPrefs(): Preferences = App.instance.component.preferences()

    /** Leaves the app: this screen and every one below it close. */
    fun closeTheApp() = finishAffinity()

    /**
     * The first call creates the model; later calls return the stored instance.
     */
    private inline fun <reified T : ViewModel> viewModel(): T = ViewModelProvider(this)[T::class.java]
    fun getMainViewModel(): MainViewModel = viewModel()
    /**
     * These two aliases return the same MainViewModel as getMainViewModel.
     */
    fun getNavigationPresenter(): MainViewModel = getMainViewModel()
    fun getStatusViewModel(): MainViewModel = getMainViewModel()
    fun getChallengesViewModel(): ChallengesViewModel = viewModel()
    fun getLeagueTypeViewModel(): LeagueTypeViewModel = viewModel()
    fun getDailyBonusViewModel(): DailyBonusViewModel = viewModel()
    fun getBadgeViewModel(): BadgeViewModel = viewModel()
    fun getAdViewModel(): AdViewModel = viewModel()
    /**
     * Returns the same AdViewModel as getAdViewModel.
     */
    fun getBannerViewModel(): AdViewModel = getAdViewModel()
    fun getAppConfigurationViewModel(): AppConfigurationViewModel = viewModel()
    fun getRouter(): MainRouter = router

    /** The pages whose banner loaded. */
    fun getAdItems(): MutableSet<MainNavItem> = adItems
    /**
     * Null until a banner has been posted; after that, true only if the banner's page is in
     * adItems.
     */
    fun getPrimaryAdLoaded(): Boolean? = getAdViewModel().getBannerAd().value?.let { it.first in adItems }
    /**
     * Null when the layout has no ad_layout view; otherwise whether that view is VISIBLE.
     */
    fun getSecondaryAdLoaded(): Boolean? = findViewById<View>(R.id.ad_layout)?.let { it.visibility == View.VISIBLE }

    /** The user's leagues, the user, then what the home was opened with: an invitation, a challenge code. */
    fun loadData() {
        // loadUser posts at once from the settings store, while loadLeagues finishes in the
        // background, so the leagues arrive later.
        getMainViewModel().loadUser()
        getMainViewModel().loadLeagues()
        // Each code is used only if present, and each request runs apart from the leagues load.
        inviteCode?.let { getMainViewModel().loadInvitation(it) }
        challengeCode?.let { getChallengesViewModel().requestConfirmation(it) }
    }

    fun resetPanelState() {
        // Does nothing if the layout has no sliding panel.
        findViewById<SlidingUpPanelLayout>(R.id.sliding_panel)?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    /**
     * The title is the name of what fromPosition returns for this page and mode.
     */
    fun updatePageTitle(position: Int, singlePlayer: Boolean) { title = MainNavigation.fromPosition(position, singlePlayer).name }
    /**
     * Only stores the page index in MainViewModel.
     */
    fun setSelectedPage(position: Int) = getMainViewModel().onPageSelected(position)

    fun showMessage(message: String) = DialogHelper.showMessage(this, message)
    fun showAssembleTeamWelcome() = showMessage(getString(R.string.main_assemble_team_welcome))
    fun showSeasonFinale() = showMessage(getString(R.string.main_season_finale))
    fun showManagerProExpiredDialog() = showMessage(getString(R.string.main_pro_expired))
    fun showWelcomeModule() = showMessage(getString(R.string.main_welcome))
    /**
     * No dialog opens here. The share link arrives later through LeagueTypeViewModel's LiveData,
     * and never arrives without an active league.
     */
    fun showInviteFriendsDialog() = getLeagueTypeViewModel().loadShareLink()
    /**
     * Formats the league's name and active users into the details string.
     */
    fun showLeagueDetails(league: LeagueData) = showMessage(getString(R.string.main_league_details, league.name, league.activeUsers))
    /**
     * Runs the action at once, on the caller's thread.
     */
    fun handleLeagueAction(action: () -> Unit) = action()
    /**
     * Puts the league's unread count on the badge right away, between polls.
     */
    fun handleLeagueMe(me: GetLeagueMeResponse) = getBadgeViewModel().setUnreadCount(me.unreadNotifications)
    /** A bought subscription changes the user's status: read the user again. */
    fun handleSubscriptionResult() = getMainViewModel().loadUser()
}
