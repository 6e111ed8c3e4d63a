/*
 * Hosts a pager of matches, table and top-player pages, opened through createIntent with a
 * starting screen and match-day values that onCreate reads before building the UI. View-model
 * output goes to an EventDispatcher whose listener reposts each event on the default EventBus. The
 * activity subscribes to that bus while started, toggling the loading overlay and locking swipes
 * and tabs. Page changes log an analytics screen and post a ScreenTypeEvent. PubNub updates pause
 * and resume with the activity.
 */
package com.jalnetix.bundesliga.modules.main.bundesliga.details.overview.view

import adapter.DetailsPagerAdapter
import analytics.AnalyticsScreen
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import bundesliga.BundesligaViewModel
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import app.ui.binding.BundesligaDetailsBinding
import events.EventDispatcher
import events.EventListener
import events.LoadingStateEvent
import events.SwipeLockEvent
import helpers.ActivityNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pubnub.PubNubViewModel
import viewmodel.ViewModelEvent

class BundesligaDetailsActivity : BaseActivity() {
    private lateinit var viewModel: BundesligaViewModel
    private lateinit var pubnubViewModel: PubNubViewModel
    private lateinit var binding: BundesligaDetailsBinding

    /**
     * Events dispatched here reach onEvent only by way of the EventBus, and only while the
     * activity is registered between onStart and onStop.
     */
    private val presenter = EventDispatcher(EventForwarder())

    private lateinit var screenType: BundesligaDetailsScreenType
    private var currentMatchDay = 0
    private var selectedMatchDayTopPlayers: Int? = null

    class EventForwarder : EventListener {
        override fun postEvent(event: ViewModelEvent?) {
            event?.let { EventBus.getDefault().post(it) }
        }
    }

    companion object {
        private const val KEY_SCREEN_TYPE = "KEY_SCREEN_TYPE"
        private const val KEY_CURRENT_MATCH_DAY = "KEY_CURRENT_MATCH_DAY"
        private const val KEY_SELECTED_MATCH_DAY_TOP_PLAYERS = "KEY_SELECTED_MATCH_DAY_TOP_PLAYERS"

        /**
         * selectedMatchDayTopPlayers is a nullable Int, so it goes in as a Serializable extra and
         * is read back with getSerializable.
         */
        fun createIntent(context: Context?, type: BundesligaDetailsScreenType, currentMatchDay: Int, selectedMatchDayTopPlayers: Int?) =
            Intent(context, BundesligaDetailsActivity::class.java).apply {
                putExtra(KEY_SCREEN_TYPE, type)
                putExtra(KEY_CURRENT_MATCH_DAY, currentMatchDay)
                putExtra(KEY_SELECTED_MATCH_DAY_TOP_PLAYERS, selectedMatchDayTopPlayers)
            }
    }

    private fun readArguments() {
        intent?.extras?.apply {
            // The screen type extra is required: the cast fails when it is absent, and initUi
            // reads the lateinit screenType. A missing match day reads as 0.
            screenType = getSerializable(KEY_SCREEN_TYPE) as BundesligaDetailsScreenType
            currentMatchDay = getInt(KEY_CURRENT_MATCH_DAY)

            // A missing or non-Int value leaves selectedMatchDayTopPlayers null.
            getSerializable(KEY_SELECTED_MATCH_DAY_TOP_PLAYERS)?.let { param ->
                if (param is Int) selectedMatchDayTopPlayers = param
            }
        }
    }

    // Tabs live in the tab layout's first child strip
    private fun setTabsClickable(clickable: Boolean) {
        // The cast assumes the tab layout's first child is a LinearLayout holding one view per
        // tab.
        binding.tabLayout.getChildAt(0).run {
            this as LinearLayout
            this.isEnabled = false

            val tabCount = this.childCount

            for (index in 0 until tabCount) {
                this.getChildAt(index).isClickable = clickable
            }
        }
    }

