/*
 * Shows one player's live point events as a list below a player header, filled both from a backend
 * fetch and from live pushed events. onCreate reads the player id and an optional LivePlayer from
 * the intent into PlayerPointsViewModel, then builds the UI and the observers. Each onResume
 * fetches again, subscribes to the live event bus and may start the overlay. onPause unsubscribes
 * and clears the shared handler. Fetched events replace the adapter's list after sorting, while
 * pushed events are filtered and inserted at the top. For a live player, positionRunnable keeps
 * reposting itself every 3000 ms to move headerContainer.
 */
package com.jalnetix.bundesliga.modules.main.live.details

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.AbsListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.common.constants.enums.PlayerEventType
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import com.jalnetix.bundesliga.modules.main.team.components.webview.WebViewActivity
import com.jalnetix.bundesliga.ui.customView.IndexScrollingListView
import notifications.PayloadType
import helpers.ActivityNavigator
import helpers.DimenUtils
import utils.EventSorter
import app.util.ImageLoader
import utils.ListEventInserter
import helpers.ProgressAnimator
import util.StringUtils
import pubnub.LiveEventBusViewModel
import com.jalnetix.bundesliga.ui.livematch2.widget.PlayerCenterHeader
import util.ColorResolver
import app.ui.binding.LmdPlayerPointsBinding
import analytics.AnalyticsParam
import analytics.AnalyticsScreen
import listeners.ItemInserter
import listeners.PlayerCenterHeaderListener
import adapters.PlayerPointsAdapter
import viewmodels.PlayerPointsViewModel
import ui.OnPositionChangedListener
import app.events.LiveEvent
import app.events.event
import app.events.messages
import app.events.notificationPayloadType
import app.events.playerId
import app.events.points
import live.LivePlayer
import navigation.PlayerNavigator
import java.util.Locale

class LMDPlayerPointsActivity : BaseActivity(), ItemInserter, PlayerCenterHeaderListener, OnPositionChangedListener {
    private var playerHeader: PlayerCenterHeader? = null
    private var indexScroller: ListEventInserter? = null
    private lateinit var binding: LmdPlayerPointsBinding
    private lateinit var viewModel: PlayerPointsViewModel
    private lateinit var pubNubViewModel: LiveEventBusViewModel
    private val adapter = PlayerPointsAdapter()
    private val handler = Handler()
    /**
     * updateHeaderPosition posts this runnable again, so once it is started it loops until the
     * handler is cleared.
     */
    private val positionRunnable = Runnable {
        updateHeaderPosition()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LmdPlayerPointsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(PlayerPointsViewModel::class.java)
        pubNubViewModel = ViewModelProvider(this).get(LiveEventBusViewModel::class.java)
        // Must run before initUi, because setupHeader and the adapter's challenge mode read values
        // that these extras fill in.
        readIntentExtras()
        initUi()
        bindViewModel()
        if (viewModel.isChallengeMode) {
            trackFirebaseScreenEvent(AnalyticsScreen.CHALLENGE_LIVE_PLAYER_CENTER, emptyArray<AnalyticsParam>(), true)
        } else {
            trackFirebaseScreenEvent(AnalyticsScreen.LIVE_PLAYER_CENTER, emptyArray<AnalyticsParam>(), true)
        }
    }

