/*
 * Shows league details in a paged, tabbed screen, picking the starting page from an intent extra
 * and passing data on to the pages over the default EventBus. onCreate inflates the binding, gets
 * both view models, reads the extras, builds the pager and then starts observing, in that order,
 * because initUi needs the extras already read. Realtime events from the PubNub view model and
 * manager events from the league view model each go to the dispatcher first and are then reposted
 * unchanged on the bus. The activity is on the bus only between onStart and onStop, and keeps the
 * realtime feed connected only while resumed.
 */
package com.jalnetix.bundesliga.modules.main.league.details.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import appevents.EventTracker
import appevents.SwipeDisabledEvent
import appevents.SwipeEnabledEvent
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.modules.base.activity.BaseActivity
import app.ui.binding.ActivityLeagueDetailsBinding
import leagueadapter.LeagueDetailsPagerAdapter
import leagueevents.LeagueEventDispatcher
import leagueevents.LeagueTab
import leagueevents.ManagersListener
import leagueevents.TabSelectedEvent
import ranking.ManagerRanking
import leaguemodel.UserReferenceData
import leaguescreen.LeagueScreenType
import leaguescreen.ManagersListEvent
import leagueviewmodel.LeagueViewModel
import helpers.ActivityNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pubnub.PubNubViewModel

class LeagueDetailsActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys here must match the ones readIntentExtras looks up, and the values are
         * read back with getSerializable.
         */
        fun createIntent(context: Context?, screenType: LeagueScreenType, userReferenceData: UserReferenceData?): Intent {
            return Intent(context, LeagueDetailsActivity::class.java).apply {
                putExtra("KEY_LEAGUE_SCREEN_TYPE", screenType)
                putExtra("UserReferenceData", userReferenceData)
            }
        }
    }

    /**
     * Turns each managers list from the dispatcher into a ManagersListEvent on the default bus, so
     * subscribers get it without a reference to this activity.
     */
    private val dispatcher = LeagueEventDispatcher(object : ManagersListener {
        override fun onManagersList(managersList: ArrayList<ManagerRanking>) {
            EventBus.getDefault().post(ManagersListEvent(managersList))
        }
    })

    private var userReferenceData: UserReferenceData? = null
    private lateinit var binding: ActivityLeagueDetailsBinding
    private lateinit var pubnubViewModel: PubNubViewModel
    private lateinit var leagueViewModel: LeagueViewModel

    /**
     * The screen-type extra is required: readIntentExtras assigns this field only when that extra
     * is present and has the right type, and initUi reads it unconditionally, so an unset field
     * throws there.
     */
    private lateinit var screenType: LeagueScreenType

    /**
     * The safe casts skip a missing or wrongly typed value, so that field keeps its previous state
     * and userReferenceData can stay null.
     */
    private fun readIntentExtras() {
        intent?.extras?.let { bundle ->
            (bundle.getSerializable("KEY_LEAGUE_SCREEN_TYPE") as? LeagueScreenType)?.let { screenType = it }
            (bundle.getSerializable("UserReferenceData") as? UserReferenceData)?.let { userReferenceData = it }
        }
    }

    private fun setTabsClickable(clickable: Boolean) {
        // Expects the first child of c to be a LinearLayout, or the cast throws; the container and
        // every child view get the same flag.
        val viewGroup = binding.c.getChildAt(0) as LinearLayout
        viewGroup.isEnabled = clickable
        for (i in 0 until viewGroup.childCount) {
            viewGroup.getChildAt(i).isClickable = clickable
        }
    }

    private fun bindViewModel() {
        // True selects the midnight colour and false the smoke colour for the pager background.
        leagueViewModel.midnightTheme.observe(this) {
            binding.e.setBackgroundColor(
                resources.getColor(
                    if (it) R.color.kb_08_midnight else R.color.kb_02_smoke,
                ),
            )
        }

        pubnubViewModel.events.observe(this) {
            dispatcher.dispatchNewsFeedItem(it)
            EventBus.getDefault().post(it)
        }

        leagueViewModel.managerEvents.observe(this) {
            dispatcher.dispatchManagerEvent(it)
            EventBus.getDefault().post(it)
        }
    }

    override fun initUi() {
        binding.e.run {
            // The pager keeps up to three pages on each side of the current one alive instead of
            // recreating them.
            offscreenPageLimit = 3
            adapter = LeagueDetailsPagerAdapter(supportFragmentManager, this@LeagueDetailsActivity, userReferenceData)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    EventBus.getDefault().post(
                        TabSelectedEvent(
                            when (position) {
                                // Only position 0 maps to TABLE; positions 1, 2 and any higher all
                                // post STATISTICS.
                                0 -> LeagueTab.TABLE
                                else -> LeagueTab.STATISTICS
                            },
                        ),
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

        binding.c.setupWithViewPager(binding.e)

        binding.b.setOnClickListener(this::onBackClick)

        // TABLE opens page 0 and BATTLE page 1; any other type leaves the pager on its default
        // page.
        when (screenType) {
            LeagueScreenType.TABLE -> binding.e.currentItem = 0
            LeagueScreenType.BATTLE -> binding.e.currentItem = 1
            else -> { /* do nothing */
            }
        }
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * Both the back button and system back come here; the event is tracked once and navigation is
     * left to ActivityNavigator, since super is not called.
     */
    override fun onBackPressed() {
        EventTracker.trackBack()
        ActivityNavigator.navigateBack(this, ActivityNavigator.BackMode.NATURAL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeagueDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pubnubViewModel = ViewModelProvider(this)[PubNubViewModel::class.java]
        leagueViewModel = ViewModelProvider(this)[LeagueViewModel::class.java]

        readIntentExtras()
        initUi()
        bindViewModel()
    }

    /**
     * Takes any posted type, but only the two swipe events act; ThreadMode.MAIN runs the view
     * changes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(o: Any) {
        when (o) {
            is SwipeEnabledEvent -> {
                binding.e.setSwipeLocked(false)
                setTabsClickable(true)
            }
            is SwipeDisabledEvent -> {
                binding.e.setSwipeLocked(true)
                setTabsClickable(false)
            }
        }
    }

    /**
     * The connection is dropped before pausing, so realtime events arrive only while the activity
     * is resumed.
     */
    override fun onPause() {
        pubnubViewModel.disconnect()
        super.onPause()
    }

    override fun onResume() {
        // Fresh backend data is requested on every resume, not just the first one.
        leagueViewModel.getDataFromBackend()
        pubnubViewModel.connect()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The check prevents registering twice, which EventBus rejects with an exception.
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
}
