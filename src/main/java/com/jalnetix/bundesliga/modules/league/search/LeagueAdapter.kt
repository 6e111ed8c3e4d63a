/*
 * A ListAdapter that diffs rows by leagueId for identity and by name and creator for content. Rows
 * read appUser when they bind, so setAppUser redraws every row through notifyDataSetChanged.
 */
package com.jalnetix.bundesliga.modules.league.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import api.response.UserV4
import app.ui.binding.GameLeagueItemBinding
import com.jalnetix.bundesliga.data.model.LeagueData

/** The leagues found, one row each (name and creator); a tap hands the league to the listener. */
class LeagueAdapter : ListAdapter<LeagueData, LeagueAdapter.Holder>(Diff) {
    private var listener: ZenneRiaListener? = null
    private var appUser: UserV4? = null

    fun setListener(listener: ZenneRiaListener) {
        this.listener = listener
    }

    /** The manager searching: a league the manager created is shown dimmed and can't be picked to join. */
    fun setAppUser(user: UserV4?) {
        appUser = user
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(GameLeagueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val league = getItem(position)
        holder.binding.nameText.text = league.name
        // A league counts as the user's own only when the user id is non-null and equals
        // creatorId. With no user, or a null id, no row is dimmed.
        val ownLeague = appUser?.userId != null && appUser?.userId == league.creatorId
        // The managers-count view shows the creator's name.
        holder.binding.managersCountText.text = league.creator
        holder.binding.root.alpha = if (ownLeague) 0.5f else 1f
        // The listener is read when the row is tapped, so a listener set after binding still
        // receives taps. With no listener, taps do nothing.
        holder.binding.root.setOnClickListener { if (!ownLeague) listener?.onLeagueSelected(league) }
    }

    class Holder(val binding: GameLeagueItemBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<LeagueData>() {
        override fun areItemsTheSame(old: LeagueData, new: LeagueData) = old.leagueId == new.leagueId
        /**
         * A change in any other field, creatorId included, does not rebind the row.
         */
        override fun areContentsTheSame(old: LeagueData, new: LeagueData) = old.name == new.name && old.creator == new.creator
    }
}
