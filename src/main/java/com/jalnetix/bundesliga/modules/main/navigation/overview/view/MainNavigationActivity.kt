/*
 * Runs the app's main screen: a tabbed pager of fragments, a sliding panel for switching,
 * creating, joining and sharing leagues, full-screen invitation overlays and a banner ad. Input
 * arrives from view model LiveData, EventBus events, activity results and deep link extras, and
 * most of it ends in updateLeagueState. That method pushes the new league, challenge and
 * competition ids into the main view model, asks it to reload, and posts a LeagueChangedEvent. In
 * onCreate, observers are bound before initUi builds the pager, and deep links are handled only
 * after the pager exists. The trial-expired screen is held back by two flags until the daily bonus
 * check has finished.
 */
package com.jalnetix.bundesliga.modules.main.navigation.overview.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ChallengeData
import challenges.ChallengeSelection
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.gson.Gson
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode
import com.jalnetix.bundesliga.data.model.Configuration
import com.jalnetix.bundesliga.data.model.LeagueData
import api.response.UserV4 as User
import com.jalnetix.bundesliga.data.model.eventbus.DeepLinkEventPlayerProfileByProfileId
import com.jalnetix.bundesliga.data.model.eventbus.DeepLinkEventPlayerProfileByProfileIdAndLeagueId
import com.jalnetix.bundesliga.data.model.eventbus.LeagueChangedEvent
import com.jalnetix.bundesliga.data.model.eventbus.MainNavigationAlphaEvent
import com.jalnetix.bundesliga.data.model.eventbus.MainNavigationClickEvent
import com.jalnetix.bundesliga.data.model.eventbus.PlayerSoldOrBoughtBudgetUpdateEvent
import com.jalnetix.bundesliga.data.model.DailyBonusData
import com.jalnetix.bundesliga.data.model.LeagueBonusData
import com.jalnetix.bundesliga.ui.managerSection.dailyBonus.DailyBonusActivity
import com.jalnetix.bundesliga.modules.dailybonus.SponsoredDailyBonusActivity
import com.jalnetix.bundesliga.modules.league.create.CreateLeagueActivity
import com.jalnetix.bundesliga.ui.game.league.join.LeagueShowBalanceActivity
import com.jalnetix.bundesliga.modules.league.type.LeagueTypeActivity
import com.jalnetix.bundesliga.modules.main.base.components.news.BaseNewsDetailsActivity
import com.jalnetix.bundesliga.modules.main.bundesliga.search.PlayerSearchActivity
import com.jalnetix.bundesliga.modules.main.challenge.profile.view.ChallengeProfileActivity
import com.jalnetix.bundesliga.modules.main.inbox.components.notifications.view.NotificationsActivity
import com.jalnetix.bundesliga.modules.main.inbox.overview.view.InboxActivity
import com.jalnetix.bundesliga.modules.main.team.components.webview.WebViewActivity
import com.jalnetix.bundesliga.modules.memberTrial.MemberTrialActivity
import com.jalnetix.bundesliga.modules.memberTrial.TrialExpiredActivity
import com.jalnetix.bundesliga.ui.managerProfile.fragment.ManagerProfileActivity
import com.jalnetix.bundesliga.ui.playerProfile.fragment.PlayerProfileActivity
import com.jalnetix.bundesliga.ui.home.HomeActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import constants.Constants
import app.ui.binding.MainNavigationBinding
import util.DateUtils
import dialogs.DialogUtils
import app.events.RefreshEvent
import app.util.gone
import app.util.hide
import app.util.showToast
import app.util.visible
import feedback.FeedbackHelper
import inbox.InboxFragment
import overview.LeagueAdapter
import leagues.LeagueAdapterListener
import leaguetype.LeagueCategory
import listeners.OverlayCloseListener
import market.MarketFragment
import navigation.MainNavigationUtils
import navigation.MainNavigation.MainNavItem
import com.jalnetix.bundesliga.modules.main.base.components.news.NewsDetailsViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import overlays.LeagueFullOverlay
import overlays.LeagueInvitationListener
import overlays.LeagueInvitationOverlay
import overlays.NoSlotsAmateurOverlay
import overlays.NoSlotsProOverlay
import overlays.NonBetaUserOverlay
import overview.LeagueListItem
import overview.MainPagerAdapter
import overview.OverlayClickEvent
import ranking.RankingFragment
import shop.ShopFragment
import sorting.LeagueSorter
import state.InboxType
import state.NavigationEvent
import state.WelcomeEvent
import table.TableFragment
import team.TeamFragment
import analytics.AnalyticsScreen as FirebaseScreen
import com.jalnetix.bundesliga.modules.main.navigation.overview.viewmodel.LeagueStore
import helpers.ActivityNavigator
import helpers.ActivityNavigator.NavigationTransition
import helpers.AnalyticsLogger
import helpers.AnalyticsTracker
import app.util.DeepLinkParser
import app.util.ImageLoader
import util.StringUtils
import versions.LeagueVersion

/**
 * Builds on MainNavigationBaseActivity, whose view model getters, prefs and loadData are used
 * throughout; the screen's own views all come from the generated MainNavigationBinding.
 */
class MainNavigationActivity : MainNavigationBaseActivity() {

    /**
     * Inflated in onCreate before anything else touches it; as a lateinit, any access before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainNavigationBinding

    /**
     * Holds at most one overlay attached to binding.overlay. Every show method calls removeOverlay
     * first, so a new overlay replaces the old one instead of stacking on it.
     */
    private var overlayView: ViewGroup? = null
    /**
     * Assigned in initUi, which runs after bindViewModel. The observers that read or write it are
     * safe because LiveData delivers values only once the activity is started, and by then initUi
     * has run.
     */
    internal lateinit var pagerAdapter: MainPagerAdapter
    /**
     * Null means no result has arrived since the last restart. It is set from result code 4, read
     * once in onRestart and then reset to null.
     */
    internal var isDailyBonusAcquired: Boolean? = null
    /**
     * Same three-state flag for result code 5, also consumed and cleared in onRestart.
     */
    internal var isTomorrowBonusAcquired: Boolean? = null
    /**
     * Set when the view model reports an expired trial. openTrialExpired clears it, so the screen
     * opens once per report.
     */
    private var showTrialExpired = false
    /**
     * Used only for news deep links: handleDeeplink gives it the news id, and observeNewsType
     * picks the screen once the news is loaded.
     */
    private lateinit var baseNewsDetailsViewModel: NewsDetailsViewModel
    /**
     * Replaced whenever configuration data with a non-null list arrives. trackLeftMode searches it
     * for the competition name, so until it loads that attribute is empty.
     */
    var configurations: ArrayList<Configuration>? = null
    /**
     * Backs the league list in the sliding panel. Both league-list observers and updateLeagueState
     * tell it which league is active.
     */
    private val leagueAdapter = LeagueAdapter()
    /**
     * Main-thread handler for the 300 ms delayed league switches. onStop clears all of its pending
     * callbacks.
     */
    private val handler = Handler()
    /**
     * A single instance, so showShareLink can remove it and add it again without ever registering
     * it twice.
     */
    private val panelSlideAlphaListener = PanelSlideAlphaListener()
    /**
     * Insertion-ordered, so it iterates in the order items were added and holds each nav item only
     * once.
     */
    internal val activeMainNavItems: MutableSet<MainNavItem> = LinkedHashSet()
    /**
     * Starts true, so a trial-expired report waits until handleGift has seen a null gift response
     * (onTrialPending). openTrialExpired sets it back to true.
     */
    private var isDailyBonusCheckPending = true

