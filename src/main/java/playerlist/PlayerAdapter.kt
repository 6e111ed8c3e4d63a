/*
 * Binds player items to plain text rows for picking the player of one pitch position. submitList
 * replaces the items and redraws every row. setSelectedPlayerIds and selectPlayer only change
 * state that the next bind reads, so they show only once a redraw follows them. A tap on a row
 * goes to the listener given to setSelectionListener.
 */
package playerlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.modules.main.challenge.lineup.details.player.view.PlayerSelectionListener
import player.PitchPlayer
import playeritem.PlayerItem
import helpers.MoneyFormatter

/**
 * The players to pick from. Players already on the pitch are dimmed and can't be picked; tapping the player now on
 * this position empties it.
 */
class PlayerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var players: List<PlayerItem> = emptyList()
    private var lineupIds: List<String> = emptyList()
    private var selectedId: String? = null
    private var listener: PlayerSelectionListener? = null

    fun setSelectionListener(listener: PlayerSelectionListener) { this.listener = listener }

    /**
     * A null list counts as empty, so no row is dimmed.
     */
    fun setSelectedPlayerIds(ids: List<String>?) { lineupIds = ids.orEmpty() }

    fun selectPlayer(player: PitchPlayer) { selectedId = player.id }

    fun submitList(list: List<PlayerItem>) { players = list; notifyDataSetChanged() }

    override fun getItemCount() = players.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val player = players[position]
        // A player counts as on the pitch only if he is in the lineup and is not this position's
        // current player; e.g. with selectedId "7" and lineupIds ["7", "9"], player 9 is dimmed
        // while player 7 stays tappable.
        val onPitch = player.id != selectedId && player.id in lineupIds
        // The cast holds because onCreateViewHolder makes every row a bare TextView.
        with(holder.itemView as TextView) {
            text = "${player.name}  ${MoneyFormatter.formatPoints(player.averagePoints)}  ${MoneyFormatter.formatPoints(player.totalPoints)}  ${MoneyFormatter.formatMoney(player.marketValue)} €"
            alpha = if (onPitch) 0.4f else 1f
            setOnClickListener {
                when {
                    // A tap on a dimmed row does nothing.
                    onPitch -> Unit
                    // A tap on the current player asks to empty the position; with no listener
                    // set, every tap is dropped.
                    player.id == selectedId -> listener?.onNoPlayerSelected()
                    else -> listener?.onPlayerSelected(player)
                }
            }
        }
    }
}
