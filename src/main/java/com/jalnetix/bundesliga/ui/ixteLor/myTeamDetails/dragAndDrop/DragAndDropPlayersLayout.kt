/*
 * Shows a team's lineup as four horizontal rows of goalkeepers, defenders, midfielders and
 * forwards, and lets the user drag players within the pitch or onto it from outside. The view
 * keeps its own list for each row and one adapter per row, and it changes both together so that
 * the counts it passes to fromCounts match what is on screen. During a drag, draggedPlayer and the
 * drag listener on layoutNewLineUp hold the state; they are set when a drag begins and cleared
 * when it drops or ends. Call setCurrentActivity and setScreenSize before setMyPlayers, because
 * binding and populating do nothing while activity is null. Changes are reported through the
 * listener set by setOnLineUpChangedListener.
 */
package com.jalnetix.bundesliga.ui.ixteLor.myTeamDetails.dragAndDrop

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.dpToPx
import app.util.pxToDp
import app.util.vibrate
import app.enums.PlayerPosition
import app.model.LineUpData as LineUp
import app.model.LineupPlayer
import app.ui.binding.LineUpBinding
import com.jalnetix.bundesliga.App
import app.events.PlayerStatusEvent
import lineup.Formation
import lineup.PlayerAdapter
import lineup.createDragListener
import lineup.formationFor as fromCounts

/**
 * Created from XML through the two-argument constructor; the init block inflates the binding at
 * once, so every public method can use it.
 */
class DragAndDropPlayersLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Filled by inflateBinding during init and never replaced afterwards.
     */
    private lateinit var binding: LineUpBinding
    /*-----------------------------------------------------------------------------------------------------------------
    -----------------------------------------------DECLARATIONS--------------------------------------------------------
    ------------------------------------------------------------------------------------------------------------------*/

    var screenWidth = 0
    /**
     * Only screenWidth is read, in populateLineup, to choose slot sizes; screenHeight is stored
     * but not used here.
     */
    var screenHeight = 0

    /**
     * Only used when it is a MyTeamDetailsActivity, to open profiles and confirm drops; while it
     * is null, setMyPlayers binds and populates nothing.
     */
    var activity: Activity? = null

    /**
     * The full list from setMyPlayers; populateLineup puts only the players with a lineupOrder
     * into the rows.
     */
    val myPlayers = arrayListOf<LineupPlayer>()
    /**
     * Non-null only between the start of a drag (startDragging or beginDrag) and its drop or end;
     * swapOrPlacePlayer does nothing while it is null.
     */
    var draggedPlayer: LineupPlayer? = null
    /**
     * Null whenever fromCounts rejects the current counts; enablePitchDropTarget adds no drop
     * target while it is null.
     */
    private var formation: Formation? = null

    /**
     * These four row lists are the model that fromCounts and every LineUp are built from; each
     * must stay in step with its adapter's players.
     */
    private val defenders = arrayListOf<LineupPlayer>()
    private val midfielders = arrayListOf<LineupPlayer>()
    private val forwards = arrayListOf<LineupPlayer>()
    private val goalkeepers = arrayListOf<LineupPlayer>()

    /**
     * The listeners default to no-op functions, so they can be called before any setter runs; each
     * setter replaces the single listener rather than adding another.
     */
    private var onLineUpChanged: (LineUp) -> Unit = ::ignoreLineUpChange
    private var onDragPlayerFromPitch: (LineupPlayer) -> Unit = ::ignoreSelectedPlayer
    private var onStopDraggingPlayer: (LineupPlayer?) -> Unit = ::ignorePlayer

    /**
     * Each adapter is created on first use, which happens in bindRecyclerViews or populateLineup;
     * all later calls reach that same instance.
     */
    private val forwardsAdapter by lazy { createForwardsAdapter() }
    private val midfieldersAdapter by lazy { createMidfieldersAdapter() }
    private val defendersAdapter by lazy { createDefendersAdapter() }
    private val goalkeepersAdapter by lazy { createGoalkeepersAdapter() }

    /*-----------------------------------------------------------------------------------------------------------------
    ------------------------------------------------ADAPTER CALLBACKS--------------------------------------------------
    ------------------------------------------------------------------------------------------------------------------*/

    private fun createForwardsAdapter() = PlayerAdapter(
        onClickPlayer = ::showForwardsMessage,
        onStartDragPlayerFromPitch = ::onForwardsPlayerSelected,
        onDropPlayerOnPitch = ::onForwardsPlayerDropped,
        onStopDragPlayerFromPitch = ::onForwardsDragStopped
    )

    /**
     * The four factories differ only in which row's handlers they pass; the click, start-drag and
     * stop-drag handlers behave the same for every row.
     */
    private fun createMidfieldersAdapter() = PlayerAdapter(
        onClickPlayer = ::showMidfieldersMessage,
        onStartDragPlayerFromPitch = ::onMidfieldersPlayerSelected,
        onDropPlayerOnPitch = ::onMidfieldersPlayerDropped,
        onStopDragPlayerFromPitch = ::onMidfieldersDragStopped
    )

    private fun createDefendersAdapter() = PlayerAdapter(
        onClickPlayer = ::showDefendersMessage,
        onStartDragPlayerFromPitch = ::onDefendersPlayerSelected,
        onDropPlayerOnPitch = ::onDefendersPlayerDropped,
        onStopDragPlayerFromPitch = ::onDefendersDragStopped
    )

    private fun createGoalkeepersAdapter() = PlayerAdapter(
        onClickPlayer = ::showGoalkeepersMessage,
        onStartDragPlayerFromPitch = ::onGoalkeepersPlayerSelected,
        onDropPlayerOnPitch = ::onGoalkeepersPlayerDropped,
        onStopDragPlayerFromPitch = ::onGoalkeepersDragStopped
    )

    /**
     * Opens the profile for the id string the adapter passes in; if the activity is missing or of
     * another type, the safe cast makes this do nothing.
     */
    private fun showForwardsMessage(data: String?) {
        (activity as? MyTeamDetailsActivity)?.openPlayerProfile(data)
    }

    private fun showMidfieldersMessage(data: String?) {
        (activity as? MyTeamDetailsActivity)?.openPlayerProfile(data)
    }

    private fun showDefendersMessage(data: String?) {
        (activity as? MyTeamDetailsActivity)?.openPlayerProfile(data)
    }

    private fun showGoalkeepersMessage(data: String?) {
        (activity as? MyTeamDetailsActivity)?.openPlayerProfile(data)
    }

    /**
     * Dragging a player that is already on the pitch, from any row, goes through the shared
     * startDragging.
     */
    private fun onForwardsPlayerSelected(selected: LineupPlayer) {
        startDragging(selected)
    }

    private fun onMidfieldersPlayerSelected(selected: LineupPlayer) {
        startDragging(selected)
    }

    private fun onDefendersPlayerSelected(selected: LineupPlayer) {
        startDragging(selected)
    }

    private fun onGoalkeepersPlayerSelected(selected: LineupPlayer) {
        startDragging(selected)
    }

    /**
     * A drop inside a row either swaps or places the player, then clears empty slots and restores
     * the drag state in every row.
     */
    private fun onForwardsPlayerDropped(droppedPlayer: LineupPlayer?) {
        swapOrPlacePlayer(droppedPlayer)
        resetAdapters()
    }

    private fun onMidfieldersPlayerDropped(droppedPlayer: LineupPlayer?) {
        swapOrPlacePlayer(droppedPlayer)
        resetAdapters()
    }

    private fun onDefendersPlayerDropped(droppedPlayer: LineupPlayer?) {
        swapOrPlacePlayer(droppedPlayer)
        resetAdapters()
    }

    /**
     * Unlike the other three rows, this handler does not call resetAdapters after the drop.
     */
    private fun onGoalkeepersPlayerDropped(droppedPlayer: LineupPlayer?) {
        swapOrPlacePlayer(droppedPlayer)
    }

    /**
     * Reports the player that was being dragged (null if none) before the rows are reset.
     */
    private fun onForwardsDragStopped() {
        onStopDraggingPlayer(draggedPlayer)
        resetAdapters()
    }

    private fun onMidfieldersDragStopped() {
        onStopDraggingPlayer(draggedPlayer)
        resetAdapters()
    }

    private fun onDefendersDragStopped() {
        onStopDraggingPlayer(draggedPlayer)
        resetAdapters()
    }

    private fun onGoalkeepersDragStopped() {
        onStopDraggingPlayer(draggedPlayer)
        resetAdapters()
    }

    /**
     * No-op defaults that keep the listener fields non-null until real listeners are set.
     */
    private fun ignoreSelectedPlayer(player: LineupPlayer) {
        /*Default callback*/
    }

    private fun ignorePlayer(player: LineupPlayer?) {
        /*Default callback*/
    }

    private fun ignoreLineUpChange(lineup: LineUp) {
        /*Default callback*/
    }

    /*-----------------------------------------------------------------------------------------------------------------
    ------------------------------------------------------CONFIG-------------------------------------------------------
    ------------------------------------------------------------------------------------------------------------------*/

    init {
        // Runs before any other member is used, so binding is ready for the public setters.
        inflateBinding(context)
    }

    /**
     * Same effect as assigning the public activity property directly.
     */
    fun setCurrentActivity(activity: Activity?) {
        this.activity = activity
    }

    fun inflateBinding(context: Context) {
        // Dependency injection into this view runs before inflation; the inflated layout is
        // attached as a child of this ConstraintLayout.
        App.instance.component.inject(this)
        binding = LineUpBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Replaces the whole source list, so calling this again rebuilds every row from scratch rather
     * than merging.
     */
    fun setMyPlayers(myPlayers: List<LineupPlayer>) {
        this.myPlayers.clear()
        this.myPlayers.addAll(myPlayers)
        // The adapters are attached to the RecyclerViews before populateLineup fills them with
        // players.
        bindRecyclerViews()
        populateLineup()
    }

    /**
     * Takes a snapshot of the four row lists and the last computed formation; it does not
     * recompute the formation first.
     */
    fun getLineUpData(): LineUp = LineUp(
        goalkeepers = goalkeepers,
        defenders = defenders,
        midfielders = midfielders,
        forwards = forwards,
        currentFormation = formation
    )

    /*-----------------------------------------------------------------------------------------------------------------
    ------------------------------------------------INITIAL LINEUP-----------------------------------------------------
    ------------------------------------------------------------------------------------------------------------------*/

    private fun populateLineup() {
        // The rows are cleared even when activity is null, in which case they stay empty.
        goalkeepers.clear()
        midfielders.clear()
        defenders.clear()
        forwards.clear()
        // Everything below needs a Context for dp conversion, so with no activity set the rows
        // remain cleared and the adapters get no players.
        activity?.let { activity ->
            val forwardSlot: Int
            val midfieldSlot: Int
            val defenderSlot: Int
            val goalkeeperSlot: Int
            val playerSize: Int
            val goalKeeperSize: Int?
            // Narrow screens get smaller slots and a negative offset
            if (activity.pxToDp(screenWidth) > 365) {
                // The test is strictly greater than, so a width that pxToDp reports as 400 takes
                // this branch, while 360 or exactly 365 takes the narrow one.
                forwardSlot = dpToPx(activity, 52)
                midfieldSlot = dpToPx(activity, 84)
                defenderSlot = dpToPx(activity, 60)
                goalkeeperSlot = dpToPx(activity, 64)
                playerSize = dpToPx(activity, 88)
                goalKeeperSize = null
            } else {
                forwardSlot = dpToPx(activity, 44)
                midfieldSlot = dpToPx(activity, 68)
                defenderSlot = dpToPx(activity, 54)
                goalkeeperSlot = dpToPx(activity, 56)
                playerSize = dpToPx(activity, 78)
                goalKeeperSize = -dpToPx(activity, 2)
            }
            // All four adapters receive the same six sizes; goalKeeperSize is null on wide screens
            // and negative on narrow ones.
            goalkeepersAdapter.setLayoutSizes(forwardSlot, goalKeeperSize, defenderSlot, midfieldSlot, playerSize, goalkeeperSlot)
            defendersAdapter.setLayoutSizes(forwardSlot, goalKeeperSize, defenderSlot, midfieldSlot, playerSize, goalkeeperSlot)
            midfieldersAdapter.setLayoutSizes(forwardSlot, goalKeeperSize, defenderSlot, midfieldSlot, playerSize, goalkeeperSlot)
            forwardsAdapter.setLayoutSizes(forwardSlot, goalKeeperSize, defenderSlot, midfieldSlot, playerSize, goalkeeperSlot)
            // Players without a lineupOrder stay off the pitch, and a position matching none of
            // the four constants is skipped because the when has no else branch.
            for (myPlayer in myPlayers) {
                if (myPlayer.lineupOrder != null) {
                    when (myPlayer.position) {
                        PlayerPosition.GOALKEEPER.position -> goalkeepers.add(myPlayer)
                        PlayerPosition.DEFENDER.position -> defenders.add(myPlayer)
                        PlayerPosition.MIDFIELD.position -> midfielders.add(myPlayer)
                        PlayerPosition.FORWARD.position -> forwards.add(myPlayer)
                    }
                }
            }
            // Only players with a lineupOrder reach these lists, so compareValues never sees null
            // here; goalkeepers are not sorted and keep their input order.
            if (defenders.size > 1) {
                defenders.sortWith { p1, p2 ->
                    compareValues(p1.lineupOrder, p2.lineupOrder)
                }
            }
            if (midfielders.size > 1) {
                midfielders.sortWith { p1, p2 ->
                    compareValues(p1.lineupOrder, p2.lineupOrder)
                }
            }
            if (forwards.size > 1) {
                forwards.sortWith { p1, p2 ->
                    compareValues(p1.lineupOrder, p2.lineupOrder)
                }
            }
            // The adapters get the sorted lists, so each row shows players in lineupOrder from
            // left to right.
            goalkeepersAdapter.setPlayers(goalkeepers)
            defendersAdapter.setPlayers(defenders)
            midfieldersAdapter.setPlayers(midfielders)
            forwardsAdapter.setPlayers(forwards)
            // For example, one goalkeeper, four defenders, three midfielders and three forwards
            // give fromCounts(1, 4, 3, 3); a null result leaves formation null.
            formation = fromCounts(
                goalkeepers.size,
                defenders.size,
                midfielders.size,
                forwards.size
            )
            // Rows that came out empty get a placeholder slot so the user has a place to drop a
            // player.
            showEmptyPositions()
        }
    }

    /**
     * Each row uses a horizontal LinearLayoutManager with nested scrolling turned off; if activity
     * is null, no RecyclerView gets an adapter.
     */
    private fun bindRecyclerViews() {
        activity?.let { activity ->
            binding.forwardsLayout.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.forwardsLayout.adapter = forwardsAdapter
            binding.forwardsLayout.setNestedScrollingEnabled(false)

            binding.midfieldersLayout.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.midfieldersLayout.adapter = midfieldersAdapter
            binding.midfieldersLayout.setNestedScrollingEnabled(false)

            binding.defendersLayout.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.defendersLayout.adapter = defendersAdapter
            binding.defendersLayout.setNestedScrollingEnabled(false)

            binding.goalkeeperLayout.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.goalkeeperLayout.adapter = goalkeepersAdapter
            binding.goalkeeperLayout.setNestedScrollingEnabled(false)
        }
    }

    /*-----------------------------------------------------------------------------------------------------------------
    ----------------------------------------------DRAG & DROP BETWEEN FIELDS-------------------------------------------
    ------------------------------------------------------------------------------------------------------------------*/

    private fun startDragging(player: LineupPlayer) {
        // The forwards, defenders and midfielders adapters are told which player is moving; the
        // goalkeepers adapter is not.
        draggedPlayer = player
        forwardsAdapter.setDraggedPlayer(player)
        defendersAdapter.setDraggedPlayer(player)
        midfieldersAdapter.setDraggedPlayer(player)
        // The pitch-wide listener handles drops outside a row: a drop rebuilds the dragged
        // player's row from its adapter order, and an end without a drop only resets the rows.
        binding.layoutNewLineUp.setOnDragListener(
            createDragListener(
                onDrop = { _, dropped ->
                    onStartDragDropped(player, dropped)
                },
                onStopDragging = ::onStartDragEnded,
                player = draggedPlayer,
                onDropZoneExited = ::ignoreDragSelection,
                onDropZoneEntered = ::ignoreDragMessage
            )
        )
        // The outside listener hears about the drag only after the internal state and the drop
        // target are ready.
        onDragPlayerFromPitch(player)
    }

    private fun onStartDragDropped(player: LineupPlayer, dropped: LineupPlayer?) {
        // The listener is removed first, so later drag events are no longer routed to this drag.
        binding.layoutNewLineUp.setOnDragListener(null)
        // Only the dragged player's own row is rebuilt; the dropped argument is not used.
        rebuildLineupAfterDrop(player.position)
        draggedPlayer = null
    }

    /**
     * Handles a drag that ends without a drop: the listener is removed, the rows are reset and the
     * drag state is cleared.
     */
    private fun onStartDragEnded() {
        binding.layoutNewLineUp.setOnDragListener(null)
        resetAdapters()
        draggedPlayer = null
    }

    private fun ignoreDragMessage(selected: String?) {
        /*Default callback*/
    }

    private fun ignoreDragSelection() {
        /*Default callback*/
    }

    private fun swapOrPlacePlayer(dropped: LineupPlayer?) {
        // A drop with no active drag does nothing.
        draggedPlayer?.let { dragged ->
            if (dropped?.isAllowedRearranging != true) {
                // When the drop target is missing or does not allow rearranging, the player is
                // placed or swapped; otherwise the row is rebuilt from the adapter's order.
                placePlayerOnPitch(dropped, dragged) {
                    confirmSwap(dragged, dropped, it)
                }
            } else {
                rebuildLineupAfterDrop(dragged.position)
            }
        }
    }

    /**
     * Passes both players on to the activity; the target argument is not used.
     */
    private fun confirmSwap(dragged: LineupPlayer, dropped: LineupPlayer?, target: LineupPlayer) {
        (activity as? MyTeamDetailsActivity)?.dropPlayerOnto(dragged, dropped)
    }

    //--------------------------------------EMPTY SLOTS-------------------------------------------

    private fun updateLineupForDefenders() {
        // Sets a tentative formation with one more defender. For example, with counts 1, 4, 4, 2
        // the formation comes from fromCounts(1, 5, 4, 2).
        formation = fromCounts(goalkeepers.size, (defenders.size + 1), midfielders.size, forwards.size)
        defendersAdapter.resetPlayerDragState()
        goalkeepersAdapter.setFieldsDisabled()
        // goodWithForwards counts one fewer midfielder and decides whether midfielders stay
        // draggable, while goodWithMidfielders counts one fewer forward and decides the forwards;
        // with counts 1, 4, 4, 2 they check (1, 5, 3, 2) and (1, 5, 4, 1).
        val goodWithForwards = fromCounts(goalkeepers.size, (defenders.size + 1), (midfielders.size - 1), forwards.size)
        val goodWithMidfielders = fromCounts(goalkeepers.size, (defenders.size + 1), midfielders.size, (forwards.size - 1))
        if (goodWithForwards != null && midfielders.isNotEmpty()) {
            midfieldersAdapter.resetPlayerDragState()
        } else {
            midfieldersAdapter.setFieldsDisabled()
        }
        if (goodWithMidfielders != null && forwards.isNotEmpty()) {
            forwardsAdapter.resetPlayerDragState()
        } else {
            forwardsAdapter.setFieldsDisabled()
        }
        // An empty slot is added only when the row does not already have one and the tentative
        // formation is accepted.
        if (defendersAdapter.getEmptyPlayer() == null && formation != null) {
            defendersAdapter.addEmptySlot()
        }
    }

    private fun updateLineupForForwards() {
        // The same steps for a forward: the tentative formation has one more forward, and
        // defenders or midfielders stay enabled only if the counts with one of them swapped for
        // the forward are accepted and that row is not empty.
        formation = fromCounts(goalkeepers.size, defenders.size, midfielders.size, (forwards.size + 1))
        forwardsAdapter.resetPlayerDragState()
        goalkeepersAdapter.setFieldsDisabled()
        val goodWithDefenders = fromCounts(goalkeepers.size, (defenders.size - 1), midfielders.size, (forwards.size + 1))
        val goodWithMidfielders = fromCounts(goalkeepers.size, defenders.size, (midfielders.size - 1), (forwards.size + 1))
        if (goodWithDefenders != null && defenders.isNotEmpty()) {
            defendersAdapter.resetPlayerDragState()
        } else {
            defendersAdapter.setFieldsDisabled()
        }
        if (goodWithMidfielders != null && midfielders.isNotEmpty()) {
            midfieldersAdapter.resetPlayerDragState()
        } else {
            midfieldersAdapter.setFieldsDisabled()
        }
        if (forwardsAdapter.getEmptyPlayer() == null && formation != null) {
            forwardsAdapter.addEmptySlot()
        }
    }

    private fun updateLineupForGoalkeepers() {
        // A goalkeeper can only go into the goalkeeper row, so all other rows are disabled without
        // any check.
        formation = fromCounts((goalkeepers.size + 1), defenders.size, midfielders.size, forwards.size)
        goalkeepersAdapter.resetPlayerDragState()
        defendersAdapter.setFieldsDisabled()
        midfieldersAdapter.setFieldsDisabled()
        forwardsAdapter.setFieldsDisabled()
        if (goalkeepersAdapter.getEmptyPlayer() == null && formation != null) {
            goalkeepersAdapter.addEmptySlot()
        }
    }

    private fun updateLineupForMidfielders() {
        // The same steps for a midfielder: the tentative formation has one more midfielder, and
        // each neighbouring row stays enabled only when giving one of its players up for the
        // midfielder yields an accepted formation.
        formation = fromCounts(goalkeepers.size, defenders.size, (midfielders.size + 1), forwards.size)
        midfieldersAdapter.resetPlayerDragState()
        goalkeepersAdapter.setFieldsDisabled()
        val goodWithForwards = fromCounts(goalkeepers.size, defenders.size, (midfielders.size + 1), (forwards.size - 1))
        val goodWithDefenders = fromCounts(goalkeepers.size, (defenders.size - 1), (midfielders.size + 1), forwards.size)
        if (goodWithDefenders != null && defenders.isNotEmpty()) {
            defendersAdapter.resetPlayerDragState()
        } else {
            defendersAdapter.setFieldsDisabled()
        }
        if (goodWithForwards != null && forwards.isNotEmpty()) {
            forwardsAdapter.resetPlayerDragState()
        } else {
            forwardsAdapter.setFieldsDisabled()
        }
        if (midfieldersAdapter.getEmptyPlayer() == null && formation != null) {
            midfieldersAdapter.addEmptySlot()
        }
    }

    private fun showEmptyPositions() {
        // Each empty row gets one placeholder; rows that have players are left as they are.
        if (goalkeepers.isEmpty()) {
            goalkeepersAdapter.addEmptySlot()
        }
        if (defenders.isEmpty()) {
            defendersAdapter.addEmptySlot()
        }
        if (midfielders.isEmpty()) {
            midfieldersAdapter.addEmptySlot()
        }
        if (forwards.isEmpty()) {
            forwardsAdapter.addEmptySlot()
        }
    }

    private fun resetAdapters() {
        // Placeholders are removed at once, while the drag state is restored 50 ms later on the
        // main looper, after the current drag event has been handled.
        goalkeepersAdapter.removeEmptySlot()
        midfieldersAdapter.removeEmptySlot()
        defendersAdapter.removeEmptySlot()
        forwardsAdapter.removeEmptySlot()
        Handler(Looper.getMainLooper()).postDelayed({
            goalkeepersAdapter.resetDragState()
            midfieldersAdapter.resetDragState()
            defendersAdapter.resetDragState()
            forwardsAdapter.resetDragState()
        }, 50)
    }

    //--------------------------------------PLACING PLAYER ON EMPTY SLOTS ON PITCH-------------------------------------------

    private fun placePlayerOnPitch(dropped: LineupPlayer?, dragged: LineupPlayer, callback: (LineupPlayer) -> Unit) {
        // When the drop landed on another player with a non-null id, only the callback runs and
        // the rows stay as they are; for example, dropped id "7" and dragged id "9" take this
        // branch.
        if (dropped?.id != dragged.id && dropped?.id != null) {
            callback(dragged)
        } else {
            // A drop onto empty space, onto a slot with a null id, or onto the same player adds
            // the dragged player to the end of its row; only this branch notifies onLineUpChanged.
            vibrate()
            when (dragged.position) {
                PlayerPosition.GOALKEEPER.position -> {
                    goalkeepers.add(dragged)
                    goalkeepersAdapter.addDraggedPlayer(dragged)
                    callback(dragged)
                }
                PlayerPosition.DEFENDER.position -> {
                    defenders.add(dragged)
                    defendersAdapter.addDraggedPlayer(dragged)
                    callback(dragged)
                }
                PlayerPosition.MIDFIELD.position -> {
                    midfielders.add(dragged)
                    midfieldersAdapter.addDraggedPlayer(dragged)
                    callback(dragged)
                }
                PlayerPosition.FORWARD.position -> {
                    forwards.add(dragged)
                    forwardsAdapter.addDraggedPlayer(dragged)
                    callback(dragged)
                }
            }
            // Listeners receive a LineUp only after the model list and the adapter both hold the
            // new player, with the formation of the new counts.
            formation = fromCounts(goalkeepers.size, defenders.size, midfielders.size, forwards.size)
            onLineUpChanged(
                LineUp(
                    goalkeepers = goalkeepers,
                    defenders = defenders,
                    midfielders = midfielders,
                    forwards = forwards,
                    currentFormation = formation
                )
            )
        }
    }

    //--------------------------------------UPDATING SLOTS-------------------------------------------

    private fun rebuildLineupAfterDrop(position: Int?) {
        // Copies the order the adapter now shows back into the model list; goalkeepers and a null
        // position are not rebuilt, but the listener is still told.
        vibrate()
        when (position) {
            PlayerPosition.DEFENDER.position -> {
                defenders.clear()
                defenders.addAll(defendersAdapter.getPlayers())
            }

            PlayerPosition.MIDFIELD.position -> {
                midfielders.clear()
                midfielders.addAll(midfieldersAdapter.getPlayers())
            }

            PlayerPosition.FORWARD.position -> {
                forwards.clear()
                forwards.addAll(forwardsAdapter.getPlayers())
            }
        }
        // The formation is reused as is, since reordering within one row does not change the
        // counts.
        onLineUpChanged(
            LineUp(
                goalkeepers = goalkeepers,
                defenders = defenders,
                midfielders = midfielders,
                forwards = forwards,
                currentFormation = formation
            )
        )
    }

    //--------------------------------------PLACING PLAYER ON FIELD FROM BENCH-------------------------------------------

    fun beginDrag(
        draggedPlayer: LineupPlayer,
        onDropToPitchFinished: (LineupPlayer) -> Unit
    ) {
        // Starts a drag from outside the pitch: the player's row gets a tentative formation and a
        // placeholder, and the other rows are enabled or disabled.
        this.draggedPlayer = draggedPlayer
        when (draggedPlayer.position) {
            PlayerPosition.GOALKEEPER.position -> updateLineupForGoalkeepers()
            PlayerPosition.DEFENDER.position -> updateLineupForDefenders()
            PlayerPosition.MIDFIELD.position -> updateLineupForMidfielders()
            PlayerPosition.FORWARD.position -> updateLineupForForwards()
        }
        // Must come after the update above, because the drop target is added only when that
        // tentative formation is not null.
        enablePitchDropTarget(draggedPlayer, onDropToPitchFinished)
    }

    private fun enablePitchDropTarget(
        dragged: LineupPlayer,
        onDropToPitchFinished: (LineupPlayer) -> Unit
    ) {
        // If the tentative formation was rejected, the pitch has no drop listener, so the bench
        // player cannot be dropped.
        formation?.let {
            binding.layoutNewLineUp.setOnDragListener(
                createDragListener(
                    onDrop = { _, current ->
                        onPitchPlayerDropped(dragged, onDropToPitchFinished, current)
                    },
                    onStopDragging = { onPitchDragEnded() },
                    player = draggedPlayer,
                    onDropZoneExited = ::ignorePitchSelection,
                    onDropZoneEntered = ::ignorePitchMessage
                )
            )
        } ?: run {
            binding.layoutNewLineUp.setOnDragListener(null)
        }
    }

    private fun onPitchPlayerDropped(
        dragged: LineupPlayer,
        onDropToPitchFinished: (LineupPlayer) -> Unit,
        dropped: LineupPlayer?
    ) {
        // Removes the listener first, places the player, then clears the drag state;
        // onDropToPitchFinished becomes the callback of placePlayerOnPitch.
        binding.layoutNewLineUp.setOnDragListener(null)
        placePlayerOnPitch(dropped, dragged, onDropToPitchFinished)
        draggedPlayer = null
    }

    private fun onPitchDragEnded() {
        binding.layoutNewLineUp.setOnDragListener(null)
        // Recomputes the formation from the real counts, which drops the tentative +1 set by
        // beginDrag.
        formation = fromCounts(goalkeepers.size, defenders.size, midfielders.size, forwards.size)
        resetAdapters()
        draggedPlayer = null
    }

    private fun ignorePitchMessage(data: String?) {
        /*Default callback*/
    }

    private fun ignorePitchSelection() {
        /*Default callback*/
    }

    //--------------------------------------PLAYERS STATUSES-------------------------------------------

    fun onPlayerEvent(event: PlayerStatusEvent) {
        // Each of the four adapters receives the event; updatePlayerStatus decides which of its
        // own players it affects.
        forwardsAdapter.updatePlayerStatus(event)
        defendersAdapter.updatePlayerStatus(event)
        goalkeepersAdapter.updatePlayerStatus(event)
        midfieldersAdapter.updatePlayerStatus(event)
    }

    /*-----------------------------------------------------------------------------------------------------------------
    --------------------------------------------------------OTHER--------------------------------------------------------
    ------------------------------------------------------------------------------------------------------------------*/

    fun removePlayer(draggedPlayer: LineupPlayer) {
        // The model list and the adapter lose the same player; a position that matches none of the
        // four constants removes nothing.
        when (draggedPlayer.position) {
            PlayerPosition.GOALKEEPER.position -> {
                goalkeepers.remove(draggedPlayer)
                goalkeepersAdapter.removePlayer(draggedPlayer)
            }
            PlayerPosition.DEFENDER.position -> {
                defenders.remove(draggedPlayer)
                defendersAdapter.removePlayer(draggedPlayer)
            }
            PlayerPosition.MIDFIELD.position -> {
                midfielders.remove(draggedPlayer)
                midfieldersAdapter.removePlayer(draggedPlayer)
            }
            PlayerPosition.FORWARD.position -> {
                forwards.remove(draggedPlayer)
                forwardsAdapter.removePlayer(draggedPlayer)
            }
        }
        // The formation and placeholders are refreshed, but no onLineUpChanged notification is
        // sent from here.
        formation = fromCounts(goalkeepers.size, defenders.size, midfielders.size, forwards.size)
        showEmptyPositions()
    }

    fun selectPlayerById(playerId: String?) {
        // Searches goalkeepers, then defenders, midfielders and forwards, and removes the first
        // player whose id matches; a null id matches only players with a null id.
        val player = goalkeepers.find { it.id == playerId }
            ?: defenders.find { it.id == playerId }
            ?: midfielders.find { it.id == playerId }
            ?: forwards.find { it.id == playerId }

        player?.let { removePlayer(it) }
    }

    private fun detachPlayerFromLineup(player: LineupPlayer) {
        // Only defenders, midfielders and forwards are handled; a goalkeeper passed here is not
        // removed.
        when (player.position) {
            PlayerPosition.DEFENDER.position -> {
                defenders.remove(player)
                defendersAdapter.removePlayer(player)
            }
            PlayerPosition.MIDFIELD.position -> {
                midfielders.remove(player)
                midfieldersAdapter.removePlayer(player)
            }
            PlayerPosition.FORWARD.position -> {
                forwards.remove(player)
                forwardsAdapter.removePlayer(player)
            }
        }
    }

    private fun onDropOnForwards(dragged: LineupPlayer, dropped: LineupPlayer) {
        // Same row: each entry with the dropped player's id is replaced in place, keeping its
        // slot. Different row: the dropped player leaves its own row and the dragged player is
        // added to the end of this one.
        if (dropped.position == dragged.position) {
            forwards.forEachIndexed { index, _ ->
                if (forwards[index].id == dropped.id) {
                    forwards[index] = dragged
                }
            }
            forwardsAdapter.replacePlayer(dragged, dropped)
        } else {
            detachPlayerFromLineup(dropped)
            forwards += dragged
            forwardsAdapter.addDraggedPlayer(dragged)
        }
    }

    private fun onDropOnMidfielders(dragged: LineupPlayer, dropped: LineupPlayer) {
        if (dropped.position == dragged.position) {
            midfielders.forEachIndexed { index, _ ->
                if (midfielders[index].id == dropped.id) {
                    midfielders[index] = dragged
                }
            }
            midfieldersAdapter.replacePlayer(dragged, dropped)
        } else {
            detachPlayerFromLineup(dropped)
            midfielders += dragged
            midfieldersAdapter.addDraggedPlayer(dragged)
        }
    }

    private fun onDropOnDefenders(dragged: LineupPlayer, dropped: LineupPlayer) {
        if (dropped.position == dragged.position) {
            defenders.forEachIndexed { index, _ ->
                if (defenders[index].id == dropped.id) {
                    defenders[index] = dragged
                }
            }
            defendersAdapter.replacePlayer(dragged, dropped)
        } else {
            detachPlayerFromLineup(dropped)
            defenders += dragged
            defendersAdapter.addDraggedPlayer(dragged)
        }
    }

    /**
     * Goalkeepers are always swapped in place by id, without comparing positions.
     */
    private fun onDropOnGoalkeepers(dragged: LineupPlayer, dropped: LineupPlayer) {
        goalkeepers.forEachIndexed { index, _ ->
            if (goalkeepers[index].id == dropped.id) {
                goalkeepers[index] = dragged
            }
        }
        goalkeepersAdapter.replacePlayer(dragged, dropped)
    }

    fun replacePlayer(droppedPlayer: LineupPlayer, currentPlayer: LineupPlayer) {
        // The row is picked from the first argument, the incoming player; the second is the player
        // it replaces.
        when (droppedPlayer.position) {
            PlayerPosition.GOALKEEPER.position -> onDropOnGoalkeepers(droppedPlayer, currentPlayer)
            PlayerPosition.DEFENDER.position -> onDropOnDefenders(droppedPlayer, currentPlayer)
            PlayerPosition.MIDFIELD.position -> onDropOnMidfielders(droppedPlayer, currentPlayer)
            PlayerPosition.FORWARD.position -> onDropOnForwards(droppedPlayer, currentPlayer)
        }
        // After the swap the counts may have changed, for example when a defender takes a
        // midfielder's place, so the formation and placeholders are recomputed before the listener
        // is told.
        formation = fromCounts(goalkeepers.size, defenders.size, midfielders.size, forwards.size)
        showEmptyPositions()
        onLineUpChanged(
            LineUp(
                goalkeepers = goalkeepers,
                defenders = defenders,
                midfielders = midfielders,
                forwards = forwards,
                currentFormation = formation
            )
        )
    }

    fun enableDropTargets(draggedPlayer: LineupPlayer) {
        // Only the dragged player's own row begins a drag; all the other rows get
        // setFieldsDisabled(true).
        when (draggedPlayer.position) {
            PlayerPosition.FORWARD.position -> {
                forwardsAdapter.beginDrag(draggedPlayer)
                defendersAdapter.setFieldsDisabled(true)
                goalkeepersAdapter.setFieldsDisabled(true)
                midfieldersAdapter.setFieldsDisabled(true)
            }
            PlayerPosition.MIDFIELD.position -> {
                forwardsAdapter.setFieldsDisabled(true)
                defendersAdapter.setFieldsDisabled(true)
                goalkeepersAdapter.setFieldsDisabled(true)
                midfieldersAdapter.beginDrag(draggedPlayer)
            }
            PlayerPosition.DEFENDER.position -> {
                forwardsAdapter.setFieldsDisabled(true)
                defendersAdapter.beginDrag(draggedPlayer)
                goalkeepersAdapter.setFieldsDisabled(true)
                midfieldersAdapter.setFieldsDisabled(true)
            }
            PlayerPosition.GOALKEEPER.position -> {
                forwardsAdapter.setFieldsDisabled(true)
                defendersAdapter.setFieldsDisabled(true)
                // In the goalkeeper case the goalkeeper row is called with false rather than
                // beginDrag.
                goalkeepersAdapter.setFieldsDisabled(false)
                midfieldersAdapter.setFieldsDisabled(true)
            }
        }
    }

    /*-----------------------------------------------------------------------------------------------------------------
    ------------------------------------------------SCREEN CONFIG----------------------------------------------------
    ------------------------------------------------------------------------------------------------------------------*/

    fun setScreenSize(widthPx: Int, heightPx: Int) {
        // Stored in raw pixels; populateLineup turns the width into dp with pxToDp before
        // comparing.
        screenWidth = widthPx
        screenHeight = heightPx
    }

    /**
     * Called with the LineUp built after a placement, a reorder inside a row, or a replacement.
     */
    fun setOnLineUpChangedListener(onLineUpChanged: (LineUp) -> Unit) {
        this.onLineUpChanged = onLineUpChanged
    }

    fun setOnDragPlayerFromPitchListener(onDragPlayerFromPitch: (LineupPlayer) -> Unit) {
        this.onDragPlayerFromPitch = onDragPlayerFromPitch
    }

    fun setOnStopDraggingPlayer(onStopDraggingPlayer: (LineupPlayer?) -> Unit) {
        this.onStopDraggingPlayer = onStopDraggingPlayer
    }
}