    /**
     * getPlayerIntent puts both extras. Only when both are non-null does the activity join the
     * challenge with that player selected; otherwise it does a normal loadData. For example,
     * getPlayerIntent(ctx, null, "p1") ends in loadData, and so does an intent with no extras at
     * all.
     */
    private fun readIntentExtras() {
        intent?.extras?.let {
            val playerId = it.getString("player_id")
            val challengeId = it.getString("challenge_id")
            if (playerId != null && challengeId != null) {
                this.getChallengesViewModel().joinChallenge(challengeId, ChallengeSelection(null, playerId))
            } else {
                this.loadData()
            }
        } ?: this.loadData()
    }

    /**
     * On every return to the foreground, this activity is registered as the app's current activity
     * again. The listener is installed in onCreate and cleared in onDestroy.
     */
    private fun createAppListener() = object : App.AppStateListener {
        override fun onForeground() {
            App.instance.setCurrentActivity(this@MainNavigationActivity)
        }

        override fun onBackground() {}
        override fun onCreated() {}
        override fun onDestroyed() {}
    }

    /**
     * Waits 300 ms before switching leagues. Because onStop calls removeCallbacksAndMessages, a
     * switch posted just before the activity stops never runs.
     */
    private fun openDataAfterDelay(data: LeagueData?) {
        this.handler.postDelayed({
            showDataAfterDelay(data)
        }, 300L)
    }

    /**
     * A null LeagueData passes null ids through. updateLeagueState turns the null bonus flag into
     * false, and loadData then reloads with whatever the view model holds.
     */
    private fun showDataAfterDelay(data: LeagueData?) {
        this.updateLeagueState(data?.getLeagueId(), data?.getChallengeId(), data?.getCompetitionId(),
                data?.isDisabledBonusMoneyForAchievements())
        this.loadData()
    }

    /**
     * Opens the member-trial screen only when an expiry is present, the user is not a member and
     * DateUtils.daysUntil is above zero. With 0 days left, or a past date, nothing opens. This
     * runs on every user emission, so each emission that meets the conditions starts the screen
     * again.
     */
    private fun checkMemberTrial(trialExpiry: String?) {
        val userId = this.getPrefs().getUser().userId
        val isMember = this.getPrefs().getUser().isMember()
        if (trialExpiry != null && !isMember) {
            val days = DateUtils.daysUntil(trialExpiry)
            if (days > 0)
                this.startActivity(MemberTrialActivity.createIntent(this, trialExpiry))
        }
    }

    /**
     * Type 1 opens the native news detail for the id in newsLink.second. Type 2 opens a web view
     * with the news title and URL. Any other type opens nothing.
     */
    private fun observeNewsType(newsLink: Pair<String, String>) {
        this.baseNewsDetailsViewModel.getNews().observe(this) { news ->
            when (news.type) {
                1 -> {
                    ActivityNavigator.startForResult(this, BaseNewsDetailsActivity.createIntent(this, newsLink.second), NavigationTransition.NATURAL, 0)
                }
                2 -> {
                    ActivityNavigator.startForResult(this, WebViewActivity.createIntent(this, news.title, news.url), NavigationTransition.NATURAL, 0)
                }
            }
        }
    }

    /**
     * The checks are substring matches in a fixed order. A link containing "playerprofile" never
     * reaches the calrivik or news branches.
     */
    private fun handleDeeplink(bundle: Bundle) {
        // Only bundles carrying a "deeplink" key are handled; a null value for that key is skipped
        // by the let.
        if (bundle.containsKey("deeplink")) {
            val deeplink = bundle.getString("deeplink")
            deeplink?.let { dl ->
                if (dl.contains("playerprofile")) {
                    // The parsed pair holds the league id as an Int first and the player id
                    // second; the league id is turned into a string to compare it with the stored
                    // active league id.
                    val match = DeepLinkParser.parsePlayerProfile(dl)
                    val deepLinkLeagueId = match.first.toString()
                    val currentLeagueId = App.instance.getDataManager().getPrefs().getActiveLeagueId()
                    // If the link points into the league already active, the profile opens at
                    // once; otherwise the activity switches league first and opens the profile
                    // afterwards.
                    if (currentLeagueId == deepLinkLeagueId) {
                        this.openPlayerProfile(match.second)
                    } else {
                        this.openLeagueFromPlayer(match.first, match.second)
                    }
                } else {
                    if (dl.contains("calrivik")) {
                        // The target tab sits one position lower in single-player mode, the same
                        // one-step shift updateCompetitionTab uses for its 4 and 5.
                        val index = if (this.pagerAdapter.singlePlayerModeActivated) {
                            5
                        } else {
                            6
                        }
                        // This branch doesn't return, so after the pager moves the link still
                        // falls through to DeepLinkParser.open below.
                        this.binding.mViewPager.setCurrentItem(index, true)
                    } else if (dl.contains("news")) {
                        val match = DeepLinkParser.parseNews(dl)
                        // The observer is attached before the news id is set and loaded, so the
                        // loaded result reaches observeNewsType's handler.
                        this.observeNewsType(match)
                        this.baseNewsDetailsViewModel.setNewsId(match.second)
                        this.baseNewsDetailsViewModel.loadNews()
                        // News links return here and are never passed to DeepLinkParser.open.
                        return
                    }
                    // Reached by every non-profile link except news links, the calrivik case
                    // included.
                    DeepLinkParser.open(Uri.parse(dl), this, false)
                }
            }
        }
    }

    /**
     * The share link the view model loads arrives through the getShareLink observer, which calls
     * showShareLink and expands the share sheet.
     */
    private fun selectChallengeTab() {
        val viewModel = this.getLeagueTypeViewModel()
        viewModel.setLeagueCategory(LeagueCategory.CHALLENGE)
        viewModel.loadShareLink()
    }

    private fun openLeagueFromPlayer(leagueId: Int, playerId: String) {
        // When LeagueStore has no league with this id, getLeagueId is null and the profile opens
        // in the current league instead.
        val leagueData = LeagueStore.getLeague(leagueId.toString())
        if (leagueData.getLeagueId() != null) {
            // The mode change is logged at once, but the switch itself waits 300 ms on the
            // handler, so onStop can cancel it.
            this.trackModeChanged(null, leagueData)
            this.handler.postDelayed({
                val activeLeagueId = leagueData.getLeagueId() ?: leagueData.getLeagueId()
                val competitionId = leagueData.getCompetitionId()
                // The profile-opening lambda is passed as the action, which updateLeagueState runs
                // as its last step, after every reload has been requested.
                this.updateLeagueState(activeLeagueId, leagueData.getChallengeId(), competitionId
                        ?: leagueData.getCompetitionId()
                , leagueData.isDisabledBonusMoneyForAchievements()) {
                    this.openPlayerProfile(playerId)
                }
                // The daily bonus is reloaded for the newly active league; its answer comes back
                // through the getGift observer.
                this.getDailyBonusViewModel().loadDailyBonus()
            }, 300L)
        } else {
            this.openPlayerProfile(playerId)
        }
    }

    /**
     * showLeagueOverlay also removes any current overlay, so whatever was showing is replaced by
     * the invitation overlay.
     */
    private fun openLeagueData(data: LeagueData, inviteCode: String?) {
        this.removeOverlay()
        this.showLeagueOverlay(data, inviteCode)
    }

    private fun openSearch(view: View) {
        val intent = PlayerSearchActivity.createIntent(this)
        ActivityNavigator.start(this, intent, NavigationTransition.NATURAL)
    }