    /**
     * Logs the analytics screen for the page just shown, using the challenge variant when the view
     * model reports challenge mode. Positions other than 0 to 2 log nothing.
     */
    private fun onTabSelected(position: Int) {
        when (position) {
            0 -> if (viewModel.isChallengeMode()) {
                trackFirebaseScreenEvent(AnalyticsScreen.CHALLENGE_BUNDESLIGA_MATCHES, forceTrack = true)
            } else {
                trackFirebaseScreenEvent(AnalyticsScreen.BUNDESLIGA_MATCHES, forceTrack = true)
            }
            1 -> if (viewModel.isChallengeMode()) {
                trackFirebaseScreenEvent(AnalyticsScreen.CHALLENGE_BUNDESLIGA_RANKING, forceTrack = true)
            } else {
                trackFirebaseScreenEvent(AnalyticsScreen.BUNDESLIGA_RANKING)
            }
            2 -> if (viewModel.isChallengeMode()) {
                trackFirebaseScreenEvent(AnalyticsScreen.CHALLENGE_BUNDESLIGA_TOP_PLAYERS, forceTrack = true)
            } else {
                trackFirebaseScreenEvent(AnalyticsScreen.BUNDESLIGA_TOP_PLAYERS, forceTrack = true)
            }
        }
    }

    /**
     * Both observers are tied to this activity's lifecycle, so values arrive only while it is at
     * least started. Each value goes through the presenter and so onto the EventBus.
     */
    private fun bindViewModel() {
        pubnubViewModel.newsItems.observe(this) { newsFeedItem ->
            presenter.dispatchNewsFeedItem(newsFeedItem)
        }

        viewModel.events.observe(this) { event ->
            presenter.dispatchEvent(event)
        }
    }

    /**
     * Receives every object posted on the default bus, including this activity's own
     * ScreenTypeEvent, but acts only on loading and swipe-lock events. A lock also makes the tabs
     * unclickable, so the page cannot be changed by tapping either.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: Any) {
        if (e is LoadingStateEvent) {
            binding.loadingView.visibility = if (e.isLoading) View.VISIBLE else View.GONE
        } else if (e is SwipeLockEvent) {
            binding.viewPager.run {
                isSwipeLocked = e.isLocked
                setTabsClickable(!e.isLocked)
            }
        }
    }

    private fun setupTitle() {
        binding.tvTitle.text = App.instance.component
            .bundesliga
            .title
            ?: getString(R.string.bundesliga)
    }

    override fun initUi() {
        setupTitle()

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.viewPager.run {
            // Keeps up to three pages on each side of the current one, so neighbouring pages are
            // kept rather than rebuilt when switching.
            offscreenPageLimit = 3
            adapter = DetailsPagerAdapter(supportFragmentManager, this@BundesligaDetailsActivity).apply {
                setCurrentMatchDay(currentMatchDay)
                setSelectedMatchDayTopPlayers(selectedMatchDayTopPlayers)
            }
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // no op
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // no op
                }

                override fun onPageSelected(position: Int) {
                    // Any position above 1 is treated as TOP_PLAYERS before the ScreenTypeEvent is
                    // posted on the bus.
                    val screen = when (position) {
                        0 -> BundesligaDetailsScreenType.MATCHES
                        1 -> BundesligaDetailsScreenType.TABLE
                        else -> BundesligaDetailsScreenType.TOP_PLAYERS
                    }

                    onTabSelected(position)
                    EventBus.getDefault().post(ScreenTypeEvent(screen))
                }
            })

            // The listener is not called for the page already shown when it is attached, so the
            // first page is logged here. Moving to page 1 or 2 below goes through onPageSelected
            // instead.
            if (currentItem == 0) {
                onTabSelected(0)
            }
        }

        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // This runs after the listener is attached, so jumping to the requested tab is logged and
        // announced.
        when (screenType) {
            BundesligaDetailsScreenType.MATCHES -> {
                binding.viewPager.currentItem = 0
            }
            BundesligaDetailsScreenType.TABLE -> {
                binding.viewPager.currentItem = 1
            }
            BundesligaDetailsScreenType.TOP_PLAYERS -> {
                binding.viewPager.currentItem = 2
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BundesligaDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(BundesligaViewModel::class.java)
        pubnubViewModel = ViewModelProvider(this).get(PubNubViewModel::class.java)

        // Arguments must be read before initUi, which uses screenType and the match-day values to
        // set up the pager.
        readArguments()
        initUi()
        bindViewModel()
    }

    override fun onPause() {
        // PubNub updates stop while the activity is out of the foreground and restart in onResume.
        pubnubViewModel.pauseUpdates()
        super.onPause()
    }

    override fun onResume() {
        pubnubViewModel.resumeUpdates()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered checks keep register and unregister balanced, since EventBus throws
        // when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * Back, whether from the button or the system, goes through ActivityNavigator with the NATURAL
     * transition and skips the default handler.
     */
    override fun onBackPressed() {
        ActivityNavigator.goBack(this, ActivityNavigator.TransitionType.NATURAL)
    }
}
