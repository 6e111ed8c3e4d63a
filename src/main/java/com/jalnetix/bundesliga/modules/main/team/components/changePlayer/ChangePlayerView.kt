/*
 * Shows a horizontal strip of players taken from a stored pool and relays taps on it. setPlayers
 * fills the pool first. updatePlayers then narrows that pool to one pitch position through
 * PlayerListUtils, gives the result to the adapter and marks the selected item. Adapter clicks
 * pass through an inner listener to the listener set on this view.
 */
package com.jalnetix.bundesliga.modules.main.team.components.changePlayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import changeplayer.PlayerAdapter
import changeplayer.PlayerClickListener
import com.jalnetix.bundesliga.App
import app.ui.binding.ChangePlayerBinding
import lineup.PlayerListUtils
import player.Player
import position.PlayerPosition

class ChangePlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var binding: ChangePlayerBinding
    /**
     * Receives the adapter's click events; while it is null, clicks are dropped.
     */
    internal var listener: PlayerClickListener? = null
    private val adapter = PlayerAdapter()
    private val players = ArrayList<Player>()

    init {
        initView(context)
    }

    /**
     * Filters the pool last given to setPlayers, so it should follow that call.
     */
    fun updatePlayers(position: PlayerPosition?, player: Player?, selectedPosition: Int) {
        val list = PlayerListUtils.filterForPosition(position, player, this.players)
        this.adapter.setDataSource(list)
        this.adapter.setSelectedPosition(selectedPosition)
    }

    internal fun setPlayers(players: List<Player>) {
        this.players.clear()
        this.players.addAll(players)
    }

    /**
     * Returns the backing list itself, so a later setPlayers changes what the caller holds.
     */
    internal fun getPlayers(): List<Player> {
        return this.players
    }

    private fun initView(context: Context) {
        binding = ChangePlayerBinding.inflate(LayoutInflater.from(context), this, true)

        // forwards adapter events to the listener set on this view
        adapter.setListener(object : PlayerClickListener {
            override fun onPositionSelected(position: Int) {
                listener?.onPositionSelected(position)
            }

            override fun onPlayerSelected(player: Player?, position: Int) {
                listener?.onPlayerSelected(player, position)
            }
        })
        adapter.setUser(App.instance.component.getUserManager().getUser())
        adapter.setHasStableIds(false)

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }
}
