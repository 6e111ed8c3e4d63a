/*
 * Feeds a RecyclerView with squad player rows, keeping its own list of PlayerViewData plus the
 * currently selected stats option. setPlayers replaces both and redraws every row,
 * setPlayerStatsOption swaps only the option, and updateStatusIcon patches a single row in place.
 * Each bind hands the option, both click callbacks and the club-stats flag to PlayerViewHolder,
 * which decides what the row shows.
 */
package squad

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MySquadPlayerBinding
import playerview.PlayerViewData

/**
 * Displays players as item on my squad view
 */
class PlayerAdapter (
    private val onClickPlayerStats: () -> Unit,
    private val onClickPlayer: (String) -> Unit,
    private val showClubStats : Boolean
) : RecyclerView.Adapter<PlayerViewHolder>() {

    /**
     * Adapter-owned list; setPlayers clears and refills it, so later changes to the caller's list
     * object do not reach the adapter.
     */
    private var players = ArrayList<PlayerViewData>()
    /**
     * Stays null until a caller sets it; holders then show no stats block.
     */
    private var playerStatsOption: Int? = null

    fun setPlayers(mySquadPlayers: List<PlayerViewData>, playerStatsOption: Int?) {
        this.playerStatsOption = playerStatsOption
        players.clear()
        players.addAll(mySquadPlayers)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = players.size
    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        val playerData = players[position]
        holder.bind(playerData, playerStatsOption, onClickPlayerStats, onClickPlayer, showClubStats)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MySquadPlayerBinding.inflate(inflater, parent, false)
        return PlayerViewHolder(binding)
    }

    /**
     * Updates only the first player whose id matches, and does nothing when no player matches or
     * the icon is null.
     */
    fun updateStatusIcon(playerId: String?, statusIcon: Drawable?) {
        val playerData = players.firstOrNull { it.id == playerId }
        if (playerData != null && statusIcon != null) {
            val position = players.indexOf(playerData)
            players[position].statusIcon = statusIcon
            notifyItemChanged(position)
        }
    }

    fun setPlayerStatsOption(playerStatsOption: Int) {
        this.playerStatsOption = playerStatsOption
        notifyDataSetChanged()
    }
}
