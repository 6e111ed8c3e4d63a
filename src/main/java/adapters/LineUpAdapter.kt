/*
 * Keeps a list of lineup players and binds each one to a slot view. A slot shows the player's
 * name, status icon and photo, or an add icon when the player has no id. setPlayers and
 * showEmptyState both rebuild the whole list. dispatchEvent then changes a player's status in
 * place and redraws only the matching positions.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.createAnimatedPlayerItem
import app.util.getPlayerStatusIcon
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveDrawable
import app.util.setOnClickAction
import app.events.PlayerStatusEvent
import app.model.LineupPlayer
import app.ui.binding.ListItemMyLineUpPlayerBinding

/**
 * One row of the read-only pitch in LineUpLayout. Every slot, filled or empty, reports a tap
 * through [onClick]; a row without players shows one empty slot.
 */
class LineUpAdapter(private val onClick: () -> Unit) : RecyclerView.Adapter<LineUpAdapter.SlotViewHolder>() {

    /**
     * The adapter owns this list; the LineupPlayer objects added to it are shared by reference, so
     * status updates change those same objects.
     */
    private val players = arrayListOf<LineupPlayer>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder =
        SlotViewHolder(ListItemMyLineUpPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = players.size

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        holder.bind(players[position], onClick)
    }

    fun setPlayers(myPlayers: List<LineupPlayer>) {
        players.clear()
        players.addAll(myPlayers)
        // Redraws everything because the old and new lists may differ in size and order.
        notifyDataSetChanged()
    }

    /** Replaces the row with a single empty slot (a player without id). */
    fun showEmptyState() {
        players.clear()
        players.add(createAnimatedPlayerItem(false))
        notifyDataSetChanged()
    }

    /** Updates the status of every slot holding the event's player; other ids change nothing. */
    fun dispatchEvent(event: PlayerStatusEvent) {
        players.forEachIndexed { index, player ->
            if (player.id != null && player.id == event.playerId) {
                // The status is set before notifying so that the rebind reads the new value.
                player.status = event.playerStatus
                notifyItemChanged(index)
            }
        }
    }

    class SlotViewHolder(private val binding: ListItemMyLineUpPlayerBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(player: LineupPlayer, onClick: () -> Unit) {
            val context = binding.root.context
            // Views are recycled, so each branch resets every view it uses to avoid stale content
            // from a previous player.
            binding.replaceImageView.makeGone()
            binding.root.setOnClickAction { onClick() }
            val id = player.id
            if (id == null) {
                binding.playerNameTextView.text = ""
                binding.playerImageView.setImageDrawable(null)
                binding.playerStatusImageView.makeGone()
                binding.addImageView.makeVisible()
                return
            }
            binding.addImageView.makeGone()
            binding.playerNameTextView.text = player.name
            val statusIcon = getPlayerStatusIcon(player.status, false, true)
            // A null icon hides the status view, so a recycled slot never keeps an old icon.
            if (statusIcon != null) {
                binding.playerStatusImageView.setImageDrawable(context.resolveDrawable(statusIcon))
                binding.playerStatusImageView.makeVisible()
            } else {
                binding.playerStatusImageView.makeGone()
            }
            // The team URL is null when teamId is null.
            ImageLoader.loadPhotoWithPermission(
                context,
                ImageUrlUtils.getPlayerImageUrl(id),
                player.teamId?.let { ImageUrlUtils.getTeamUrl(it) },
                binding.playerImageView
            )
        }
    }
}
