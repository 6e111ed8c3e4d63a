/*
 * Shows the list of players the user can sell, inside a FrameLayout. setupView inflates the
 * binding, attaches SellPlayersAdapter to the recycler d and forwards every adapter callback to a
 * listener that is set later. Pull-to-refresh only posts a TransfersPullToRefreshEvent on the
 * EventBus. The host must answer with setPlayers, which maps the players into sell items, stops
 * the spinner, and updates the empty state and the tagline.
 */
package com.jalnetix.bundesliga.modules.main.transfers.details.sellplayers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.MarketPlayer
import com.jalnetix.bundesliga.data.model.MarketPlayerOffer
import com.jalnetix.bundesliga.data.model.TransferMarketSellPlayerItem
import com.jalnetix.bundesliga.data.model.eventbus.TransfersPullToRefreshEvent
import helpers.SpacingItemDecoration
import app.ui.binding.TransfersSellPlayersBinding
import validation.PlayerMapper

class TransfersSellPlayersView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * The adapter is created in its initializer before the init block runs, so setupView can
     * attach it.
     */
    private val adapter = SellPlayersAdapter()
    /**
     * The listener stays null until setListener is called, and the safe calls drop any callbacks
     * that arrive before then.
     */
    private var listener: SellPlayersListener? = null
    private lateinit var binding: TransfersSellPlayersBinding

    init {
        setupView(context)
    }

    /**
     * INVISIBLE keeps the hidden view's layout space, so switching between the empty and filled
     * states does not shift the layout.
     */
    private fun updateEmptyState() {
        if (adapter.dataSource.isEmpty()) {
            binding.f.visibility = View.INVISIBLE
            binding.c.visibility = View.VISIBLE
        } else {
            binding.f.visibility = View.VISIBLE
            binding.c.visibility = View.INVISIBLE
        }
    }

    private fun setupView(context: Context) {
        binding = TransfersSellPlayersBinding.inflate(LayoutInflater.from(context), this, true)
        binding.d.apply {
            layoutManager = LinearLayoutManager(this.context)
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(App.instance, R.dimen.eight_dp))
            adapter = this@TransfersSellPlayersView.adapter
        }

        binding.b.apply {
            text = this@TransfersSellPlayersView.context.getString(R.string.kb3_transfers_sell__empty_list_description)
        }
        // The adapter gets a fixed forwarding object, so the outer listener can be set or replaced
        // later without registering again with the adapter.
        adapter.setListener(object : SellPlayersListener {
            override fun onPlayerClicked(player: MarketPlayer?, identifier: String?) {
                listener?.onPlayerClicked(player, identifier)
            }

            override fun onItemAction(itemId: String?, buttonIdentifier: Int?) {
                listener?.onItemAction(itemId, buttonIdentifier)
            }

            override fun onOfferClicked(item: TransferMarketSellPlayerItem?, offer: MarketPlayerOffer?) {
                listener?.onOfferClicked(item, offer)
            }

            override fun onInfoClicked(title: String?) {
                listener?.onInfoClicked(title)
            }
        })

        // The spinner stays on until setPlayers clears it, because no data is loaded here.
        binding.e.setOnRefreshListener {
            EventBus.getDefault().post(TransfersPullToRefreshEvent())
            binding.e.isRefreshing = true
        }
    }

    private fun updateTagline() {
        val playerCount = adapter.dataSource
        val slots = PlayerMapper.maxSellable(playerCount)
        // The first argument is the number of items and the second is what maxSellable returns for
        // the list. For example, three items give 3 as the first value.
        val tagline = String.format(resources.getString(R.string.manager_selling_tagline), playerCount.size, slots)
        adapter.setTagline(tagline)
    }

    /**
     * Only the empty state is refreshed here, so the tagline keeps the count from the last
     * setPlayers call.
     */
    fun removePlayer(index: Int) {
        adapter.removeAt(index)
        updateEmptyState()
    }

    fun setPlayers(players: List<MarketPlayer>) {
        // Clears the spinner that the refresh listener turned on.
        binding.e.isRefreshing = false
        adapter.dataSource = PlayerMapper.toSellItems(players)
        updateEmptyState()
        updateTagline()
    }

    fun scrollToTop() {
        binding.d.smoothScrollToPosition(0)
    }

    fun setListener(listener: SellPlayersListener) {
        this.listener = listener
    }
}
