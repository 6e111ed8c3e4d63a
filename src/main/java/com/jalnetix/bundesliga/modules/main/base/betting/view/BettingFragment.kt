/*
 * Hosts a ViewPager2 of betting items fed by BettingViewModel, with a BettingSpinner tied to the
 * same pager and a banner container sized from the screen width. Data loads when the view is
 * created, when the ads manager reports ads loaded, and when certain EventBus events arrive. Each
 * items update rebuilds the adapter with the current ads, refreshes the spinner and jumps back to
 * page 0. A Handler-driven task moves to the next page five seconds after each page selection and
 * wraps to the first page after the last. Auto-scroll runs only between onResume and onPause, and
 * EventBus events arrive only between onStart and onStop.
 */
package com.jalnetix.bundesliga.modules.main.base.betting.view

import adsviewmodel.AdsViewModel
import ads.AdsListener
import ads.AdsManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import bettingevents.ItemsLoadedEvent
import bettingitems.BettingItem
import bettingitems.ItemKind
import bettingpager.BettingPagerAdapter
import bettingpager.BettingPagerListener
import bettingviewmodel.BettingTeam
import bettingviewmodel.BettingViewModel
import com.jalnetix.bundesliga.data.model.eventbus.LeagueChangedEvent
import com.jalnetix.bundesliga.modules.main.base.overview.model.OverviewEvent
import app.ui.binding.BettingFragmentBinding
import base.BaseFragment
import navevents.MainNavEvent
import navigation.MainNavigation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import helpers.DimenUtils
import util.StringUtils
import votes.BetVote

class BettingFragment : BaseFragment() {
    /**
     * Set in onCreateView; every later use dereferences it with !!, so those paths need the view
     * to exist.
     */
    private var binding: BettingFragmentBinding? = null
    private lateinit var viewModel: BettingViewModel
    private lateinit var adsViewModel: AdsViewModel
    private var adsManager: AdsManager? = null
    private val adapter = BettingPagerAdapter()
    private val handler = Handler()
    /**
     * Posted by restartAutoScroll; each page change it causes fires onPageSelected, which posts it
     * again, so the task keeps repeating.
     */
    private val autoScrollTask = Runnable { this.advancePage() }

