/*
 * Binds each player of the given list to a row with name, market value and sell button. Every
 * setDataSource call redraws all rows. Row taps and sell taps go to the PlayerActionListener,
 * keyed by the player's id.
 */
package com.jalnetix.bundesliga.modules.main.transfers.components.myplayers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import com.jalnetix.bundesliga.data.model.MarketPlayer
import helpers.MoneyFormatter

/** The user's players that can go on the market: name, market value and a sell button each. */
class MyPlayersAdapter : RecyclerView.Adapter<MyPlayersAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var players: List<MarketPlayer> = emptyList()
    private var listener: PlayerActionListener? = null

    fun setListener(listener: PlayerActionListener) { this.listener = listener }

    fun setDataSource(players: List<MarketPlayer>) {
        this.players = players
        notifyDataSetChanged()
    }

    override fun getItemCount() = players.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_transfers_my_player, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val player = players[position]
        val view = holder.itemView
        // The known name is shown when it is not empty; otherwise the last name is shown.
        view.findViewById<TextView>(R.id.my_player_name).text = player.knownName.ifEmpty { player.lastName }
        view.findViewById<TextView>(R.id.my_player_value).text =
            view.context.getString(R.string.euro_symbol_with_price, MoneyFormatter.format(player.marketValue))
        // The row tap passes the id string unchanged, and null if the player has none.
        view.setOnClickListener { listener?.onPlayerClick(player.id) }
        // The id string is parsed to a Long for the sell callback. A missing or non-numeric id
        // passes null, while the player itself is still passed along.
        view.findViewById<View>(R.id.my_player_sell).setOnClickListener { listener?.onSellClick(player.id?.toLongOrNull(), player) }
    }
}
