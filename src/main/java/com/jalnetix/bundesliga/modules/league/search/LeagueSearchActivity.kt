/*
 * Lets the user search all leagues, inspect one in a sliding panel and then ask to join it or
 * withdraw the request. Typed text goes through SearchTextWatcher into LeagueSearchViewModel, and
 * paged results come back into LeagueAdapter. Tapping a row fills the panel and calls
 * selectLeague; the leagueInformation reply then sets up the join button. A join reported through
 * betaLeagueJoined is sent back to the caller as JSON under result code 265. leagueId,
 * competitionId and selectedLeague hold the tapped league between these callbacks, and onCreate
 * must set binding before anything reads it.
 */
package com.jalnetix.bundesliga.modules.league.search

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.GameplayMode
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.payment.CalriVikActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import helpers.ActivityNavigator
import helpers.AnalyticsLogger
import helpers.AnalyticsTracker
import util.DateFormatter
import helpers.DialogHelper
import app.util.ImageLoader
import helpers.ImageUrls
import helpers.KeyboardUtils
import helpers.SpacingItemDecoration
import util.StringUtils
import app.util.setVisible
import app.ui.binding.ActivityLeagueSearchBinding
import calrivik.CalriVikHost
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import config.AppConfigurationViewModel
import java.util.Locale

/**
 * LeagueSearchActivity
 *
 * A screen displays the user possibility to search for a league
 * from all the available leagues.
 *
 */
class LeagueSearchActivity : BaseActivity(), CalriVikHost {
    /**
     * Set in onCreate; the adapter listener and SearchTextWatcher read it, so any use before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityLeagueSearchBinding
    private lateinit var viewModel: LeagueSearchViewModel
    private lateinit var appConfigurationViewModel: AppConfigurationViewModel

    /**
     * Set when a row is tapped and cleared when the panel collapses; the withdraw action sends
     * this value to leaveLeague.
     */
    private var leagueId: String? = null
    /**
     * Read when the configuration arrives, to pick the budget entry whose competitionId matches
     * the tapped league.
     */
    private var competitionId: String? = null
    /**
     * Passed to requestJoin when the join button is pressed.
     */
    private var selectedLeague: LeagueData? = null

    /**
     * Built when the activity object is created; the listener only touches binding once a row is
     * tapped, by which point onCreate has run.
     */
    private val adapter = LeagueAdapter().apply {
        setListener(object : ZenneRiaListener {
            override fun onLeagueSelected(leagueData: LeagueData?) {
                with(binding) {
                    KeyboardUtils.hideKeyboard(edittextSearch)
                    selectedLeague = leagueData
                    leagueId = leagueData?.leagueId
                    competitionId = leagueData?.competitionId
                    layoutSlidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                    leagueInformationView.textviewLeagueTitle.text = leagueData?.name
                    leagueInformationView.textviewLeagueSubtitle.text = leagueData?.creator
                    // The comparison with true makes a null league or a null flag count as not
                    // beta, so the beta views stay hidden.
                    val isBetaLeague = (selectedLeague?.isBetaLeague == true)
                    leagueInformationView.betaIndicatorTextView.setVisible(isBetaLeague)
                    leagueInformationView.betaInfoDescriptionTextView.setVisible(isBetaLeague)
                    leagueInformationView.betaInfoDescriptionPointsTextView.setVisible(isBetaLeague)
                    // Finds the configuration entry for this competition and divides its budgets
                    // by 1,000,000 with integer division, so 150,000,000 shows as 150; with no
                    // matching entry the budget shows 0.
                    appConfigurationViewModel.configurationLiveData.observe(this@LeagueSearchActivity) {
                        val budgetConfiguration =
                            it?.configurations?.firstOrNull { it?.competitionId == competitionId }
                        val teamDrawModeBudget = budgetConfiguration?.teamDrawModeBudget?.div(1000000) ?: 0
                        val moneyModeNoTeamBudget = budgetConfiguration?.moneyModeNoTeamBudget?.div(1000000) ?: 0
                        // Uses the team draw budget when the league's mode is WITH_TEAM and the
                        // money mode budget otherwise, filling the format placeholder in the
                        // string resource.
                        leagueInformationView.textviewBudget.text =
                            getString(R.string.league_search_team_cap).format(if(leagueData?.gameplayMode == GameplayMode.WITH_TEAM) teamDrawModeBudget else moneyModeNoTeamBudget)
                    }
                    // Called after the observer is registered, so the loaded configuration reaches
                    // the budget text.
                    appConfigurationViewModel.loadConfiguration()
                    // The logo address is built from the competition id; if loading fails the
                    // lmd_background drawable is shown instead.
                    ImageLoader.loadWithError(
                        leagueInformationView.imageviewLogo.context,
                        ImageUrls.logoUrl(leagueData?.competitionId),
                        R.drawable.lmd_background,
                        leagueInformationView.imageviewLogo
                    )
                    // The stored creation string is parsed and then formatted against the current
                    // time; the "%s" pattern passes the result through unchanged.
                    leagueInformationView.textviewCreationDate.text = String.format(
                        Locale.getDefault(),
                        "%s",
                        DateFormatter.format(
                            this@LeagueSearchActivity,
                            DateFormatter.parse(leagueData?.creationString),
                            DateFormatter.now()
                        )
                    )
                    // The membership details for this league arrive later through the
                    // leagueInformation observer in bindViewModel.
                    viewModel.selectLeague(leagueData)
                }
            }
        })
    }

