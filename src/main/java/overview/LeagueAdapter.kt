/*
 * Binds each LeagueListItem to a plain padded TextView. The active id, single-player flag and
 * listener live in fields that are read on every bind or tap.
 */
package overview

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import leagues.LeagueAdapterListener

/**
 * The user's leagues in the home's league panel: a tap picks a league, a long tap opens its options (not in
 * single-player mode); the active league is bold.
 */
class LeagueAdapter : RecyclerView.Adapter<LeagueAdapter.Holder>() {
    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    private var leagues: List<LeagueListItem> = emptyList()
    private var activeLeagueId: String? = null
    private var singlePlayerMode = false
    private var listener: LeagueAdapterListener? = null

    /**
     * No redraw is needed here: click handlers read the field when tapped, so rows bound earlier
     * still reach a later listener.
     */
    fun setListener(listener: LeagueAdapterListener) { this.listener = listener }

    fun setActiveLeagueId(leagueId: String?) { activeLeagueId = leagueId; notifyDataSetChanged() }

    fun setSinglePlayerMode(singlePlayer: Boolean) { singlePlayerMode = singlePlayer; notifyDataSetChanged() }

    /**
     * Replaces the list and the active league together, with one redraw.
     */
    fun setLeagues(leagues: List<LeagueListItem>, activeLeagueId: String?, userId: String?) {
        this.leagues = leagues
        this.activeLeagueId = activeLeagueId
        notifyDataSetChanged()
    }

    override fun getItemCount() = leagues.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = leagues[position]
        holder.view.text = item.getName()
        // Uses plain equality, so a league with a null id is bold while activeLeagueId is also
        // null.
        holder.view.setTypeface(null, if (item.getId() == activeLeagueId) Typeface.BOLD else Typeface.NORMAL)
        holder.view.setOnClickListener { listener?.onLeagueSelected(item) }
        // Returns true, consuming the long tap, only outside single-player mode.
        holder.view.setOnLongClickListener { if (!singlePlayerMode) listener?.onLeagueOptions(item); !singlePlayerMode }
    }
}
