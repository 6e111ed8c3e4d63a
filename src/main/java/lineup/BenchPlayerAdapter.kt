/*
 * Shows the bench players in a RecyclerView, and BenchPlayerViewHolder binds each row using the
 * sizes and user stored here. setPlayers replaces the whole list. After that, lineup order and
 * overlay flags are written onto the held players, and only the matching rows are redrawn. Sizes
 * and the user are read only at bind time, so they must be set before rows are bound.
 */
package lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.response.UserV4
import app.model.LineupPlayer
import app.ui.binding.MySubstitutedPlayerItemBinding

class BenchPlayerAdapter(
    private val onClickPlayer: (String) -> Unit,
    private val onStartDragFromBench: (LineupPlayer) -> Unit,
) : RecyclerView.Adapter<BenchPlayerViewHolder>() {

    /**
     * Holds the same LineupPlayer objects that setPlayers receives, so the flag changes below also
     * appear in the caller's objects.
     */
    private val players: MutableList<LineupPlayer> = mutableListOf()
    /**
     * All four sizes stay 0 until setScreenSize is called.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private var substitutedPlayersWidth = 0
    private var substitutedPlayersHeight = 0
    private var appUser: UserV4? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenchPlayerViewHolder =
        BenchPlayerViewHolder(
            MySubstitutedPlayerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = players.size

    override fun onBindViewHolder(holder: BenchPlayerViewHolder, position: Int) {
        val mySubstitutedPlayer = players[position]
        // The position label shows only for the first player in each run with the same position.
        // For example, positions GK, DEF, DEF give true, true, false, which relies on the list
        // being grouped by position.
        mySubstitutedPlayer.shouldShowPosition =
            position == 0 || players[position - 1].position != mySubstitutedPlayer.position

        holder.bind(
            mySubstitutedPlayer,
            appUser,
            substitutedPlayersWidth,
            substitutedPlayersHeight,
            screenWidth,
            screenHeight,
            onClickPlayer,
            onStartDragFromBench
        )
    }

    fun setPlayers(mySubstitutedPlayers: List<LineupPlayer>) {
        players.clear()
        players.addAll(mySubstitutedPlayers)
        notifyDataSetChanged()
    }

    fun setScreenSize(
        screenWidth: Int,
        screenHeight: Int,
        substitutedPlayersWidth: Int,
        substitutedPlayersHeight: Int
    ) {
        // Nothing is notified here, so new sizes reach rows only when they are next bound.
        this.screenWidth = screenWidth
        this.screenHeight = screenHeight
        this.substitutedPlayersWidth = substitutedPlayersWidth
        this.substitutedPlayersHeight = substitutedPlayersHeight
    }

    fun getPlayer(position: Int): LineupPlayer = players[position]

    fun resetLineupOrder(currentPlayer: LineupPlayer) {
        players.forEachIndexed { index, mySubstitutedPlayer ->
            if (mySubstitutedPlayer.id == currentPlayer.id) {
                // A null order re-enables the long-press drag for this row when it is rebound.
                mySubstitutedPlayer.lineupOrder = null
                notifyItemChanged(index)
            }
        }
    }

    fun updateLineupOrder(droppedPlayer: LineupPlayer, isAddedToLineUp: Boolean) {
        players.forEachIndexed { index, mySubstitutedPlayer ->
            if (mySubstitutedPlayer.id == droppedPlayer.id) {
                // The value 1 only marks the player as lined up, because the row checks only for
                // non-null.
                mySubstitutedPlayer.lineupOrder = if (isAddedToLineUp) 1 else null
                notifyItemChanged(index)
            }
        }
    }

    fun hideOverlay(draggedPlayer: LineupPlayer?) {
        players.forEachIndexed { index, mySubstitutedPlayer ->
            if (mySubstitutedPlayer.id == draggedPlayer?.id) {
                mySubstitutedPlayer.needToShowOverlay = false
                notifyItemChanged(index)
            }
        }
    }

    fun setUser(user: UserV4) {
        appUser = user
    }

    fun removePlayer(playerId: String?) {
        // Null or blank ids are ignored, and otherwise only the first player with that id is
        // removed.
        if (playerId.isNullOrBlank()) return

        val index = players.indexOfFirst { it.id == playerId }
        if (index != -1) {
            players.removeAt(index)
            notifyDataSetChanged()
        }
    }

    // Returns the last matching index, or 0 if the player is not in the list
    fun indexOfPlayer(draggedPlayer: LineupPlayer): Int {
        // Starting at 0 makes a missing player look the same as the one at index 0.
        var foundIndex = 0
        players.forEachIndexed { index, mySubstitutedPlayer ->
            if (mySubstitutedPlayer.id == draggedPlayer.id) {
                foundIndex = index
            }
        }
        return foundIndex
    }
}