    /**
     * Logs a "Mode changed" event. The manager type is "Eigene Liga" when the current user created
     * the league and "Sofort starten" otherwise. The league type label follows the gameplay mode,
     * and any mode other than the two team modes counts as "Private". Null ID and name become ""
     * because the map holds only non-null values.
     */
    private fun trackModeChanged(challengeType: Int?, leagueData: LeagueData) {
        val attrs = HashMap<String, Any>()
        val gamePlayMode = when (leagueData.getGameplayMode()) {
            GameplayMode.WITH_TEAM -> "Fliegender Start"
            GameplayMode.WITHOUT_TEAM -> "Moneten Modus"
            else -> "Private"
        }
        // When AnalyticsLogger reports the mode as "Manager", manager and league type are added;
        // any other mode type gets a challenge type instead.
        val modeType = AnalyticsLogger.getModeType(challengeType)
        attrs["Mode type"] = modeType
        if (modeType == "Manager") {
            val managerType = if (leagueData.getCreatorId() == this.getPrefs().getUser().userId) {
                "Eigene Liga"
            } else {
                "Sofort starten"
            }
            attrs["Manager type"] = managerType
            attrs["League type"] = gamePlayMode
        } else {
            attrs["Challenge type"] = AnalyticsLogger.getChallengeType(leagueData.getChallengeType())
        }
        attrs["ID"] = leagueData.getLeagueId() ?: ""
        attrs["Name"] = leagueData.getName() ?: ""
        AnalyticsLogger.logEvent("Mode changed", attrs)
    }

    /**
     * For a challenge league, "Game Mode" is the league's name and "League Members" is cleared
     * with null. For any other league, the mode is "Manager League" and the member count is the
     * league's active users.
     */
    private fun trackLeagueMode(leagueData: LeagueData) {
        val isChallenge = leagueData.isChallengeTypeOfLeague()
        AnalyticsLogger.setUserProperty("Game Mode", if (isChallenge) leagueData.getName() else "Manager League")
        if (!isChallenge) {
            AnalyticsLogger.setUserProperty("League Members", leagueData.getActiveUsers())
        } else {
            AnalyticsLogger.setUserProperty("League Members", null)
        }
    }

    /**
     * Logs "Mode Left" for the league just left; a null league logs nothing.
     */
    private fun trackLeftMode(data: LeagueData?) {
        data?.let {
            val attrs = HashMap<String, Any>()
            // A missing or zero version is reported as the default version
            attrs["League Version"] = it.getVersion()?.takeIf { version -> version != 0 }
                    ?: Constants.DEFAULT_LEAGUE_VERSION
            // The competition name is looked up by competition id in the loaded configurations; it
            // falls back to "" when none are loaded or none match.
            attrs["Competition"] = this.configurations?.firstOrNull { option ->
                option.competitionId == it.getCompetitionId()
            }?.competitionName ?: ""
            // A null or blank challenge id marks a manager league, which is reported with its
            // league id. A league with a challenge id is reported with the challenge type and
            // challenge id.
            if (it.getChallengeId().isNullOrBlank()) {
                val gamePlayMode = when (it.getGameplayMode()) {
                    GameplayMode.WITH_TEAM -> "Fliegender Start"
                    GameplayMode.WITHOUT_TEAM -> "Moneten Modus"
                    else -> "Private"
                }
                attrs["Mode type"] = "Manager"
                attrs["League type"] = gamePlayMode
                attrs["league id"] = it.getLeagueId() ?: ""
            } else {
                attrs["Mode type"] = "Challenge"
                attrs["Challenge type"] = AnalyticsLogger.getChallengeType(it.getChallengeType())
                attrs["challenge id"] = it.getChallengeId() ?: ""
            }
            AnalyticsLogger.logEvent("Mode Left", attrs)
        }
    }

    /**
     * Started with request code 0. The result codes, not the request code, decide what
     * onActivityResult does with the result.
     */
    private fun openLeagueType(view: View) {
        val launchIntent = LeagueTypeActivity.createIntent(this, null, null, true)
        ActivityNavigator.startForResult(this, launchIntent, NavigationTransition.NATURAL, 0)
    }

    /**
     * Started with request code 0 as well; a created league comes back through the result-code
     * branches in onActivityResult.
     */
    private fun openCreateLeague(view: View) {
        val launchIntent = CreateLeagueActivity.launchIntent(this, true)
        ActivityNavigator.startForResult(this, launchIntent, NavigationTransition.NATURAL, 0)
    }

    /**
     * In challenge mode a tap on the profile picture does nothing; otherwise the current user's
     * manager profile opens.
     */
    private fun openManagerProfile(view: View) {
        if (!this.getMainViewModel().isChallengeMode()) {
            val intent = ManagerProfileActivity.createIntent(this, App.instance.getDataManager().getPrefs().getUser().userId)
            ActivityNavigator.start(this, intent, NavigationTransition.NATURAL)
        }
    }