    init {
        // Only GAME items whose vote type is 1 react to a click. A non-empty SSO target is handed
        // to the view model; otherwise the banner link is opened with ACTION_VIEW.
        this.adapter.setListener(object : BettingPagerListener {
            override fun onItemClick(betItem: BettingItem?) {
                if (betItem?.kind == ItemKind.GAME) {
                    val vote = betItem.vote
                    if (vote?.getType() == 1) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        val bannerLink = vote.getBannerImageLink()
                        if (StringUtils.isNotEmpty(vote.getBannerSsoTarget())) {
                            this@BettingFragment.viewModel.openSsoTarget(vote.getBannerSsoTarget())
                        } else {
                            // With no banner link nothing is opened.
                            bannerLink?.let { intent.data = Uri.parse(it) }
                            if (StringUtils.isNotEmpty(bannerLink)) {
                                this@BettingFragment.startActivity(intent)
                            }
                        }
                    }
                }
            }

            override fun onVote(
                index: Int,
                team: BettingTeam,
                item: BetVote,
            ) {
                // Vote placement is delegated to the view model with the item's index, the chosen
                // team and the vote.
                this@BettingFragment.viewModel.placeVote(index, team, item)
            }
        })
    }

    /**
     * Delivered on the main thread; it accepts any event type and ignores types not listed below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: Any) {
        // A MainNavEvent reloads only when it targets the BASE item, while OverviewEvent and
        // LeagueChangedEvent always reload.
        when (e) {
            is MainNavEvent -> if (e.getMainNavItem() == MainNavigation.MainNavItem.BASE) this.getDataFromBackend()
            is OverviewEvent,
            is LeagueChangedEvent,
            -> this.getDataFromBackend()
        }
    }

    private fun advancePage() {
        val pager = this.binding!!.viewPager
        // On the last page it jumps to page 0 without animation, otherwise it scrolls one page
        // forward with animation; with 4 pages, page 3 goes to 0 and page 1 goes to 2.
        if (pager.currentItem == this.adapter.itemCount - 1) {
            pager.setCurrentItem(0, false)
        } else {
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
    }

    private fun restartAutoScroll() {
        // Cancels any pending run first, so at most one run is queued and the five-second delay
        // starts over; with zero or one page nothing is posted.
        handler.removeCallbacks(autoScrollTask)
        if ((this.binding!!.viewPager.adapter?.itemCount ?: 0) > 1) {
            handler.postDelayed(autoScrollTask, 5000L)
        }
    }

    private fun stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.viewModel = ViewModelProvider(this).get(BettingViewModel::class.java)
        this.adsViewModel = ViewModelProvider(this).get(AdsViewModel::class.java)
        // When ads finish loading the data is loaded again, so the next items update passes
        // AdsManager.getAds() to the adapter once more.
        this.adsManager = AdsManager(this.requireActivity()).apply {
            this.setAdsListener(
                object : AdsListener {
                    override fun onAdsLoaded() {
                        this@BettingFragment.viewModel.loadData()
                    }
                },
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = BettingFragmentBinding.inflate(inflater, container, false)
        return this.binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager and adapter are set up before the observers and the first load, so the first
        // items update finds the adapter attached.
        this.setupViewPager()
        this.observeViewModel()
        this.getDataFromBackend()
        // The ads manager is told whether the stored user is a member.
        this.adsManager?.setMember(this.viewModel.getDataManager().getPreferences().getUser().isMember())
        // Deferred with post so it runs after the current message, once the container has been
        // attached and has layout params.
        this.binding!!.bannerContainer.post { this.adjustBannerHeight() }
    }

    private fun setupViewPager() {
        val binding = this.binding!!
        val viewPager = binding.viewPager
        viewPager.adapter = this.adapter
        viewPager.isNestedScrollingEnabled = false
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Any page change, including a manual swipe, restarts the five-second
                    // countdown and reports the position to the view model.
                    this@BettingFragment.restartAutoScroll()
                    this@BettingFragment.viewModel.setCurrentPage(position)
                }
            },
        )
        // The spinner registers its own page callback on the same pager.
        binding.bettingSpinner.setViewPager(binding.viewPager)
    }

    private fun observeViewModel() {
        this.viewModel.getItems().observe(
            this.viewLifecycleOwner,
            Observer { dataSource ->
                this.adapter.setAds(AdsManager.getAds())
                this.adapter.setDataSource(dataSource)
                this.adapter.notifyDataSetChanged()
                this.binding!!.bettingSpinner.setData(dataSource)
                // Other subscribers learn whether the loaded list is non-empty.
                EventBus.getDefault().post(ItemsLoadedEvent(dataSource.isNotEmpty()))
                this.restartAutoScroll()
                // The view model receives the position held before the jump to page 0 below; that
                // jump fires onPageSelected, and so reports 0, only if the pager was on another
                // page.
                this.viewModel.setCurrentPage(this.binding!!.viewPager.currentItem)
                this.binding!!.viewPager.setCurrentItem(0, true)
            },
        )
        this.viewModel.getItemUpdate().observe(
            this.viewLifecycleOwner,
            Observer { action ->
                this.adapter.updateItem(action.item, action.position)
                // The spinner is rebuilt from the adapter's full data source so its slot views
                // show the updated item.
                this.binding!!.bettingSpinner.setData(this.adapter.dataSource)
            },
        )
        this.viewModel.getSelectedItem().observe(
            this.viewLifecycleOwner,
            Observer { dataSource ->
                this.binding!!.bettingSpinner.visibility =
                    if (dataSource?.kind == ItemKind.GAME &&
                        dataSource.vote?.getType() == 0 &&
                        dataSource.vote?.getMatchStatus() == 0 &&
                        (dataSource.vote?.getVoteStatus() ?: 0) < 2
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            },
        )
        this.viewModel.getOpenLink().observe(
            this.viewLifecycleOwner,
            Observer { event ->
                val intent = Intent(Intent.ACTION_VIEW)
                // An empty URL opens nothing.
                if (StringUtils.isNotEmpty(event.url)) {
                    intent.data = Uri.parse(event.url)
                    this.startActivity(intent)
                }
            },
        )
    }

    private fun adjustBannerHeight() {
        val screenWidth = DimenUtils.getScreenWidth()
        // The banner is a third of the screen width; on a 1080 px wide screen it is 360 px high.
        val bannerHeight = screenWidth / 3
        val layoutParams = this.binding!!.bannerContainer.getLayoutParams()
        // When the container has no layout params yet, no height is set.
        if (layoutParams != null) {
            layoutParams.height = bannerHeight
        }
        this.binding!!.bannerContainer.setLayoutParams(layoutParams)
        // The horizontal scale leaves a 16 dp margin: if dpToPx(16) returns 48 on a 1080 px
        // screen, the scale is 1032 / 1080, about 0.956.
        val bannerScale = ((DimenUtils.getScreenWidth() - DimenUtils.dpToPx(16)).toFloat() / screenWidth.toFloat())
        this.binding!!.bannerContainer.setScaleX(bannerScale)
    }

    override fun onResume() {
        super.onResume()
        this.restartAutoScroll()
        this.adsManager?.resume()
    }

    override fun onPause() {
        // Auto-scroll and ads stop before the superclass pause runs.
        this.stopAutoScroll()
        this.adsManager?.pause()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Unregistered before the superclass stop, so no events arrive while the fragment is
        // stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * Public entry point for reloading; it only asks the view model to load data.
     */
    fun getDataFromBackend() {
        this.viewModel.loadData()
    }
}
