/*
 * Lays out a lineup as one RecyclerView row per position key, and each row is bound by
 * PitchRowViewHolder with that key's player slots and the stored pitch height. updatePlayers
 * replaces all rows at once. The click callback is handed to each holder when the holder is
 * created.
 */
package ui.lorrotec

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.data.model.lorroTec.ChallengeSquadPlayerData
import app.ui.binding.ListItemLorroTecBinding

class LineupAdapter(private var onPlayerClicked: ((ChallengeSquadPlayerData?, Int, Int) -> Unit)? = null): RecyclerView.Adapter<PitchRowViewHolder>() {

    private var pitchHeight: Int = 0

    private val playersByPosition = mutableMapOf<Int, List<Pair<Int, ChallengeSquadPlayerData?>>>()

    override fun onBindViewHolder(holder: PitchRowViewHolder, position: Int) {
        // Rows follow the map's insertion order: with keys 1 then 2 inserted, position 0 binds key
        // 1.
        val playerPosition = playersByPosition.keys.toList()[position]
        val playersList = playersByPosition[playerPosition] ?: emptyList()
        holder.bindPlayers(playerPosition, playersList, pitchHeight)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PitchRowViewHolder {
        return PitchRowViewHolder(ListItemLorroTecBinding.inflate(LayoutInflater.from(parent.context), parent, false), onPlayerClicked)
    }

    fun updatePlayers(playersByPosition: Map<Int, List<Pair<Int, ChallengeSquadPlayerData?>>>) {
        this.playersByPosition.clear()
        this.playersByPosition.putAll(playersByPosition)
        notifyDataSetChanged()
    }

    fun setOnPlayerClicked(onPlayerClicked: ((ChallengeSquadPlayerData?, Int, Int) -> Unit)?) {
        this.onPlayerClicked = onPlayerClicked
    }

    override fun getItemCount(): Int {
        return playersByPosition.size
    }

    /**
     * Does not refresh rows already bound, so call it before updatePlayers for the height to
     * apply.
     */
    fun setPitchHeight(pitchHeight: Int) {
        this.pitchHeight = pitchHeight
    }
}
