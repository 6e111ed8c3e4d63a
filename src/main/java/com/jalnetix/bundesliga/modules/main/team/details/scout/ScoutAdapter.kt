/*
 * Holds a list of scout entries and binds each one to a ScoutItemViewHolder built from
 * CompetitionSearchItemBinding. Taps and long presses go to the ScoutListener, which is looked up
 * when the event happens, so a listener set after binding still receives them.
 */
package com.jalnetix.bundesliga.modules.main.team.details.scout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.response.UserV4
import app.search.players.ScoutItemViewHolder
import app.ui.binding.CompetitionSearchItemBinding

/** The scout list's rows: a tap opens the player, a long press takes him off the list. */
class ScoutAdapter : RecyclerView.Adapter<ScoutItemViewHolder>() {
    private var items: List<Scout> = emptyList()
    private var listener: ScoutListener? = null
    private var user: UserV4? = null

    fun setAppUser(user: UserV4?) {
        this.user = user
    }

    fun setDataSource(items: List<Scout>) {
        this.items = items
        // Every row is redrawn, because the new list is not diffed against the old one.
        notifyDataSetChanged()
    }

    fun setListener(listener: ScoutListener) {
        this.listener = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ScoutItemViewHolder(CompetitionSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ScoutItemViewHolder, position: Int) {
        val scout = items[position]
        holder.bind(scout) { listener?.onScoutClick(scout) }
        // Returning true consumes the long press, so it is not also handled as a click.
        holder.itemView.setOnLongClickListener { listener?.removePlayerFromList(scout); true }
    }
}