    /**
     * The same string serves as both the clip label and its text.
     */
    private fun copyToClipboard(label: String?) {
        val clip = ClipData.newPlainText(label, label)
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Sends the text with a plain ACTION_SEND intent straight to startActivity, without wrapping
     * it in a chooser.
     */
    private fun shareText(text: String?) {
        val intent = Intent()
        intent.type = "text/plain"
        intent.action = "android.intent.action.SEND"
        intent.putExtra("android.intent.extra.TEXT", text)
        this.startActivity(intent)
    }

    /**
     * The LeagueData's values win and the list item fills in null league or competition ids; the
     * challenge id comes only from LeagueData. The daily bonus is then reloaded for the new
     * league.
     */
    private fun applySelectedLeague(leagueData: LeagueData?, item: LeagueListItem?) {
        val leagueId = leagueData?.getLeagueId() ?: item?.getId()
        val challengeId = leagueData?.getChallengeId()
        val competitionId = leagueData?.getCompetitionId() ?: item?.getCompetitionId()
        this.updateLeagueState(leagueId, challengeId, competitionId, leagueData?.isDisabledBonusMoneyForAchievements())
        this.getDailyBonusViewModel().loadDailyBonus()
    }

    /**
     * Wires every click listener, the league list in the sliding panel and the tab pager. It then
     * handles any deep link, which needs the pager adapter already in place.
     */
    override fun initUi() {
        this.binding.run {
            overlayLeagueVersion.setOnClickListener {
                this@MainNavigationActivity.openLeagueDetailsFromUi(this@run)
            }
            overlayClose.setOnClickListener {
                this@MainNavigationActivity.closeAdFromUi(this@run)
            }
            inboxButton.setOnClickListener {
                this@MainNavigationActivity.getMainViewModel().onInboxClicked()
            }
            ivShareApp.setOnClickListener {
                this@MainNavigationActivity.selectChallengeTab()
            }
            openSearch.setOnClickListener { view -> this@MainNavigationActivity.openSearch(view) }
            addLeague.createLeague.setOnClickListener { view -> openCreateLeague(view) }
            addLeague.joinLeague.setOnClickListener { view -> openLeagueType(view) }
            val leagueList = addLeague.alternativeMenu
            leagueList.layoutManager = LinearLayoutManager(this@MainNavigationActivity)
            this@MainNavigationActivity.leagueAdapter.setListener(object : LeagueAdapterListener {
                // Picking the league that is already active only closes the panel. Picking another
                // league closes the panel and then switches, in one of two ways.
                override fun onLeagueSelected(item: LeagueListItem?) {
                    val leagueId = this@MainNavigationActivity.getPrefs().getActiveLeagueId()
                    val equal = StringUtils.isEqual(leagueId, item?.getId())
                    if (!equal) {
                        addLeague.root.gone()
                        shareLeague.root.gone()
                        slidingPanel.isEnabled = true
                        slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                        // A null item is never treated as a version-4 league. Version-4 leagues
                        // leave this screen entirely through openHome, which also finishes the
                        // task.
                        val isCrewLeague = item != null && item.getVersion() == LeagueVersion.VERSION_4.version
                        if (isCrewLeague) {
                            this@MainNavigationActivity.openHome()
                        } else {
                            val leagueData = LeagueStore.getLeague(item?.getId())
                            // Other leagues are logged at once and applied 300 ms later on the
                            // handler, so the panel can collapse first.
                            this@MainNavigationActivity.trackModeChanged(item?.getChallengeType(), leagueData)
                            this@MainNavigationActivity.handler.postDelayed({
                                applySelectedLeague(leagueData, item)
                            }, 300L)
                        }
                    } else {
                        addLeague.root.gone()
                        shareLeague.root.gone()
                        slidingPanel.isEnabled = true
                        slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                    }
                }

                // The options dialog's confirm callback asks the main view model to remove the
                // league with this item's id.
                override fun onLeagueOptions(item: LeagueListItem?) {
                    DialogUtils.showLeagueOptions(this@MainNavigationActivity, item?.getName(), item?.getImage()) { _ ->
                        this@MainNavigationActivity.getMainViewModel().removeLeague(item?.getId())
                    }
                }
            })
            leagueList.adapter = this@MainNavigationActivity.leagueAdapter
            // The adapter is built here, so singlePlayerModeActivated and competitionName are only
            // usable after initUi.
            this@MainNavigationActivity.pagerAdapter = MainPagerAdapter(supportFragmentManager, this@MainNavigationActivity)
            mViewPager.run {
                adapter = this@MainNavigationActivity.pagerAdapter
                setSwipeLocked(false)
                // ViewPager keeps up to 8 pages on each side of the current one alive, so hosted
                // fragments keep their state while the user switches tabs.
                offscreenPageLimit = 8
                // The listener gets both the binding and the activity, so page changes can update
                // views and call back into methods such as selectPage.
                addOnPageChangeListener(PageChangeListener(this@MainNavigationActivity.binding, this@MainNavigationActivity))
            }
            // Tabs are created from the pager adapter's pages and follow its selection.
            tabLayout.setupWithViewPager(mViewPager)
            managerProfile.setOnClickListener { view -> openManagerProfile(view) }
            subTitleHeaderTab.setOnClickListener { this@MainNavigationActivity.getMainViewModel().onHeaderClicked() }
            // Taps on the tab bar and the header post a MainNavigationClickEvent to the default
            // EventBus for any subscriber to handle.
            tabLayout.setOnClickListener { EventBus.getDefault().post(MainNavigationClickEvent()) }
            headerTab.setOnClickListener { EventBus.getDefault().post(MainNavigationClickEvent()) }
            leagueVersion.setOnClickListener { EventBus.getDefault().post(OverlayClickEvent()) }
            // This must stay after pagerAdapter is assigned, because the calrivik branch reads
            // singlePlayerModeActivated.
            intent.extras?.let {
                handleDeeplink(it)
            }
        }
    }

    /**
     * All observers are tied to this activity's lifecycle, so LiveData stops delivering once it is
     * destroyed and delivers nothing before onStart.
     */
    private fun bindViewModel() {
        this.binding.run {
            this@MainNavigationActivity.getBadgeViewModel().getUnreadCount().observe(this@MainNavigationActivity) { count ->
                this@MainNavigationActivity.setBadgeCount(count)
            }
            this@MainNavigationActivity.getMainViewModel().getLeagueName().observe(this@MainNavigationActivity, TitleTextSetter(this))
            this@MainNavigationActivity.getMainViewModel().getShareIconVisible().observe(this@MainNavigationActivity) {
                this@MainNavigationActivity.setShareAppVisible(it)
            }
            this@MainNavigationActivity.getLeagueTypeViewModel().getShareLink().observe(this@MainNavigationActivity) {
                this@MainNavigationActivity.showShareLink(it)
            }
            // The stored invite code is used for a single overlay and then cleared, so a later
            // emission shows the overlay without a code.
            this@MainNavigationActivity.getMainViewModel().getInviteLeague().observe(this@MainNavigationActivity) {
                this@MainNavigationActivity.openLeagueData(it, this@MainNavigationActivity.getInviteCode())
                this@MainNavigationActivity.setInviteCode(null)
            }
            // Each navigation event opens its overlay, dialog or screen; event values not listed
            // here are ignored.
            this@MainNavigationActivity.getMainViewModel().getNavigationEvent().observe(this@MainNavigationActivity) {
                when (it) {
                    NavigationEvent.INVITATION_NO_SLOTS_PRO -> this@MainNavigationActivity.showInvitationNoSlotsPro()
                    NavigationEvent.INVITATION_NO_SLOTS_AMATEUR -> this@MainNavigationActivity.showInvitationNoSlotsAmateur()
                    NavigationEvent.INVITATION_TO_LEAGUE_FULL -> this@MainNavigationActivity.showInvitationLeagueFull()
                    NavigationEvent.ASSEMBLE_NEW_TEAM_WELCOME -> this@MainNavigationActivity.showAssembleTeamWelcome()
                    NavigationEvent.SHOW_MONEY_ANIMATION -> this@MainNavigationActivity.openMoneyModeLeague()
                    NavigationEvent.SHOW_SEASON_FINALE -> this@MainNavigationActivity.showSeasonFinale()
                    NavigationEvent.SHOW_MANAGER_PRO_EXPIRED_DIALOG -> this@MainNavigationActivity.showManagerProExpiredDialog()
                    NavigationEvent.SHOW_TRIAL_EXPIRED -> this@MainNavigationActivity.onTrialExpired()
                    NavigationEvent.SHOW_INVITE_FRIENDS_DIALOG -> this@MainNavigationActivity.showInviteFriendsDialog()
                    NavigationEvent.NON_BETA_USER -> this@MainNavigationActivity.showNonBetaUserOverlay()
                    NavigationEvent.NO_LEAGUE_FOUND -> this@MainNavigationActivity.onNoLeagueFound()
                    else -> {}
                }
            }
            this@MainNavigationActivity.getMainViewModel().getLeagueHeader().observe(this@MainNavigationActivity, HeaderStateObserver(this))
            // The joined-challenge card opens with the challenge's name and icon; a null challenge
            // passes null values to the dialog.
            this@MainNavigationActivity.getChallengesViewModel().getChallengeJoined().observe(this@MainNavigationActivity) { s ->
                this@MainNavigationActivity.showChallengeCard(s?.challenge)
            }
            this@MainNavigationActivity.getChallengesViewModel().getChallengeError().observe(this@MainNavigationActivity) {
                DialogUtils.showChallengeError(this@MainNavigationActivity)
            }
            this@MainNavigationActivity.getMainViewModel().getImageVisibility().observe(this@MainNavigationActivity, PrimaryImageVisibilityObserver(this))
            this@MainNavigationActivity.getMainViewModel().getLeagues().observe(this@MainNavigationActivity) { s ->
                this@MainNavigationActivity.leagueAdapter.setLeagues(s.getLeagues().map(::LeagueListItem), this@MainNavigationActivity.getPrefs().getActiveLeagueId(), this@MainNavigationActivity.getPrefs().getUser().userId)
            }
            this@MainNavigationActivity.getMainViewModel().getLeagueSwitch().observe(this@MainNavigationActivity) {
                this@MainNavigationActivity.openDataAfterDelay(it)
            }
            this@MainNavigationActivity.getMainViewModel().getLeagueDetails().observe(this@MainNavigationActivity) {
                this@MainNavigationActivity.showLeagueDetails(it)
            }
            this@MainNavigationActivity.getMainViewModel().getLeagueAction().observe(this@MainNavigationActivity) {
                this@MainNavigationActivity.handleLeagueAction(it)
            }
            this@MainNavigationActivity.getMainViewModel().getUser().observe(this@MainNavigationActivity) { user ->
                this@MainNavigationActivity.applyProfileImage(user)
                this@MainNavigationActivity.checkMemberTrial(user.trialExpiry)
            }
            this@MainNavigationActivity.getMainViewModel().getLeagueMe().observe(this@MainNavigationActivity) {
                this@MainNavigationActivity.handleLeagueMe(it)
            }
            this@MainNavigationActivity.getMainViewModel().getLeagueName().observe(this@MainNavigationActivity) {
                this@MainNavigationActivity.setLeagueName(it)
            }
            // The active league decides single-player mode for the pager, the league list and the
            // header icons. Single-player shows the share icon and hides the inbox icon.
            // setShareAppVisible changes the same two views from another LiveData, so whichever
            // emits last decides what is shown.
            this@MainNavigationActivity.getMainViewModel().getActiveLeague().observe(this@MainNavigationActivity) { q ->
                this@MainNavigationActivity.trackLeagueMode(q.first)
                val isSinglePlayer = q.first.getGameplayMode() == GameplayMode.SINGLE_PLAYER
                q.first.isChampionshipTypeOfChallenge()
                this@MainNavigationActivity.pagerAdapter.singlePlayerModeActivated = isSinglePlayer
                this@MainNavigationActivity.leagueAdapter.setSinglePlayerMode(isSinglePlayer)
                if (isSinglePlayer) {
                    ivShareApp.visible()
                    iconInboxAndNotifications.hide()
                } else {
                    ivShareApp.hide()
                    iconInboxAndNotifications.visible()
                }
            }
            this@MainNavigationActivity.getMainViewModel().getImageVisibility().observe(this@MainNavigationActivity, AltImageVisibilityObserver(this))
            this@MainNavigationActivity.getMainViewModel().getLeagues().observe(this@MainNavigationActivity) {
                this@MainNavigationActivity.leagueAdapter.setLeagues(LeagueSorter.sort(it.getLeagues().map(::LeagueListItem)), this@MainNavigationActivity.getPrefs().getActiveLeagueId(), this@MainNavigationActivity.getPrefs().getUser().userId)
            }
            this@MainNavigationActivity.getMainViewModel().getWelcomeEvent().observe(this@MainNavigationActivity) {
                if (it == WelcomeEvent.SHOW_WELCOME_MODULE) {
                    this@MainNavigationActivity.showWelcomeModule()
                }
            }
            // The inbox event's pair holds the league first and the inbox type second.
            // Championship opens news details for the league's challenge id, single-player opens
            // notifications, and every other type opens the inbox with request code 3.
            this@MainNavigationActivity.getMainViewModel().getInboxEvent().observe(this@MainNavigationActivity) { q ->
                val activity = this@MainNavigationActivity
                when (q.second) {
                    InboxType.CHAMPIONSHIP -> {
                        ActivityNavigator.start(activity, BaseNewsDetailsActivity.createIntent(activity, q.first.getChallengeId()), NavigationTransition.NATURAL)
                    }
                    InboxType.SINGLE_PLAYER -> {
                        ActivityNavigator.start(activity, NotificationsActivity.createIntent(activity), NavigationTransition.NATURAL)
                    }
                    else -> {
                        ActivityNavigator.startForResult(activity, InboxActivity.createIntent(activity), NavigationTransition.NATURAL, 3)
                    }
                }
            }
            this@MainNavigationActivity.getDailyBonusViewModel().getGift().observe(this@MainNavigationActivity) {
                this@MainNavigationActivity.handleGift(it)
            }

            // A joined challenge league clears the stored challenge code and switches to that
            // league after the usual 300 ms delay.
            this@MainNavigationActivity.getChallengesViewModel().getJoinedLeague().observe(this@MainNavigationActivity) {
                this@MainNavigationActivity.setChallengeCode(null)
                this@MainNavigationActivity.openDataAfterDelay(it)
            }
            // The challenge is confirmed only when the user accepts the dialog, and the feedback
            // helper is notified at that point.
            this@MainNavigationActivity.getChallengesViewModel().getConfirmationRequest().observe(this@MainNavigationActivity) { code ->
                val activity = this@MainNavigationActivity
                DialogUtils.showChallengeConfirmation(activity) { _ ->
                    activity.getChallengesViewModel().confirmChallenge(code)
                    FeedbackHelper.onConfirmed(activity)
                }
            }
            // Each emission builds a new AdView from the placement id, width and height in the
            // pair's second value. The new view replaces whatever the container held before.
            this@MainNavigationActivity.getAdViewModel().getBannerAd().observe(this@MainNavigationActivity) { q ->
                val adView: BaseAdView = AdView(this@MainNavigationActivity)
                adView.adUnitId = q.second.placementId
                adView.adSize = AdSize(q.second.width, q.second.height)
                adView.loadAd(AdRequest.Builder().build())
                adView.adListener = AdStatusListener(this, this@MainNavigationActivity, q)
                adContainer.removeAllViewsInLayout()
                adContainer.addView(adView)
            }
            // The banner fades to fully visible over 500 ms only when the view model says visible
            // and the current tab allows banners; otherwise it fades to 0 but stays in the layout.
            this@MainNavigationActivity.getBannerViewModel().getBannerVisible().observe(this@MainNavigationActivity) { b ->
                val showsBanner = MainNavigationUtils.showsBanner(this@MainNavigationActivity.getCurrentNavItem())
                bannerOverlay.animate().alpha(if (b && showsBanner) 1.0f else 0.0f).setDuration(500L).start()
            }
            this@MainNavigationActivity.getStatusViewModel().getStatus().observe(this@MainNavigationActivity, SecondaryImageVisibilityObserver(this))
            this@MainNavigationActivity.getMainViewModel().getLeftLeague().observe(this@MainNavigationActivity) {
                this@MainNavigationActivity.trackLeftMode(it)
            }
            // A null configuration list leaves the previous one in place; a non-null list replaces
            // it.
            this@MainNavigationActivity.getAppConfigurationViewModel().getConfigurationData().observe(this@MainNavigationActivity) { data ->
                data?.run {
                    val localConfig = this.getConfigurations()
                    localConfig?.let {
                        this@MainNavigationActivity.configurations?.clear()
                        this@MainNavigationActivity.configurations = it
                    }
                }
            }
        }
    }

    /**
     * Order matters here. Observers are bound first, then the intent extras are read, which may
     * start a challenge join or loadData. initUi builds the pager next, and the app state listener
     * is installed last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = MainNavigationBinding.inflate(this.layoutInflater)
        setContentView(this.binding.root)
        this.baseNewsDetailsViewModel = ViewModelProvider(this).get(NewsDetailsViewModel::class.java)
        bindViewModel()
        readIntentExtras()
        initUi()
        App.instance.setAppStateListener(createAppListener())
    }

    /**
     * A pending trial-expired screen opens here without waiting for the daily-bonus flag. Badge
     * polling restarts because onPause stops it.
     */
    override fun onResume() {
        if (this.showTrialExpired) {
            this.openTrialExpired()
        }
        super.onResume()
        this.updateMoneyBalance()
        this.getBadgeViewModel().startPolling()
        App.instance.setCurrentActivity(this)
    }

    /**
     * Every result goes to the first hosted fragment of each listed type, then to the activity's
     * own branches.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hosted fragments that start activities themselves get their results forwarded
        this.supportFragmentManager.fragments.firstOrNull { it is TeamFragment }
                ?.onActivityResult(requestCode, resultCode, data)
        this.supportFragmentManager.fragments.firstOrNull { it is MarketFragment }
                ?.onActivityResult(requestCode, resultCode, data)
        this.supportFragmentManager.fragments.firstOrNull { it is TableFragment }
                ?.onActivityResult(requestCode, resultCode, data)
        this.supportFragmentManager.fragments.firstOrNull { it is RankingFragment }
                ?.onActivityResult(requestCode, resultCode, data)
        this.supportFragmentManager.fragments.firstOrNull { it is InboxFragment }
                ?.onActivityResult(requestCode, resultCode, data)
        this.supportFragmentManager.fragments.firstOrNull { it is ShopFragment }
                ?.onActivityResult(requestCode, resultCode, data)
        // This request code, with RESULT_OK, runs handleSubscriptionResult.
        if (requestCode == 2439 && resultCode == RESULT_OK) {
            this.handleSubscriptionResult()
        }
        this.binding.run {
            // This request code can return the current league's name, which replaces the panel
            // title; a missing extra leaves the title as it was.
            if (resultCode == RESULT_OK && requestCode == 1234 && data != null) {
                val leagueName = data.getStringExtra("currentLeagueName")
                if (leagueName != null) overlayLeagueVersion.text = leagueName
            }
            // The branches below match custom result codes whatever the request code was.
            when (resultCode) {
                // Result 3 moves the pager to tab index 2.
                3 -> {
                    mViewPager.setCurrentItem(2, true)
                }
                // With null data the flag becomes null, the same as no result, so onRestart still
                // reloads the banner.
                4 -> {
                    this@MainNavigationActivity.isDailyBonusAcquired = data?.getBooleanExtra("isBonusDailyAcquired", false)
                }
                5 -> {
                    this@MainNavigationActivity.isTomorrowBonusAcquired = data?.getBooleanExtra("isBonusTomorrowbankAcquired", false)
                }
                // A non-empty "result_league_data" JSON extra is turned into LeagueData, which is
                // applied after 300 ms. The panel closes and the pager returns to tab 0. An empty
                // or missing extra changes nothing.
                265, 1428 -> {
                    val json = data?.getStringExtra("result_league_data")
                    if (StringUtils.isNotEmpty(json)) {
                        val result = Gson().fromJson(json, LeagueData::class.java)
                        this@MainNavigationActivity.openDataAfterDelay(result)
                        addLeague.root.gone()
                        shareLeague.root.gone()
                        slidingPanel.isEnabled = true
                        slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                        mViewPager.currentItem = 0
                    }
                }
                // Same as above, but the JSON sits under "data" and the stored challenge code is
                // cleared first.
                1287 -> {
                    val json = data?.getStringExtra("data")
                    if (StringUtils.isNotEmpty(json)) {
                        this@MainNavigationActivity.setChallengeCode(null)
                        val result = Gson().fromJson(json, LeagueData::class.java)
                        this@MainNavigationActivity.openDataAfterDelay(result)
                        addLeague.root.gone()
                        shareLeague.root.gone()
                        slidingPanel.isEnabled = true
                        slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                        mViewPager.currentItem = 0
                    }
                }
                // This result restyles the panel title with the bison_bold font at 20 sp.
                2457 -> {
                    overlayLeagueVersion.apply {
                        typeface = ResourcesCompat.getFont(this@MainNavigationActivity, R.font.bison_bold)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        this.getBadgeViewModel().stopPolling()
    }

    /**
     * Back presses are handled in order: an expanded panel collapses first, then a visible ad
     * layout is hidden, and only after that does closeTheApp run. super is never called, so the
     * activity never finishes here by default.
     */
    override fun onBackPressed() {
        this.binding.run {
            if (slidingPanel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                addLeague.root.gone()
                shareLeague.root.gone()
                slidingPanel.isEnabled = true
                slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            } else if (adLayout.visibility == View.VISIBLE) {
                adLayout.visibility = View.GONE
            } else {
                this@MainNavigationActivity.closeTheApp()
            }
        }
    }

    /**
     * Clears the listener installed in onCreate before the activity is destroyed.
     */
    override fun onDestroy() {
        App.instance.setAppStateListener(null)
        super.onDestroy()
    }

    /**
     * Unregistering pairs with the registration in onStart. Clearing the handler drops any league
     * switch still waiting out its 300 ms delay.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        this.handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * The banner reloads unless either bonus flag is exactly true. For example, false and null
     * still reload, while true and null do not. Both flags are then reset for the next restart.
     */
    override fun onRestart() {
        super.onRestart()
        // The banner is reloaded unless a bonus was just acquired
        if (this.isDailyBonusAcquired != true) {
            if (this.isTomorrowBonusAcquired != true) {
                val item = MainNavigationUtils.getNavItem(null, this.pagerAdapter.singlePlayerModeActivated)
                this.getAdViewModel().loadBannerAd(item)
            }
        }
        this.isDailyBonusAcquired = null
        this.isTomorrowBonusAcquired = null
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check is needed because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Configurations are requested on every start; the observer in bindViewModel stores the
        // result.
        this.getAppConfigurationViewModel().loadConfigurations()
    }

    /**
     * Declared for Any, so with EventBus's default event inheritance it receives every event
     * posted to the default bus on the main thread; unlisted types fall through the when.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        when (event) {
            is MainNavigationAlphaEvent -> {
                binding.run {
                    // Alpha exactly 0 hides the league label and unlocks swiping. Any other alpha
                    // shows the label and locks swiping; for example, 0.5f gives a visible label
                    // and a locked pager.
                    leagueVersion.alpha = event.alpha
                    leagueVersion.visibility = if (event.alpha == 0f) View.GONE else View.VISIBLE
                    mViewPager.setSwipeLocked(!(event.alpha == 0f))
                }
            }
            is PlayerSoldOrBoughtBudgetUpdateEvent -> {
                getMainViewModel().refresh()
            }
            is RefreshEvent -> {
                this@MainNavigationActivity.loadData()
            }
            is DeepLinkEventPlayerProfileByProfileIdAndLeagueId -> {
                this@MainNavigationActivity.openLeagueFromPlayer(event.leagueId, event.playerId)
            }
            is DeepLinkEventPlayerProfileByProfileId -> {
                this@MainNavigationActivity.openPlayerProfile(event.playerId)
            }
        }
    }

    /**
     * Closes both sheets and collapses the panel, then shares the URL currently shown in the share
     * sheet.
     */
    private fun acceptShareLink(binding: MainNavigationBinding) {
        binding.run {
            addLeague.root.gone()
            shareLeague.root.gone()
            slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            shareText(shareLeague.shareUrl.text?.toString())
        }
    }

    /**
     * The toast is shown first, then the share URL text is copied to the clipboard.
     */
    private fun copyShareLink(binding: MainNavigationBinding) {
        showToast(this.resources.getString(R.string.invite_to_league_copy_link_popup))
        copyToClipboard(binding.shareLeague.shareUrl.text?.toString())
    }

    /**
     * The competition tab is index 4 in single-player mode and 5 otherwise. If that tab doesn't
     * exist, getTabAt returns null and nothing is renamed.
     */
    fun updateCompetitionTab() {
        val competitionTabIndex = if (this.pagerAdapter.singlePlayerModeActivated) {
            4
        } else {
            5
        }
        this.binding.tabLayout.getTabAt(competitionTabIndex)?.text = this.pagerAdapter.competitionName
    }

    /**
     * Maps the pager position and single-player mode to a nav item; this is what decides whether
     * banners are allowed on the current tab.
     */
    fun getCurrentNavItem(): MainNavItem =
        MainNavigationUtils.getNavItem(this.binding.mViewPager.currentItem, this.pagerAdapter.singlePlayerModeActivated)

    /**
     * The one path every league switch takes. The new ids reach the main view model before the
     * reloads are requested, so those loads use them. A null bonus flag counts as false. The
     * pager's page is reported and a LeagueChangedEvent is posted, and only then does action run
     * on the same thread.
     */
    private fun updateLeagueState(leagueId: String?, challengeId: String?, competitionId: String?, isDisabledBonusMoney: Boolean?, action: () -> Unit = {}) {
        this@MainNavigationActivity.leagueAdapter.setActiveLeagueId(leagueId)
        this@MainNavigationActivity.getMainViewModel().setLeagueId(leagueId)
        this@MainNavigationActivity.getMainViewModel().setChallengeId(challengeId)
        this@MainNavigationActivity.getMainViewModel().setCompetitionId(competitionId)
        this@MainNavigationActivity.getMainViewModel().setBonusMoneyDisabled(isDisabledBonusMoney ?: false)
        this@MainNavigationActivity.getAppConfigurationViewModel().loadConfigurations()
        this@MainNavigationActivity.getMainViewModel().loadLeague()
        this@MainNavigationActivity.getMainViewModel().loadUser()
        this@MainNavigationActivity.getMainViewModel().loadLeagues()
        this@MainNavigationActivity.getBadgeViewModel().startPolling()
        this@MainNavigationActivity.updateCurrentPage()
        this@MainNavigationActivity.notifyLeagueChanged(leagueId)
        action()
    }

    /**
     * finishAffinity closes this activity and every activity below it in the task, so HomeActivity
     * is left as the only screen.
     */
    private fun openHome(leagueId: String? = null) {
        val launchIntent = HomeActivity.createIntent(context = this, leagueId = leagueId)
        ActivityNavigator.start(this, launchIntent, NavigationTransition.NATURAL)
        ActivityCompat.finishAffinity(this)
    }

    /**
     * Started with request code 0, so its result also passes through the fragment forwarding in
     * onActivityResult.
     */
    internal fun openPlayerProfile(playerId: String) {
        val launchIntent = PlayerProfileActivity.createIntent(this, playerId)
        ActivityNavigator.startForResult(this, launchIntent, NavigationTransition.NATURAL, 0)
    }

    /**
     * Subscribers get the new league id together with the nav item of the tab currently shown.
     */
    private fun notifyLeagueChanged(leagueId: String?) {
        val activeNavItem = MainNavigationUtils.getNavItem(binding.mViewPager.currentItem, this.pagerAdapter.singlePlayerModeActivated)
        val data = LeagueChangedEvent(leagueId, activeNavItem)
        EventBus.getDefault().post(data)
    }

    internal fun selectPage(position: Int) {
        this.getMainViewModel().onPageSelected(position)
    }

    internal fun updateCurrentPage() {
        this.getMainViewModel().setCurrentPage(this.binding.mViewPager.currentItem)
    }

    private fun setLeagueName(name: String) {
        this.binding.overlayLeagueVersion.text = name
    }

    /**
     * A count of 0 or less hides the badge; any positive count shows it with the number.
     */
    private fun setBadgeCount(count: Int) {
        this.binding.run {
            badgeCount.text = count.toString()
            badgeContainer.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * The user's profile image URL is loaded into the header's manager profile view.
     */
    private fun applyProfileImage(user: User) {
        val url = user.profile
        ImageLoader.loadImage(url, this.binding.managerProfile, null)
    }

    /**
     * Accepting the dialog opens the challenge profile, started with request code 0; a null
     * challenge passes a null id.
     */
    private fun showChallengeCard(challenge: ChallengeData?) {
        DialogUtils.showChallengeJoined(this, challenge?.name, challenge?.iconFileUrl) { _ ->
            val intent = ChallengeProfileActivity.createIntent(this, challenge?.challengeId, true)
            ActivityNavigator.startForResult(this, intent, NavigationTransition.NATURAL, 0)
        }
    }

    /**
     * Clears the expired flag and re-arms the bonus-pending flag, so a later expiry report again
     * waits for the next bonus check.
     */
    private fun openTrialExpired() {
        this.showTrialExpired = false
        this.isDailyBonusCheckPending = true
        this.startActivity(TrialExpiredActivity.createIntent(this))
    }

    /**
     * Reached when the gift response is null. If an expiry was reported while the check was
     * pending, the trial-expired screen opens now.
     */
    private fun onTrialPending() {
        this.isDailyBonusCheckPending = false
        if (this.showTrialExpired) {
            this.openTrialExpired()
        }
    }

    /**
     * If the bonus check is still pending, the screen is deferred. For example, if an expiry
     * arrives before handleGift, it opens in onTrialPending; if it arrives after, it opens here at
     * once.
     */
    private fun onTrialExpired() {
        this.showTrialExpired = true
        if (!this.isDailyBonusCheckPending) {
            this.openTrialExpired()
        }
    }

    /**
     * With no league found, the stored invite code is dropped so it isn't used again.
     */
    private fun onNoLeagueFound() {
        this.setInviteCode(null)
    }

    /**
     * Runs on every resume, so a change between amateur and pro shows up the next time the screen
     * resumes.
     */
    private fun updateMoneyBalance() {
        if (App.instance.getDataManager().getPrefs().getUser().isAmateur()) {
            App.instance.startAmateurMode()
        } else {
            App.instance.startProMode()
        }
    }

    /**
     * A null value is handled like false: the share icon is hidden and not clickable, and the
     * inbox stays usable.
     */
    private fun setShareAppVisible(data: Boolean?) {
        this.binding.run {
            if (data == true) {
                ivShareApp.visible()
                iconInboxAndNotifications.hide()
                ivShareApp.isClickable = true
                inboxButton.isClickable = false
            } else {
                ivShareApp.hide()
                iconInboxAndNotifications.visible()
                ivShareApp.isClickable = false
                inboxButton.isClickable = true
            }
        }
    }

    /**
     * Click listeners are replaced on every call and the slide listener is removed before it is
     * added, so repeated calls never stack listeners.
     */
    fun showShareLink(urlToShare: String) {
        this.binding.run {
            slidingPanel.isEnabled = true
            slidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            addLeague.root.gone()
            shareLeague.root.visible()
            shareLeague.shareUrl.text = urlToShare
            shareLeague.shareUrlCopy.setOnClickListener { this@MainNavigationActivity.copyShareLink(this@run) }
            shareLeague.shareButton.setOnClickListener { this@MainNavigationActivity.acceptShareLink(this@run) }
            slidingPanel.removePanelSlideListener(this@MainNavigationActivity.panelSlideAlphaListener)
            slidingPanel.addPanelSlideListener(this@MainNavigationActivity.panelSlideAlphaListener)
        }
    }

    /**
     * Each overlay fills the whole overlay container and removes itself through its close
     * listener.
     */
    private fun showInvitationNoSlotsPro() {
        this.removeOverlay()
        this.overlayView = NoSlotsProOverlay(this, object : OverlayCloseListener {
            override fun onClose() {
                this@MainNavigationActivity.removeOverlay()
            }
        })
        this.binding.overlay.addView(this.overlayView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    private fun showInvitationNoSlotsAmateur() {
        this.removeOverlay()
        this.overlayView = NoSlotsAmateurOverlay(this, object : OverlayCloseListener {
            override fun onClose() {
                this@MainNavigationActivity.removeOverlay()
            }
        })
        this.binding.overlay.addView(this.overlayView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    private fun showInvitationLeagueFull() {
        this.removeOverlay()
        this.overlayView = LeagueFullOverlay(this, object : OverlayCloseListener {
            override fun onClose() {
                this@MainNavigationActivity.removeOverlay()
            }
        })
        this.binding.overlay.addView(this.overlayView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Does nothing when no overlay is attached, so it can be called any number of times.
     */
    private fun removeOverlay() {
        if (this.overlayView != null) {
            this.binding.overlay.removeView(this.overlayView)
            this.overlayView = null
        }
    }

    /**
     * Shows the money-mode balance for the active league; a null gameplay mode sends mode 0, and
     * missing extra info sends null team value and budget.
     */
    private fun openMoneyModeLeague() {
        val leagueId = App.instance.getDataManager().getPrefs().getActiveLeagueId()
        val data = LeagueStore.getLeague(leagueId)
        val info = data.getMoreInfo()
        val intent = LeagueShowBalanceActivity.buildIntent(this, data.getGameplayMode()?.getMode() ?: 0, info?.getTeamValue(),
                info?.getBudget(), data.getLeagueId(), data.getCompetitionId())
        ActivityNavigator.start(this, intent, NavigationTransition.NATURAL)
    }

    private fun showNonBetaUserOverlay() {
        this.removeOverlay()
        this.overlayView = NonBetaUserOverlay(this) { this.removeOverlay() }
        this.binding.overlay.addView(this.overlayView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Invitation overlay with callbacks for joining, closing, a full league and the two no-slots
     * cases. Each callback either closes this overlay or replaces it with the matching one.
     */
    private fun showLeagueOverlay(data: LeagueData, inviteCode: String?) {
        this.removeOverlay()
        this.overlayView = LeagueInvitationOverlay(this, data, inviteCode, object : LeagueInvitationListener {
            // A join records the joined league, removes the overlay and switches to the league at
            // once, without the 300 ms delay used elsewhere.
            override fun onJoined(league: LeagueData) {
                this@MainNavigationActivity.getMainViewModel().setJoinedLeague(league)
                this@MainNavigationActivity.getMainViewModel().setLeagueJoined(true)
                AnalyticsTracker.trackEvent("ynn8xv")
                this@MainNavigationActivity.removeOverlay()
                // Version-4 leagues also get their id stored in the view model and an extra
                // analytics event with the league id and name.
                if (league.getVersion() == LeagueVersion.VERSION_4.version) {
                    this@MainNavigationActivity.getMainViewModel().setVersion4LeagueId(league.getLeagueId())
                    val attrs = hashMapOf<String, Any>(
                        "ID" to league.getLeagueId(),
                        "Name" to league.getName()
                    )
                    AnalyticsLogger.logEvent("KB4 Beta league joined", attrs)
                }
                this@MainNavigationActivity.updateLeagueState(league.getLeagueId(), league.getChallengeId(),
                        league.getCompetitionId(), league.isDisabledBonusMoneyForAchievements())
                this@MainNavigationActivity.baseNewsDetailsViewModel.setOnErrorAction(ResetAction)
            }

            override fun onLeagueFull() = this@MainNavigationActivity.showInvitationLeagueFull()

            override fun onClose() = this@MainNavigationActivity.removeOverlay()

            override fun onNoSlotsAmateur() = this@MainNavigationActivity.showInvitationNoSlotsAmateur()

            override fun onNoSlotsPro() = this@MainNavigationActivity.showInvitationNoSlotsPro()
        })
        this.binding.overlay.addView(this.overlayView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Only a TEAM nav item under this extra does anything; it moves the pager to tab index 2.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extras = intent.extras
        if (extras != null && extras.containsKey("KEY_INTENT_DEEPLINK")) {
            val navItem = extras.getSerializable("KEY_INTENT_DEEPLINK") as MainNavItem
            if (navItem == MainNavItem.TEAM) {
                this@MainNavigationActivity.binding.mViewPager.setCurrentItem(2, true)
            }
        }
    }

    /**
     * A sponsored gift opens the sponsored bonus screen, live or not. Any other gift opens the
     * daily bonus screen for the active league, with level and amount defaulting to 0. A null
     * response means no gift, which ends the pending bonus check.
     */
    private fun handleGift(response: com.jalnetix.bundesliga.data.model.entities_responses.GiftResponse?) {
        if (response != null) {
            val isLive = response.isLive ?: false
            val isSponsored = response.isSponsored ?: false
            val intent = if (isLive) {
                if (isSponsored) {
                    SponsoredDailyBonusActivity.createIntent(this, response)
                } else {
                    DailyBonusActivity.createIntent(this, DailyBonusData(listOf(LeagueBonusData(this.getPrefs().getActiveLeagueId(), null,
                            response.level ?: 0, response.amount ?: 0, null)), null, null, null))
                }
            } else if (isSponsored) {
                SponsoredDailyBonusActivity.createIntent(this, response)
            } else {
                DailyBonusActivity.createIntent(this, DailyBonusData(listOf(LeagueBonusData(this.getPrefs().getActiveLeagueId(), null,
                        response.level ?: 0, response.amount ?: 0, null)), null, null, null))
            }
            ActivityNavigator.start(this, intent, NavigationTransition.NONE)
        } else {
            this.onTrialPending()
        }
    }

    /**
     * Removes the loaded ad views and hides the ad layout; a new banner is built only when the
     * banner LiveData emits again.
     */
    private fun closeAdFromUi(binding: MainNavigationBinding) {
        binding.adContainer.removeAllViewsInLayout()
        binding.adLayout.visibility = View.GONE
    }

    /**
     * The screen view is tracked even if it was tracked before. The add-league sheet replaces the
     * share sheet and the panel opens while the league list refreshes.
     */
    private fun openLeagueDetailsFromUi(binding: MainNavigationBinding) {
        this.trackFirebaseScreenEvent(FirebaseScreen.NAVIGATION, forceTrack = true)
        binding.addLeague.root.visible()
        binding.shareLeague.root.gone()
        binding.slidingPanel.isEnabled = true
        binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        this.getMainViewModel().refresh()
    }

    companion object {
        fun getIntent(from: Context): Intent {
            return Intent(from, MainNavigationActivity::class.java)
        }

        /**
         * The flag is stored as a nullable Boolean extra under "NEW_LEAGUE_CREATED".
         */
        fun getNewLeagueIntent(from: Context, newLeagueCreated: Boolean?): Intent {
            val intent = Intent(from, MainNavigationActivity::class.java)
            intent.putExtra("NEW_LEAGUE_CREATED", newLeagueCreated)
            return intent
        }

        /**
         * A non-null deeplink extra is handled by handleDeeplink during initUi; the invite and
         * challenge codes travel under their own keys.
         */
        fun getInviteIntent(from: Context, inviteCode: String?, challengeCode: String?, deeplink: String? = null): Intent {
            val intent = Intent(from, MainNavigationActivity::class.java)
            intent.putExtra("bundle_invite_code", inviteCode)
            intent.putExtra("bundle_challenge_code", challengeCode)
            intent.putExtra("deeplink", deeplink)
            return intent
        }

        /**
         * Passing a null challengeId makes readIntentExtras fall back to loadData instead of
         * joining a challenge.
         */
        fun getPlayerIntent(from: Context, challengeId: String?, playerId: String): Intent {
            val intent = Intent(from, MainNavigationActivity::class.java)
            intent.putExtra("challenge_id", challengeId)
            intent.putExtra("player_id", playerId)
            return intent
        }
    }
}
