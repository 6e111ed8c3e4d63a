/*
 * Shows players as text rows from a list that setDataSource replaces wholesale, and forwards a tap
 * on a real player, by id, to the one registered PlayerClickListener.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.PlayerItem

/** Players with their points; a null entry is an empty placeholder that does not react to taps. */
class PlayerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var players: List<PlayerItem?> = emptyList()
    private var listener: PlayerClickListener? = null

    fun setPlayerClickListener(listener: PlayerClickListener) { this.listener = listener }

    fun setDataSource(list: List<PlayerItem?>) { players = list; notifyDataSetChanged() }

    override fun getItemCount() = players.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val player = players[position]
        with(holder.itemView as TextView) {
            // A player with null points shows 0 after the name; a null entry shows a dash.
            text = player?.let { "${it.name}  ${it.points ?: 0}" } ?: "-"
            // A null entry gets a null click listener, which clears the one a recycled row may
            // still hold from an earlier player, so the placeholder does not report taps.
            setOnClickListener(player?.let { p -> { _: android.view.View -> listener?.onPlayerClicked(p.id) } })
        }
    }
}
