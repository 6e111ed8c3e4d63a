/*
 * Shows a team lineup as four horizontal rows (goalkeepers, defenders, midfielders, forwards) and
 * handles dragging players between those rows and onto the pitch view. Each row is a list here
 * kept in step with a PlayerAdapter, and lineUpStatus is recomputed from the four row sizes
 * through LineUpStatusFactory, a null result meaning that arrangement is not accepted.
 * setCurrentActivity and setScreenSize should come before setMyPlayers, which sets up the recycler
 * views and fills the rows. startDrag works out which rows may take the dragged player and arms a
 * one-shot pitch drag listener. Drops end in placePlayer or swapPlayers, which report the new rows
 * and status through the lineup-changed listener.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.version4.data.DataStore
import app.ui.binding.DragAndDropPlayersBinding
import enums.PlayerPosition
import events.PlayerEvent
import lineup.LineUpStatus
import lineup.LineUpStatusFactory
import lineup.PlayerAdapter
import lineup.createPlayerDragListener
import models.LineUpData
import models.Player
import utils.DensityConverter
import helpers.KeyboardUtils

/**
 * Usable straight from XML: construction injects the dependencies and inflates the binding before
 * any public method can be called.
 */
class DragAndDropPlayersLayout(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {
    /**
     * Set by the injection in init; the lazy adapters read it on first use, so no adapter may be
     * touched before injection.
     */
    lateinit var datastore: DataStore
    private lateinit var binding: DragAndDropPlayersBinding
    /**
     * Width in pixels from setScreenSize; populateLineUp converts it to dp to choose one of two
     * size sets, and left at 0 it gets the smaller set.
     */
    var screenWidth = 0
    var screenHeight = 0
    /**
     * Needed by setupRecyclerViews and populateLineUp; while it is null, setupRecyclerViews does
     * nothing and populateLineUp only clears the rows and passes on the current user.
     */
    var activity: Activity? = null
    /**
     * Player in the current drag; set by startDrag or showDropTargets and set back to null when
     * the pitch listener sees a drop or the end of the drag.
     */
    var draggedPlayer: Player? = null
    /**
     * Status for the current row sizes or, during a drag, for the sizes with the dragged player
     * added; when null, setupDragToPitchListener gives the pitch no drop listener.
     */
    private var lineUpStatus: LineUpStatus? = null
    /**
     * Full squad passed to setMyPlayers; only players with a non-null lineupOrder are copied into
     * the four rows.
     */
    val myPlayers = ArrayList<Player>()
    /**
     * Row lists mirror their adapters; their sizes are what LineUpStatusFactory sees, so every add
     * or remove must touch both.
     */
    private val defenders = ArrayList<Player>()
    private val midfielders = ArrayList<Player>()
    private val forwards = ArrayList<Player>()
    private val goalkeepers = ArrayList<Player>()
    /**
     * The listeners start as empty lambdas, so events raised before the setters are called are
     * dropped without error.
     */
    private var lineUpChangedListener: (LineUpData) -> Unit = {}

    private var dragFromPitchListener: (Player) -> Unit = {}

    private var stopDraggingListener: (Player) -> Unit = {}
    /**
     * Lazy so each adapter is built on first use, after init has injected datastore.
     */
    private val forwardsAdapter: PlayerAdapter by lazy {
        PlayerAdapter(datastore, PlayerPosition.FORWARD)
    }
    private val midfieldersAdapter: PlayerAdapter by lazy {
        PlayerAdapter(datastore, PlayerPosition.MIDFIELD)
    }
    private val defendersAdapter: PlayerAdapter by lazy {
        PlayerAdapter(datastore, PlayerPosition.DEFENDER)
    }

    private val goalkeepersAdapter: PlayerAdapter by lazy {
        PlayerAdapter(datastore, PlayerPosition.GOALKEEPER)
    }

    /**
     * Runs after the field initializers above, so the row lists already exist; inflating here
     * makes binding ready for every later method.
     */
    init {
        init(context)
    }

    /**
     * Applies a defender dropped on current. Same row: the dropped player takes current's index in
     * defenders and in the adapter. Other row: current leaves its own row and the defender is
     * appended, e.g. 4 defenders, 4 midfielders, 2 forwards become 5, 3, 2 when dropped on a
     * midfielder.
     */
    private fun replaceDefender(dropped: Player, current: Player) {
        if (current.position == dropped.position) {
            val temp = ArrayList<Player>()
            for ((i, p) in defenders.withIndex()) {
                if (p.id == current.id) {
                    defenders[i] = dropped
                }
                temp.add(p)
            }
            defendersAdapter.replacePlayer(dropped, current)
        }
        else {
            removeFromPositionList(current)
            defenders.add(dropped)
            defendersAdapter.addPlayer(dropped)
        }
    }

    /**
     * Forward counterpart of replaceDefender: in-place replacement within the row, or removal of
     * current from its row plus appending the forward.
     */
    private fun replaceForward(dropped: Player, current: Player) {
        if (current.position == dropped.position) {
            val temp = ArrayList<Player>()
            for ((i, p) in forwards.withIndex()) {
                if (p.id == current.id) {
                    forwards[i] = dropped
                }
                temp.add(p)
            }
            forwardsAdapter.replacePlayer(dropped, current)
        }
        else {
            removeFromPositionList(current)
            forwards.add(dropped)
            forwardsAdapter.addPlayer(dropped)
        }
    }

    /**
     * Goalkeepers have only the in-place case: the keeper with current's id is replaced in the
     * list and in the adapter, with no cross-row branch.
     */
    private fun replaceGoalkeeper(dropped: Player, current: Player) {
        val temp = ArrayList<Player>()
        for ((i, p) in goalkeepers.withIndex()) {
            if (p.id == current.id) {
                goalkeepers[i] = dropped
            }
            temp.add(p)
        }
        goalkeepersAdapter.replacePlayer(dropped, current)
    }

    /**
     * Midfield counterpart of replaceDefender, with the same two branches chosen by comparing the
     * two positions.
     */
    private fun replaceMidfielder(dropped: Player, current: Player) {
        if (current.position == dropped.position) {
            val temp = ArrayList<Player>()
            for ((i, p) in midfielders.withIndex()) {
                if (p.id == current.id) {
                    midfielders[i] = dropped
                }
                temp.add(p)
            }
            midfieldersAdapter.replacePlayer(dropped, current)
        }
        else {
            removeFromPositionList(current)
            midfielders.add(dropped)
            midfieldersAdapter.addPlayer(dropped)
        }
    }

    /**
     * Each row gets a horizontal, non-reversed LinearLayoutManager, its adapter and nested
     * scrolling turned off; without an activity nothing is set up.
     */
    private fun setupRecyclerViews() {
        activity?.let { itActivity ->
            binding.forwardsRecycler.layoutManager =
                LinearLayoutManager(itActivity, LinearLayoutManager.HORIZONTAL, false)
            binding.forwardsRecycler.adapter = forwardsAdapter
            binding.forwardsRecycler.isNestedScrollingEnabled = false

            binding.midfieldersRecycler.layoutManager =
                LinearLayoutManager(itActivity, LinearLayoutManager.HORIZONTAL, false)
            binding.midfieldersRecycler.adapter = midfieldersAdapter
            binding.midfieldersRecycler.isNestedScrollingEnabled = false

            binding.defendersRecycler.layoutManager =
                LinearLayoutManager(itActivity, LinearLayoutManager.HORIZONTAL, false)
            binding.defendersRecycler.adapter = defendersAdapter
            binding.defendersRecycler.isNestedScrollingEnabled = false

            binding.goalkeepersRecycler.layoutManager =
                LinearLayoutManager(itActivity, LinearLayoutManager.HORIZONTAL, false)
            binding.goalkeepersRecycler.adapter = goalkeepersAdapter
            binding.goalkeepersRecycler.isNestedScrollingEnabled = false
        }
    }

    /**
     * Clears drag markings in all rows at once, then re-arms drag listeners on empty slots 50 ms
     * later on the main looper, so that second step never runs inside the current call.
     */
    private fun resetAdapters() {
        goalkeepersAdapter.resetDragState()
        midfieldersAdapter.resetDragState()
        defendersAdapter.resetDragState()
        forwardsAdapter.resetDragState()
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.postDelayed({
            goalkeepersAdapter.setDraggingListenerOnEmptyPositions()
            midfieldersAdapter.setDraggingListenerOnEmptyPositions()
            defendersAdapter.setDraggingListenerOnEmptyPositions()
            forwardsAdapter.setDraggingListenerOnEmptyPositions()
        }, 50)
    }

    /**
     * Gives each row that has no players an empty slot; called after every size change so an
     * emptied row still shows a place.
     */
    private fun updateEmptyPlaceholders() {
        if (goalkeepers.isEmpty()) {
            goalkeepersAdapter.addEmptyField()
        }
        if (defenders.isEmpty()) {
            defendersAdapter.addEmptyField()
        }
        if (midfielders.isEmpty()) {
            midfieldersAdapter.addEmptyField()
        }
        if (forwards.isEmpty()) {
            forwardsAdapter.addEmptyField()
        }
    }

    /**
     * Arms the pitch for a single drop: both callbacks remove the listener first so it fires once,
     * and both clear draggedPlayer. A drop with data calls placePlayer with the pitch's player as
     * the existing one. currentPlayer reads this.draggedPlayer, which startDrag has just set. With
     * a null lineUpStatus from the highlight step, any old listener is removed and the pitch takes
     * no drop.
     */
    private fun setupDragToPitchListener(draggedPlayer: Player, onDropToPitchFinished: (Player) -> Unit) {
        if (lineUpStatus != null) {
            binding.pitch.setOnDragListener(
                createPlayerDragListener(
                onDropToPitchWithData = { _, it ->
                    binding.pitch.setOnDragListener(null)
                    placePlayer(it, draggedPlayer, onDropToPitchFinished)
                    this.draggedPlayer = null
                },
                onStopDragging = {
                    binding.pitch.setOnDragListener(null)
                    resetAdapters()
                    stopDraggingListener(draggedPlayer)
                    this.draggedPlayer = null
                },
                currentPlayer = this.draggedPlayer,
                onDropWithText = NoOpStringListener,
                onDropWithoutData = NoOpActionListener)
            )
        }
        else {
            binding.pitch.setOnDragListener(null)
        }
    }

    /**
     * Begins a drag that starts on the pitch: marks the player in the forward, defender and
     * midfielder rows, arms a one-shot pitch listener whose drop rereads that player's row from
     * its adapter, and then notifies dragFromPitchListener.
     */
    private fun showDropTargets(draggedPlayer: Player) {
        this.draggedPlayer = draggedPlayer
        forwardsAdapter.markDraggedPlayer(draggedPlayer)
        defendersAdapter.markDraggedPlayer(draggedPlayer)
        midfieldersAdapter.markDraggedPlayer(draggedPlayer)
        binding.pitch.setOnDragListener(
            createPlayerDragListener(
            onDropToPitchWithData = { _, it ->
                binding.pitch.setOnDragListener(null)
                reloadPositionFromAdapter(draggedPlayer.position)
                this.draggedPlayer = null
            },
            onStopDragging = {
                binding.pitch.setOnDragListener(null)
                resetAdapters()
                stopDraggingListener(draggedPlayer)
                this.draggedPlayer = null
            },
            currentPlayer = this.draggedPlayer,
            onDropWithText = NoOpDropStringListener,
            onDropWithoutData = NoOpDropActionListener)
        )
        dragFromPitchListener(draggedPlayer)
    }

    /**
     * Only acts during a drag. When player is null or may not be rearranged, the dragged player is
     * placed over player and the activity, if it is a MyTeamDetailsActivity, receives
     * handlePlayerDrop; otherwise the dragged player's row is reread from its adapter.
     */
    private fun handleDragFromPitch(player: Player?) {
        draggedPlayer?.let {
            if (!(player?.isAllowedRearranging ?: false)) {
                placePlayer(player, it) { droppedPlayer ->
                    (activity as? MyTeamDetailsActivity)?.handlePlayerDrop(it, player)
                }
            } else {
                reloadPositionFromAdapter(it.position)
            }
        }
    }

    /**
     * Prepares a defender drag. lineUpStatus counts one more defender; midfield and forward rows
     * open only if also losing one of theirs is accepted, the case swapPlayers produces across
     * rows. E.g. with 1 keeper, 4 defenders, 4 midfielders and 2 forwards the calls are
     * create(1,5,4,2), create(1,5,3,2) and create(1,5,4,1).
     */
    private fun highlightDefendersDropTargets() {
        lineUpStatus = LineUpStatusFactory.create(goalkeepers.size, defenders.size.inc(), midfielders.size, forwards.size)
        defendersAdapter.enableDropTargets()
        goalkeepersAdapter.disableDropTargets()
        val lineUpWithoutMidField = LineUpStatusFactory.create(goalkeepers.size, defenders.size.inc(), midfielders.size.dec(), forwards.size)
        val lineUpWithoutForward = LineUpStatusFactory.create(goalkeepers.size, defenders.size.inc(), midfielders.size, forwards.size.dec())
        if (lineUpWithoutMidField != null && (midfielders.isNotEmpty())) {
            midfieldersAdapter.enableDropTargets()
        } else midfieldersAdapter.disableDropTargets()
        if (lineUpWithoutForward != null && (forwards.isNotEmpty())) {
            forwardsAdapter.enableDropTargets()
        } else forwardsAdapter.disableDropTargets()

        //adding empty field in case the only defender was dragged out
        if (defendersAdapter.findEmptyField() == null && lineUpStatus != null) {
            // Added at most once, since findEmptyField is checked, and only while the enlarged
            // defender row is accepted.
            defendersAdapter.addEmptyField()
        }
    }

    /**
     * Forward drag: the status counts one more forward, and defender and midfield rows open only
     * when giving up one of theirs for it still gives a non-null status.
     */
    private fun highlightForwardsDropTargets() {
        lineUpStatus = LineUpStatusFactory.create(
            goalkeepers.size,
            defenders.size,
            midfielders.size,
            forwards.size.inc()
        )
        forwardsAdapter.enableDropTargets()
        goalkeepersAdapter.disableDropTargets()

        val lineUpWithoutDefenders = LineUpStatusFactory.create(
            goalkeepers.size,
            defenders.size.dec(),
            midfielders.size,
            forwards.size.inc()
        )
        val lineUpWithoutMidFielders = LineUpStatusFactory.create(
            goalkeepers.size,
            defenders.size,
            midfielders.size.dec(),
            forwards.size.inc()
        )
        if (lineUpWithoutDefenders != null && defenders.isNotEmpty()) {
            defendersAdapter.enableDropTargets()
        } else defendersAdapter.disableDropTargets()
        if (lineUpWithoutMidFielders != null && midfielders.isNotEmpty()) {
            midfieldersAdapter.enableDropTargets()
        } else midfieldersAdapter.disableDropTargets()

        //same as defenders
        if (forwardsAdapter.findEmptyField() == null && lineUpStatus != null) {
            forwardsAdapter.addEmptyField()
        }
    }

    /**
     * Keepers can only go to the keeper row: the status counts one more goalkeeper, every outfield
     * row is closed, and an empty keeper slot is added once if that count is accepted.
     */
    private fun highlightGoalkeepersDropTargets() {
        lineUpStatus = LineUpStatusFactory.create(
            goalkeepers.size.inc(),
            defenders.size,
            midfielders.size,
            forwards.size
        )
        goalkeepersAdapter.enableDropTargets()
        defendersAdapter.disableDropTargets()
        midfieldersAdapter.disableDropTargets()
        forwardsAdapter.disableDropTargets()
        if (goalkeepersAdapter.findEmptyField() == null && lineUpStatus != null) {
            goalkeepersAdapter.addEmptyField()
        }
    }

    /**
     * Midfield drag: the status counts one more midfielder; defender and forward rows open when
     * losing one of theirs for the extra midfielder is still accepted and the row is not empty.
     */
    private fun highlightMidfieldersDropTargets() {
        lineUpStatus = LineUpStatusFactory.create(
            goalkeepers.size,
            defenders.size,
            midfielders.size.inc(),
            forwards.size
        )
        midfieldersAdapter.enableDropTargets()
        goalkeepersAdapter.disableDropTargets()

        val lineUpWithoutForwards = LineUpStatusFactory.create(
            goalkeepers.size,
            defenders.size,
            midfielders.size.inc(),
            forwards.size.dec()
        )
        if (LineUpStatusFactory.create(
                goalkeepers.size,
                defenders.size.dec(),
                midfielders.size.inc(),
                forwards.size
            ) != null && defenders.isNotEmpty()
        ) {
            defendersAdapter.enableDropTargets()
        } else defendersAdapter.disableDropTargets()
        if (lineUpWithoutForwards != null && forwards.isNotEmpty()) {
            forwardsAdapter.enableDropTargets()
        } else forwardsAdapter.disableDropTargets()
        //same as defenders
        if (midfieldersAdapter.findEmptyField() == null && lineUpStatus != null) {
            midfieldersAdapter.addEmptyField()
        }
    }

    /**
     * Adds droppedPlayer to its row when the target is empty (null player or null id) or holds
     * that same player; otherwise only onPlaced runs. lineUpStatus is not recomputed: the listener
     * gets the value from the highlight step, which already counted the extra player.
     */
    private fun placePlayer(existingPlayer: Player?, droppedPlayer: Player, onPlaced: (Player) -> Unit) {
        if (existingPlayer?.id == droppedPlayer.id || existingPlayer?.id == null) {
            KeyboardUtils.hideKeyboard()
            when {
                droppedPlayer.position == PlayerPosition.GOALKEEPER.position -> {
                    goalkeepers.add(droppedPlayer)
                    goalkeepersAdapter.addPlayer(droppedPlayer)
                    onPlaced(droppedPlayer)
                }
                droppedPlayer.position == PlayerPosition.DEFENDER.position -> {
                    defenders.add(droppedPlayer)
                    defendersAdapter.addPlayer(droppedPlayer)
                    onPlaced(droppedPlayer)
                }
                droppedPlayer.position == PlayerPosition.MIDFIELD.position-> {
                    midfielders.add(droppedPlayer)
                    midfieldersAdapter.addPlayer(droppedPlayer)
                    onPlaced(droppedPlayer)
                }
                droppedPlayer.position == PlayerPosition.FORWARD.position -> {
                    forwards.add(droppedPlayer)
                    forwardsAdapter.addPlayer(droppedPlayer)
                    onPlaced(droppedPlayer)
                }
            }
            // Runs after the when even if the position matched no row, in which case nothing was
            // added and onPlaced was not called.
            lineUpChangedListener(LineUpData(goalkeepers, defenders, midfielders, forwards, lineUpStatus))
        } else onPlaced(droppedPlayer)
    }

    /**
     * Replaces a row list with the adapter's current players, which carry any reordering done
     * inside that row. Goalkeepers and unknown positions are left as they are, yet the listener is
     * still notified.
     */
    private fun reloadPositionFromAdapter(position: Int?) {
        KeyboardUtils.hideKeyboard()
        when {
            position == PlayerPosition.DEFENDER.position-> {
                defenders.clear()
                defenders.addAll(defendersAdapter.currentPlayers())
            }
            position == PlayerPosition.MIDFIELD.position -> {
                midfielders.clear()
                midfielders.addAll(midfieldersAdapter.currentPlayers())
            }
            position == PlayerPosition.FORWARD.position -> {
                forwards.clear()
                forwards.addAll(forwardsAdapter.currentPlayers())
            }
        }
        lineUpChangedListener(
            LineUpData(
            goalkeepers,
            defenders,
            midfielders,
            forwards,
            lineUpStatus
            )
        )
    }

    /**
     * Rebuilds all rows from myPlayers. Without an activity the rows end up empty while the
     * adapters keep their old players and sizes.
     */
    private fun populateLineUp() {
        goalkeepers.clear()
        midfielders.clear()
        defenders.clear()
        forwards.clear()
        datastore.getCurrentUser()?.let { fragmentUser ->
            forwardsAdapter.updateCurrentUser(fragmentUser)
            midfieldersAdapter.updateCurrentUser(fragmentUser)
            defendersAdapter.updateCurrentUser(fragmentUser)
            goalkeepersAdapter.updateCurrentUser(fragmentUser)
        }

        activity?.let { itActivity ->
            //setting adapter attributes
            var namePadding: Int? = null
            val textFontSize: Int
            val subTitleFontSize: Int
            val width: Int
            val shirtHeight: Int
            val shirtWith: Int
            // Screens wider than 365 dp get the larger set; narrower ones get smaller sizes plus a
            // negative 2 dp name padding, which stays null on wide screens.
            if (DensityConverter.pxToDp(
                    itActivity,
                    screenWidth
                ) > 365
            ) {
                textFontSize = DensityConverter.dpToPx(itActivity, 52)
                subTitleFontSize = DensityConverter.dpToPx(itActivity, 84)
                width = DensityConverter.dpToPx(itActivity, 60)
                shirtHeight = DensityConverter.dpToPx(itActivity, 64)
                shirtWith = DensityConverter.dpToPx(itActivity, 88)
            } else {
                textFontSize = DensityConverter.dpToPx(itActivity, 44)
                subTitleFontSize = DensityConverter.dpToPx(itActivity, 68)
                width = DensityConverter.dpToPx(itActivity, 54)
                shirtHeight = DensityConverter.dpToPx(itActivity, 56)
                shirtWith = DensityConverter.dpToPx(itActivity, 78)
                namePadding = -DensityConverter.dpToPx(itActivity, 2)
            }
            // All four adapters receive the same sizes, so every row renders shirts and names
            // alike.
            goalkeepersAdapter.setSizes(
                textFontSize,
                namePadding,
                width,
                subTitleFontSize,
                shirtWith,
                shirtHeight
            )
            defendersAdapter.setSizes(
                textFontSize,
                namePadding,
                width,
                subTitleFontSize,
                shirtWith,
                shirtHeight
            )
            midfieldersAdapter.setSizes(
                textFontSize,
                namePadding,
                width,
                subTitleFontSize,
                shirtWith,
                shirtHeight
            )
            forwardsAdapter.setSizes(
                textFontSize,
                namePadding,
                width,
                subTitleFontSize,
                shirtWith,
                shirtHeight
            )

            // Players with a null lineupOrder stay out of every row, as does any position matching
            // none of the four.
            for (player in myPlayers) {
                if (player.lineupOrder != null) {
                    when {
                        player.position == PlayerPosition.GOALKEEPER.position -> {
                            goalkeepers.add(player)
                        }
                        player.position == PlayerPosition.DEFENDER.position -> {
                            defenders.add(player)
                        }
                        player.position == PlayerPosition.MIDFIELD.position -> {
                            midfielders.add(player)
                        }
                        player.position == PlayerPosition.FORWARD.position -> {
                            forwards.add(player)
                        }
                    }
                }
            }

            //sorting the players in list for proper lineup order
            if (defenders.size > 1) defenders.sortWith(DefendersLineupComparator())
            if (midfielders.size > 1) midfielders.sortWith(MidfieldersLineupComparator())
            if (forwards.size > 1) forwards.sortWith(ForwardsLineupComparator())

            // Goalkeepers keep their order from myPlayers; the other rows were sorted by
            // lineupOrder above.
            goalkeepersAdapter.setPlayers(goalkeepers)
            defendersAdapter.setPlayers(defenders)
            midfieldersAdapter.setPlayers(midfielders)
            forwardsAdapter.setPlayers(forwards)

            // Status for the real sizes; placeholders follow so a row with no players still shows
            // a slot.
            lineUpStatus = LineUpStatusFactory.create(goalkeepers.size, defenders.size, midfielders.size, forwards.size)
            updateEmptyPlaceholders()
        }
    }

    /**
     * Handles outfield rows only; a goalkeeper passed here stays in its list and adapter.
     */
    private fun removeFromPositionList(player: Player) {
        when {
            player.position == PlayerPosition.DEFENDER.position-> {
                defenders.remove(player)
                defendersAdapter.removePlayer(player)
            }
            player.position == PlayerPosition.MIDFIELD.position -> {
                midfielders.remove(player)
                midfieldersAdapter.removePlayer(player)
            }
            player.position == PlayerPosition.FORWARD.position -> {
                forwards.remove(player)
                forwardsAdapter.removePlayer(player)
            }
        }
    }

    /**
     * Call before setMyPlayers, because populateLineUp reads screenWidth when choosing sizes.
     */
    fun setScreenSize(width: Int, height: Int) {
        screenWidth = width
        screenHeight = height
    }

    /**
     * Applies a drop of droppedPlayer onto currentPlayer in the row chosen by droppedPlayer's
     * position, then recomputes the status from the new sizes, refills empty rows with
     * placeholders and notifies the listener.
     */
    fun swapPlayers(droppedPlayer: Player, currentPlayer: Player) {
        when {
            droppedPlayer.position == PlayerPosition.GOALKEEPER.position -> {
                replaceGoalkeeper(droppedPlayer, currentPlayer)
            }
            droppedPlayer.position == PlayerPosition.DEFENDER.position -> {
                replaceDefender(droppedPlayer, currentPlayer)
            }
            droppedPlayer.position == PlayerPosition.MIDFIELD.position-> {
                replaceMidfielder(droppedPlayer, currentPlayer)
            }
            droppedPlayer.position == PlayerPosition.FORWARD.position -> {
                replaceForward(droppedPlayer, currentPlayer)
            }
        }
        lineUpStatus = LineUpStatusFactory.create(goalkeepers.size, defenders.size, midfielders.size, forwards.size)
        updateEmptyPlaceholders()
        lineUpChangedListener(LineUpData(goalkeepers, defenders, midfielders, forwards, lineUpStatus))
    }

    /**
     * Opens only the dragged player's own row: outfield rows get swap targets for that player, the
     * keeper row simply has drops enabled, and every other row has drops disabled.
     */
    fun highlightDropTargets(draggedPlayer: Player) {
        when {
            draggedPlayer.position == PlayerPosition.DEFENDER.position-> {
                forwardsAdapter.setDropDisabled(true)
                defendersAdapter.enableSwapTargets(draggedPlayer)
                goalkeepersAdapter.setDropDisabled(true)
                midfieldersAdapter.setDropDisabled(true)
            }
            draggedPlayer.position == PlayerPosition.MIDFIELD.position-> {
                forwardsAdapter.setDropDisabled(true)
                defendersAdapter.setDropDisabled(true)
                goalkeepersAdapter.setDropDisabled(true)
                midfieldersAdapter.enableSwapTargets(draggedPlayer)
            }
            draggedPlayer.position == PlayerPosition.FORWARD.position-> {
                forwardsAdapter.enableSwapTargets(draggedPlayer)
                defendersAdapter.setDropDisabled(true)
                goalkeepersAdapter.setDropDisabled(true)
                midfieldersAdapter.setDropDisabled(true)
            }
            draggedPlayer.position == PlayerPosition.GOALKEEPER.position-> {
                forwardsAdapter.setDropDisabled(true)
                defendersAdapter.setDropDisabled(true)
                goalkeepersAdapter.setDropDisabled(false)
                midfieldersAdapter.setDropDisabled(true)
            }
        }
    }

    /**
     * Sets draggedPlayer first because setupDragToPitchListener passes it on as currentPlayer; the
     * highlight step must run before that call since it sets the lineUpStatus that decides whether
     * the pitch is armed.
     */
    fun startDrag(draggedPlayer: Player, onDropToPitchFinished: (Player) -> Unit) {
        this.draggedPlayer = draggedPlayer
        when {
            draggedPlayer.position == PlayerPosition.GOALKEEPER.position -> highlightGoalkeepersDropTargets()
            draggedPlayer.position == PlayerPosition.DEFENDER.position-> highlightDefendersDropTargets()
            draggedPlayer.position == PlayerPosition.MIDFIELD.position -> highlightMidfieldersDropTargets()
            draggedPlayer.position == PlayerPosition.FORWARD.position -> highlightForwardsDropTargets()
        }
        setupDragToPitchListener(draggedPlayer, onDropToPitchFinished)
    }

    /**
     * Copies the given list, so later changes to the caller's list are not seen; recycler views
     * get their adapters before the rows are filled.
     */
    fun setMyPlayers(myPlayers: List<Player>) {
        this.myPlayers.clear()
        this.myPlayers.addAll(myPlayers)
        setupRecyclerViews()
        populateLineUp()
    }

    /**
     * Injection comes before inflation, and the binding is attached to this layout as its child.
     */
    fun init(context: Context) {
        App.instance.component.inject(this)
        binding = DragAndDropPlayersBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Sends the event to all four adapters; the row lists in this layout are left unchanged.
     */
    fun dispatchUpdate(event: PlayerEvent) {
        forwardsAdapter.handleEvent(event)
        defendersAdapter.handleEvent(event)
        goalkeepersAdapter.handleEvent(event)
        midfieldersAdapter.handleEvent(event)
    }

    /**
     * Searches goalkeepers, defenders, midfielders and then forwards, and removes the first player
     * with a matching id; with no match nothing happens.
     */
    fun removePlayerById(id: String?) {
        (goalkeepers.firstOrNull() { it.id == id } ?:
        defenders.firstOrNull() { it.id == id } ?:
        midfielders.firstOrNull() { it.id == id } ?:
        forwards.firstOrNull() { it.id == id })?.let { player ->
            removePlayer(player)
        }
    }

    /**
     * Removes the player from the row given by its position, then recomputes lineUpStatus and adds
     * placeholders. Unlike swapPlayers, lineUpChangedListener is not called.
     */
    fun removePlayer(draggedPlayer: Player) {
        when {
            draggedPlayer.position == PlayerPosition.GOALKEEPER.position -> {
                goalkeepers.remove(draggedPlayer)
                goalkeepersAdapter.removePlayer(draggedPlayer)
            }
            draggedPlayer.position == PlayerPosition.DEFENDER.position-> {
                defenders.remove(draggedPlayer)
                defendersAdapter.removePlayer(draggedPlayer)
            }
            draggedPlayer.position == PlayerPosition.MIDFIELD.position -> {
                midfielders.remove(draggedPlayer)
                midfieldersAdapter.removePlayer(draggedPlayer)
            }
            draggedPlayer.position == PlayerPosition.FORWARD.position -> {
                forwards.remove(draggedPlayer)
                forwardsAdapter.removePlayer(draggedPlayer)
            }
        }
        lineUpStatus = LineUpStatusFactory.create(goalkeepers.size, defenders.size, midfielders.size, forwards.size)
        updateEmptyPlaceholders()
    }
    
    /**
     * Uses the last stored status, so during a drag it reflects the sizes with the dragged player
     * added.
     */
    fun getLineUpData(): LineUpData = LineUpData(goalkeepers, defenders, midfielders, forwards, lineUpStatus)

    fun setCurrentActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Called by showDropTargets with the player being dragged off the pitch.
     */
    fun setOnDragPlayerFromPitchListener(onDragPlayerFromPitch: (Player) -> Unit) {
        dragFromPitchListener = onDragPlayerFromPitch
    }

    /**
     * Receives the rows and status after placePlayer, reloadPositionFromAdapter and swapPlayers.
     */
    fun setOnLineUpChangedListener(onLineUpChanged: (LineUpData) -> Unit) {
        lineUpChangedListener = onLineUpChanged
    }

    /**
     * Called by the pitch listeners' stop callback with the dragged player, after the adapters
     * have been reset.
     */
    fun setOnStopDraggingPlayer(onStopDraggingPlayer: (Player) -> Unit) {
        stopDraggingListener = onStopDraggingPlayer
    }
}