    override fun onPause() {
        super.onPause()
        unsubscribePubNub()
        stopPositionUpdates()
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on creation, so returning to the screen reloads the
        // events.
        fetchData()
        subscribePubNub()
        showLiveOverlay()
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    public override fun onBackPressed() {
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    private fun fetchData() {
        viewModel.getDataFromBackend()
    }

    /**
     * Despite its name, this opens the player screen, passing the id as a string.
     */
    private fun showToast(playerId: Int) {
        PlayerNavigator.openPlayer(this, playerId.toString())
    }

    private fun setupHeader() {
        // A header is only built when a LivePlayer extra was present. Without one, playerHeader
        // stays null, overlay positioning does nothing, and processEvent drops events for the
        // player.
        viewModel.livePlayer?.let { lp ->
            playerHeader = PlayerCenterHeader(this).apply {
                setIsChallengeMode(viewModel.isChallengeMode)
                setPlayer(lp)
                setPlayerCenterHeaderListener(this@LMDPlayerPointsActivity)
                setLive(lp.isLive)
                setChallengeMode(viewModel.isChallengeMode)
                binding.listView.addHeaderView(this)
            }
        }
    }

    private fun updateEvents(events: List<LiveEvent>?) {
        if (events != null) {
            // Sorts the list first, then hands it to the adapter, and finally rechecks the live
            // overlay.
            EventSorter.sort(
                events
            )
            adapter.setEvents(events)
            showLiveOverlay()
        }
    }

    public override fun initUi() {
        binding.listView.keepScreenOn = true
        binding.listView.setOnPositionChangedListener(this)
        setupHeader()
        adapter.setChallengeMode(viewModel.isChallengeMode)
        binding.listView.adapter = adapter
        // The list view is registered to hear layout passes of headerContainer.
        binding.headerContainer.viewTreeObserver?.addOnGlobalLayoutListener(binding.listView)
        indexScroller = ListEventInserter(binding.listView, this)
        binding.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Each scroll moves the overlay again so it follows the header.
                updateOverlayPosition()
            }
        })
        binding.pointsButton.setOnClickListener { openPointsTable() }
        binding.backButton.setOnClickListener { onBackPressed() }
        updateOverlayPosition()
        ImageLoader.loadDrawable(binding.backgroundImage, getDrawable(R.drawable.lmd_player_center_background)!!)
        binding.backgroundImage.setColorFilter(
            ColorResolver.getColor(this, R.color.kb_02_ink_old),
            PorterDuff.Mode.LIGHTEN
        )
    }

    private fun openPointsTable() {
        ActivityNavigator.navigateTo(this, WebViewActivity.createIntent(
            this,
            resources.getString(R.string.points),
            "https://www.fantasy-points.example/punkte-tabelle-mobile"), ActivityNavigator.TransitionType.NATURAL)
    }

    private fun readIntentExtras() {
        // A missing PLAYER_ID yields 0, and livePlayer is only set when the extra really is a
        // LivePlayer.
        intent?.extras?.let {
            viewModel.playerId = it.getInt("PLAYER_ID")
            if (it.containsKey("LIVE_PLAYER_LIVE_DATA")) {
                val player = it.getSerializable("LIVE_PLAYER_LIVE_DATA")
                if (player is LivePlayer) {
                    viewModel.livePlayer = player
                }
            }
        }
    }

    private fun handleNotification(event: LiveEvent?) {
        if (event != null) {
            // Only payload type 3 or the Messages type is handled. The event itself is processed,
            // then each nested message, and the adapter is refreshed once at the end.
            if (event.notificationPayloadType == 3 || event.notificationPayloadType == PayloadType.Messages.type) {
                processEvent(event)
                event.messages?.forEach { processEvent(it) }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun showLiveOverlay() {
        viewModel.livePlayer?.let {
            // A null isLive counts as not live.
            if (it.isLive == true) {
                binding.liveOverlay.visibility = View.VISIBLE
                // Clears any pending run first so that only one position loop is active; the first
                // header move comes 3000 ms later.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(positionRunnable, 3000)
            }
        }
    }

    private fun subscribePubNub() {
        pubNubViewModel.subscribe()
    }

    private fun unsubscribePubNub() {
        pubNubViewModel.unsubscribe()
    }

    private fun stopPositionUpdates() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun processEvent(event: LiveEvent?) {
        // MatchSecondHalfStarted is always dropped.
        if (event != null && event.event != PlayerEventType.MatchSecondHalfStarted) {
            if (StringUtils.isNullOrEmpty(event.playerId)) {
                // Events without a player id are kept only when they mark the start or end of the
                // first half or the end of the second half.
                if (event.event == PlayerEventType.MatchFirstHalfStarted || event.event == PlayerEventType.MatchFirstHalfFinished || event.event == PlayerEventType.MatchSecondHalfFinished) {
                    addEventToAdapter(event)
                }
            } else if (StringUtils.areEqual(event.playerId, viewModel.playerId?.toString())) {
                playerHeader?.let {
                    it.addPoints(event.points)
                    addEventToAdapter(event)
                }
            }
        }
    }

    private fun bindViewModel() {
        viewModel.eventsLiveData.observe(this) { matchEvents ->
            binding.liveOverlay.visibility = if (matchEvents.events.isNotEmpty()) View.VISIBLE else View.GONE
            updateEvents(matchEvents.events)
            playerHeader?.bindTeams(matchEvents.teamFirst, matchEvents.teamSecond)
        }
        pubNubViewModel.liveEvents.observe(this) { handleNotification(it) }
    }

    override fun addItem(position: Int, itemToAdd: Any) {
        val event = itemToAdd as LiveEvent
        // Shift by one to account for the list header
        val normalizedPosition: Int = if (position != 0) position - 1 else position
        adapter.insertEvent(event, normalizedPosition)
        adapter.notifyDataSetChanged()
    }

    override fun onPlayerImageClicked(playerId: Int) {
        showToast(playerId)
    }

    private fun addEventToAdapter(event: LiveEvent?) {
        // An empty adapter takes the event directly at index 0. Otherwise it goes through the
        // inserter at position 1, the first row after the header.
        if (adapter.count == 0) {
            adapter.insertEvent(event, 0)
        } else {
            indexScroller?.insertEventAt(event, 1)
        }
    }

    override fun onPositionChanged(listView: IndexScrollingListView, position: Int, scrollBarPanel: View) {
        // The list position counts the header row, so one is subtracted before asking the adapter.
        // A minute of 37 is shown as "37'".
        val minute = adapter.getMinuteAt(position -1)
        // 1337 marks entries without a minute
        if (minute != 1337) {
            val textView = scrollBarPanel as TextView
            textView.text = String.format(Locale.getDefault(), "%1\$d'", minute)
        } else {
            scrollBarPanel.visibility = View.GONE
        }
    }

    private fun updateOverlayPosition() {
        playerHeader?.let {
            // This works out to y plus the larger half of the height. For example, y = -40 and
            // height = 200 give 60, while y = -150 gives -50, which is clamped to 0.
            val newY = it.y + it.height - it.height / 2
            binding.liveOverlay.y = if (newY > 0) newY else 0f
        }
    }

    private fun updateHeaderPosition() {
        playerHeader?.let {
            val newY = it.y + it.height - it.height / 2
            // A non-positive result moves the container to -200 instead of 0. After the animation
            // starts, the method schedules itself again.
            binding.headerContainer.y = if (newY > 0) newY else -200f
            ProgressAnimator.animate(binding.headerContainer, DimenUtils.getScreenHeight(), 2000)
            handler.postDelayed(positionRunnable, 3000)
        }
    }

    companion object Launcher {
        /**
         * Uses the same extra keys that readIntentExtras reads.
         */
        fun createIntent(context: Context,
                         playerId: Int?,
                         livePlayer: LivePlayer?): Intent =
            Intent(context, LMDPlayerPointsActivity::class.java).apply {
                putExtra("PLAYER_ID", playerId)
                putExtra("LIVE_PLAYER_LIVE_DATA", livePlayer)
            }
    }
}
