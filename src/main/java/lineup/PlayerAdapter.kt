/*
 * Keeps the ordered list of pitch slots and the layout sizes shared by every row. It drives
 * drag-and-drop by rewriting flags on the LineupPlayer objects and then refreshing. Each public
 * method sets some of isAvailableDropZone, isNeededToDisableField, isAllowedRearranging and
 * isPlayerDragged before notifying, and PitchPlayerViewHolder reads those flags in bind.
 * setLayoutSizes stores sizes without notifying, so it must run before rows are bound. During a
 * rearrange, setDraggedPlayer records the moving player, and each move callback from a row swaps
 * that player with the one under the drag.
 */
package lineup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.createAnimatedPlayerItem
import app.events.PlayerStatusEvent
import app.model.LineupPlayer
import app.ui.binding.ListItemMyLineUpPlayerBinding
import java.util.Collections

class PlayerAdapter(
    private val onClickPlayer: ((String) -> Unit),
    private val onStartDragPlayerFromPitch: ((LineupPlayer) -> Unit),
    private val onDropPlayerOnPitch: ((LineupPlayer) -> Unit),
    private val onStopDragPlayerFromPitch: (() -> Unit),
) : RecyclerView.Adapter<PitchPlayerViewHolder>() {

    /**
     * Holds the caller's objects rather than copies, so flag changes made here also show in the
     * objects the caller passed in.
     */
    private val players = arrayListOf<LineupPlayer>()

    private var playerSize: Int = 0
    private var playerStatusMargin: Int? = null
    private var containerWidth: Int = 0
    private var containerHeight: Int = 0
    private var playerContainerWidth: Int = 0
    private var playerContainerHeight: Int = 0

    /**
     * Written only by setDraggedPlayer and read by the move callback built in onBindViewHolder.
     */
    private var draggedPlayer: LineupPlayer? = null

    //region RecyclerView.Adapter Override Implementation
    override fun getItemCount(): Int = players.size

    /**
     * The move callback looks up both players by id when it runs, since positions shift as swaps
     * happen. If draggedPlayer is null, its id is null and matches the first empty slot, or index
     * 0 when there is none.
     */
    override fun onBindViewHolder(holder: PitchPlayerViewHolder, index: Int) {
        holder.bind(
            players[index],
            playerSize,
            playerStatusMargin,
            containerWidth,
            containerHeight,
            playerContainerWidth,
            playerContainerHeight,
            onClickPlayer,
            onStartDragPlayerFromPitch,
            onDropPlayerOnPitch,
            onStopDragPlayerFromPitch,
        ) { playerIdOfNewPosition ->
            swapItems(
                indexOfPlayerId(draggedPlayer?.id),
                indexOfPlayerId(playerIdOfNewPosition),
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PitchPlayerViewHolder {
        val binding = ListItemMyLineUpPlayerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return PitchPlayerViewHolder(binding)
    }
    //endregion

    //region Public APIs
    fun getEmptyPlayer(): LineupPlayer? =
        if (players.size == 1 && players[0].id == null) players[0] else null

    /**
     * Returns the backing list itself, so edits by the caller change the adapter data without any
     * notify call.
     */
    fun getPlayers(): MutableList<LineupPlayer> = players

    /**
     * Every slot becomes an enabled, rearrangeable drop zone, and players sharing the dragged id
     * are marked as dragged. isPlayerDragged is only ever set to true here, never cleared.
     */
    fun beginDrag(draggedPlayer: LineupPlayer) {
        for (player in players) {
            if (player.id == draggedPlayer.id) {
                player.isPlayerDragged = true
            }
            player.isAvailableDropZone = true
            player.isNeededToDisableField = false
            player.isAllowedRearranging = true
        }
        notifyDataSetChanged()
    }

    fun addDraggedPlayer(draggedPlayer: LineupPlayer) {
        draggedPlayer.isAvailableDropZone = true
        draggedPlayer.isNeededToDisableField = false
        draggedPlayer.isAllowedRearranging = false
        draggedPlayer.isPlayerDragged = false

        // A trailing empty slot is replaced, so the slot count stays the same: [A, empty] becomes
        // [A, D], while [A, B] becomes [A, B, D].
        if (players.size >= 1 && players[players.size - 1].id == null) {
            players.removeAt(players.size - 1)
            players.add(draggedPlayer)
        } else {
            players.add(draggedPlayer)
        }
        notifyDataSetChanged()
    }

    /**
     * Incoming players become enabled drop zones; isAllowedRearranging and isPlayerDragged keep
     * whatever values they arrive with.
     */
    fun setPlayers(myPlayers: List<LineupPlayer>) {
        players.clear()
        for (item in myPlayers) {
            item.isAvailableDropZone = true
            item.isNeededToDisableField = false
            players.add(item)
        }
        notifyDataSetChanged()
    }

    /**
     * Only rows whose id matches are updated and rebound, with one notifyItemChanged per match.
     */
    fun updatePlayerStatus(event: PlayerStatusEvent) {
        val player = players.firstOrNull { it.id == event.playerId }
        if (player != null) {
            for (i in players.indices) {
                val findPlayer = players[i].id == event.playerId
                if (findPlayer) {
                    players[i].status = event.playerStatus
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Every slot stops being a drop zone. With the default true the rows are dimmed; false keeps
     * them at full alpha while drops stay off.
     */
    fun setFieldsDisabled(isNeededToDisableField: Boolean = true) {
        for (item in players) {
            item.isAvailableDropZone = false
            item.isNeededToDisableField = isNeededToDisableField
            item.isAllowedRearranging = false
            item.isPlayerDragged = false
        }
        notifyDataSetChanged()
    }

    fun resetDragState() {
        for (item in players) {
            item.isAvailableDropZone = true
            item.isNeededToDisableField = false
            item.isAllowedRearranging = false
            item.isPlayerDragged = false
        }

        notifyDataSetChanged()
    }

    /**
     * Works like resetDragState, but empty slots keep their flags, so a slot disabled earlier
     * stays disabled.
     */
    fun resetPlayerDragState() {
        for (item in players) {
            if (item.id != null) {
                item.isAvailableDropZone = true
                item.isNeededToDisableField = false
                item.isAllowedRearranging = false
                item.isPlayerDragged = false
            }
        }

        notifyDataSetChanged()
    }

    fun setDraggedPlayer(draggedPlayer: LineupPlayer) {
        this.draggedPlayer = draggedPlayer
    }

    /**
     * Stores the sizes only; rows pick them up on their next bind.
     */
    fun setLayoutSizes(
        playerSize: Int,
        playerStatusMargin: Int?,
        containerWidth: Int,
        containerHeight: Int,
        playerContainerWidth: Int,
        playerContainerHeight: Int,
    ) {
        this.playerSize = playerSize
        this.playerStatusMargin = playerStatusMargin
        this.containerWidth = containerWidth
        this.containerHeight = containerHeight
        this.playerContainerWidth = playerContainerWidth
        this.playerContainerHeight = playerContainerHeight
    }

    /**
     * ArrayList.remove matches by equals and drops only the first match; the list is unchanged if
     * nothing matches.
     */
    fun removePlayer(draggedPlayer: LineupPlayer) {
        players.remove(draggedPlayer)
        notifyDataSetChanged()
    }

    /**
     * The dropped player takes the index of every item whose id equals currentPlayer's, after its
     * flags are reset to a plain enabled slot. A null currentPlayer id replaces each empty slot.
     */
    fun replacePlayer(droppedPlayer: LineupPlayer, currentPlayer: LineupPlayer) {
        droppedPlayer.isNeededToDisableField = false
        droppedPlayer.isAvailableDropZone = true
        droppedPlayer.isAllowedRearranging = false
        droppedPlayer.isPlayerDragged = false
        for ((index, player) in players.withIndex()) {
            if (player.id == currentPlayer.id) {
                players[index] = droppedPlayer
                notifyDataSetChanged()
            }
        }
    }

    /**
     * A slot is added only if none exists; the argument to createAnimatedPlayerItem is false for
     * an empty list and true otherwise. An existing slot is just reset to an enabled drop zone.
     */
    fun addEmptySlot() {
        val hasEmptySlot = players.firstOrNull { it.id == null }
        if (hasEmptySlot == null) {
            players.add(createAnimatedPlayerItem(players.size + 1 > 1))
        } else {
            hasEmptySlot.isAvailableDropZone = true
            hasEmptySlot.isNeededToDisableField = false
            hasEmptySlot.isAllowedRearranging = false
            hasEmptySlot.isPlayerDragged = false
        }
        notifyDataSetChanged()
    }

    fun removeEmptySlot() {
        val index = players.size.minus(1)

        // players index starts from 0, hence to remove last empty slot we need to check if there are more than 1 player in players.
        // otherwise it will empty list because we return if only 1 player element exists there.
        if (players.size > 1) {
            if (players[players.size.minus(1)].id == null) {
                // Only the last item is checked, so an empty slot anywhere else stays in place.
                players.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }
    //endregion

    //region Private APIs
    // We will find index of newPosition on players list and return that.
    // We are doing this because move function takes fromPosition and newPosition both are location on the recyclerview
    // but we are moving players items wrt their index on players list.
    private fun indexOfPlayerId(playerIdOfNewPosition: String?): Int {
        for (i in players.indices) {
            if (players[i].id == playerIdOfNewPosition) {
                return i
            }
        }
        // An id that is not found falls back to 0, so the swap then uses the first item.
        return 0
    }

    private fun swapItems(fromPosition: Int, toPosition: Int): Boolean {
        // Swaps the two list entries and reports a single move from fromPosition to toPosition;
        // equal indexes change nothing.
        Collections.swap(players, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }
    //endregion
}
