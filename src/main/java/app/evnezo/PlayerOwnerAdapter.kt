/*
 * Shows league owners in a RecyclerView list that only grows: each addOwners call appends to the
 * backing list and announces just the new range, so earlier rows are not rebound. Row views are
 * inflated from the list-item binding and filled by PlayerOwnerViewHolder.
 */
package app.evnezo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.response.PlayerLeagueOwnerData
import app.ui.binding.PlayerLeagueItemBinding

class PlayerOwnerAdapter : RecyclerView.Adapter<PlayerOwnerViewHolder>() {

    private val owners = ArrayList<PlayerLeagueOwnerData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerOwnerViewHolder {
        val binding = PlayerLeagueItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlayerOwnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlayerOwnerViewHolder, position: Int) {
        // Skips binding when the requested position lies past the current list size.
        if (position < itemCount) {
            holder.bind(owners[position])
        }
    }

    override fun getItemCount(): Int = owners.size

    /**
     * Appends without clearing, so loading the same owners twice shows them twice.
     */
    fun addOwners(playerOwners: ArrayList<PlayerLeagueOwnerData>) {
        val positionStart = itemCount
        owners.addAll(playerOwners)
        // The range starts at the old size; with 5 owners and 3 added, positions 5 to 7 are
        // reported as inserted.
        notifyItemRangeInserted(positionStart, playerOwners.size)
    }
}
