package com.jalnetix.bundesliga.modules.main.transfers.components.allplayers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.MarketPlayer
import com.jalnetix.bundesliga.data.model.eventbus.TransfersPullToRefreshEvent
import helpers.SpacingItemDecoration
import app.ui.binding.AllPlayersBinding
import validation.PlayerMapper
import ads.AdPlacement

class TransfersAllPlayersView : FrameLayout {
    private lateinit var binding: AllPlayersBinding
    private val playersAdapter = PlayerAdapter()
    var listener: PlayerListener? = null
    /**
     * Property initializers run in declaration order before the constructor body, so
     * playersAdapter and clickHandler exist by the time initBinding runs.
     */
    private val clickHandler = PlayerClickHandler(this)
    /**
     * This value is only written through setUserBalance.
     */
    internal var userBalance: Long = 0

    /**
     * This is the only constructor, and it takes attributes, so the view is built from an XML
     * layout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    private fun initBinding(context: Context) {
        // Passing true attaches the inflated layout directly into this FrameLayout.
        binding = AllPlayersBinding.inflate(LayoutInflater.from(context), this, true)
        setupAdapter(context)
        loadBanner()
    }

    /**
     * The null initializer runs before the constructor body, so the AdView assigned in loadBanner
     * is not overwritten.
     */
    private var adView: AdView? = null

    private fun loadBanner() {
        val adsPlacement = AdPlacement.PREMIUM_BANNER_TRANSFERS
        // The ad unit id and size are set before loadAd, which the Mobile Ads SDK requires.
        adView = AdView(context).apply {
            adUnitId = adsPlacement.placementId
        }
        adView?.setAdSize(AdSize(adsPlacement.width, adsPlacement.height))
        adView?.loadAd(AdRequest.Builder().build())
        // The ad is handed to the adapter so that it can be shown among the list rows.
        playersAdapter.addAdView(adView)
    }

    private fun setupAdapter(context: Context) {
        playersAdapter.setListener(clickHandler)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = playersAdapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(App.instance, R.dimen.eight_dp, 0))
        // The spinner is forced on and is cleared only in setPlayers. If no data arrives, it keeps
        // spinning.
        binding.refreshLayout.setOnRefreshListener {
            EventBus.getDefault().post(TransfersPullToRefreshEvent())
            binding.refreshLayout.isRefreshing = true
        }
    }

    fun setPlayers(players: List<MarketPlayer>) {
        binding.refreshLayout.isRefreshing = false
        playersAdapter.setDataSource(PlayerMapper.map(players))
        // Emptiness is judged by the adapter's count after mapping, not by the size of the input
        // list. INVISIBLE keeps the layout space reserved.
        val empty = playersAdapter.itemCount == 0
        binding.listContainer.visibility = if (empty) View.INVISIBLE else View.VISIBLE
        binding.emptyView.visibility = if (empty) View.VISIBLE else View.INVISIBLE
    }

    fun pauseAds() {
        adView?.pause()
    }

    fun resumeAds() {
        adView?.resume()
    }

    fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * The optional arguments default to null, and all of them are forwarded to the adapter.
     */
    fun applyFilter(filter: PlayerFilter?, query: String? = null, sortOrder: String? = null, count: Int? = null) {
        playersAdapter.applyFilter(filter, query, sortOrder, count)
    }

    fun setRecyclerViewScrollEnabled(enabled: Boolean) {
        binding.recyclerView.setScrollEnabled(enabled)
    }

    fun setUserBalance(balance: Long) {
        userBalance = balance
    }
}