    /**
     * Called from onCreate once binding exists; it wires the list, the search field and the panel
     * listener.
     */
    override fun initUi() {
        with(binding) {
            recyclerviewLeagues.adapter = adapter
            recyclerviewLeagues.layoutManager = LinearLayoutManager(
                this@LeagueSearchActivity
            )
            recyclerviewLeagues.addItemDecoration(
                SpacingItemDecoration(
                    this@LeagueSearchActivity,
                    R.dimen.eight_dp,
                    0
                )
            )
            // With no item animator, rows change without animation when a new page or result set
            // is submitted.
            recyclerviewLeagues.itemAnimator = null
            edittextSearch.addTextChangedListener(SearchTextWatcher(binding, this@LeagueSearchActivity))
            // AllCaps upper-cases input before afterTextChanged runs, so every query sent to the
            // view model is upper case.
            edittextSearch.filters = arrayOf(InputFilter.AllCaps())
            imageviewClear.setOnClickListener { onClearClicked() }
            imageviewBack.setOnClickListener { onBackPressed() }
            layoutSlidingPanel.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(panel: View?, slideOffset: Float) { }

                // On collapse the league id and the join click handler are cleared, so a press on
                // a hidden button cannot act on the league shown before.
                override fun onPanelStateChanged(panel: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) {
                    if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        leagueId = null
                        leagueInformationView.buttonJoinLeague.setOnClickListener(null)
                    }
                }
            })
        }
    }

    /**
     * Clearing the text runs afterTextChanged at once, which tints the icon white and sends an
     * empty query. The tint at 136 runs after that, so the icon ends up steel. If the field is
     * already blank the text is left alone and only the tint changes.
     */
    private fun onClearClicked() {
        with(binding) {
            if (StringUtils.isNotBlank(edittextSearch.text?.toString())) {
                edittextSearch.text = null
            }
            imageviewClear.setColorFilter(
                resources.getColor(R.color.kb_04_steel),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    /**
     * Required by CalriVikHost; it opens CalriVikActivity with the natural transition.
     */
    override fun openCalriVik() {
        val intent = CalriVikActivity.getLaunchIntent(this)
        ActivityNavigator.startActivity(this, intent, ActivityNavigator.TransitionType.NATURAL)
    }

    /**
     * The order matters: the binding is inflated, then both view models are obtained, then views
     * are wired, and only then are observers attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeagueSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(LeagueSearchViewModel::class.java)
        appConfigurationViewModel = ViewModelProvider(this).get(AppConfigurationViewModel::class.java)
        initUi()
        bindViewModel()
        trackFirebaseScreenEvent(AnalyticsScreen.JOIN_LEAGUE_SEARCH, emptyArray<AnalyticsParam>(), true)
    }

    /**
     * Every observer is bound to this activity's lifecycle, so updates stop once it is destroyed.
     */
    private fun bindViewModel() {
        viewModel.apply {
            // pagedLeagues is nullable; when it is null no list observer is added and the list
            // stays empty.
            pagedLeagues?.observe(this@LeagueSearchActivity, adapter::submitList)
            liveDataAppUser.observe(this@LeagueSearchActivity) {
                adapter.setAppUser(it)
            }
            collapsePanelEvent.observe(this@LeagueSearchActivity) {
                with(binding) {
                    layoutSlidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
            }
            // Shows the pro dialog and passes whether the emitted user is pro.
            proUserEvent.observe(this@LeagueSearchActivity) {
                DialogHelper.showProDialog(supportFragmentManager,
                    it.isPro(),
                    this@LeagueSearchActivity)
            }
            // The analytics event is logged only for beta leagues. Every emission collapses the
            // panel, returns the league as JSON under result_league_data with code 265 and closes
            // the screen; for a null value Gson writes the text null.
            betaLeagueJoined.observe(this@LeagueSearchActivity) {
                if (it != null && it.isBetaLeague) {
                    AnalyticsLogger.logEvent("KB4 Beta league joined", hashMapOf<String, Any>("ID" to it.leagueId, "Name" to it.name))
                }
                with(binding) {
                    layoutSlidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                    val data = Intent()
                    data.putExtra("result_league_data", Gson().toJson(it))
                    setResult(265, data)
                    AnalyticsTracker.trackEvent("ynn8xv")
                    onBackPressed()
                }
            }
            // Members show as active/max, for example 12/20. A request status of 0 shows the join
            // label and any other value shows the withdraw label. A user status of 1 removes the
            // click handler and greys the button; otherwise a press calls requestJoin or
            // leaveLeague, depending on the request status.
            leagueInformation.observe(this@LeagueSearchActivity) {
                with(binding) {
                    leagueInformationView.apply {
                        textViewMembersCount.text = "${it.activeUsers}/${it.maxUsers}"
                        buttonJoinLeague.setText(if (it.leagueRequestStatus == 0)
                            R.string.kb3_league_search__league_info__join else R.string.anfrage_zur_ckziehen)
                        if (it.leagueUserStatus == 1) {
                            buttonJoinLeague.setOnClickListener(null)
                            buttonJoinLeague.setBackgroundResource(R.drawable.league_invite_button_disabled)
                        } else {
                            buttonJoinLeague.setBackgroundResource(R.drawable.league_invite_button)
                            buttonJoinLeague.setOnClickListener { view ->
                                if (it.leagueRequestStatus == 0) {
                                    viewModel.requestJoin(selectedLeague)
                                } else {
                                    viewModel.leaveLeague(leagueId)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * super is not called; ActivityNavigator handles closing the screen and its transition.
     */
    override fun onBackPressed() {
        // Navigate back
        ActivityNavigator.goBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    // region Static functions & Constants
    companion object {

        /**
         * Creates a new intent to open
         * this Activity
         * @param from
         */
        fun newIntent(from: Context): Intent {
            // Carries no extras; this screen needs no input to start.
            return Intent(from, LeagueSearchActivity::class.java)
        }

    }

    // endregion

    private class SearchTextWatcher(private val binding: ActivityLeagueSearchBinding, private val activity: LeagueSearchActivity) :
        TextWatcher {
        /**
         * A non-blank query tints the clear icon steel and a blank one tints it white. The text is
         * forwarded on every change, including the empty string after clearing, so the results
         * follow the field.
         */
        override fun afterTextChanged(s: Editable?) {
            binding.apply {
                if (StringUtils.isNotBlank(s?.toString())) {
                    imageviewClear.setColorFilter(
                        activity.resources.getColor(R.color.kb_04_steel),
                        PorterDuff.Mode.SRC_ATOP
                    )
                } else {
                    imageviewClear.setColorFilter(
                        activity.resources.getColor(R.color.white),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                activity.viewModel.setSearchQuery(s.toString())
            }
        }
        /**
         * These two callbacks are required by TextWatcher and are left empty; only
         * afterTextChanged is used.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
