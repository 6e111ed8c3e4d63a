/*
 * Shows a squad lineup as four horizontal rows: goalkeepers, defenders, midfielders and forwards,
 * each with its own LineUpAdapter. A caller sets the activity, then passes players to
 * setMyPlayers. That wires the four RecyclerViews, splits the players by position and sorts them
 * by lineup order. A click callback from any row goes to the one listener stored by
 * setClickListener, and dispatchEvent sends a status event to all four adapters. If the activity
 * is null when setMyPlayers runs, the rows are neither wired nor filled.
 */
package com.jalnetix.bundesliga.ui.ixteLor.myTeamDetails.dragAndDrop

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.enums.PlayerPosition
import app.model.LineupPlayer
import app.ui.binding.LineUpBinding
import com.jalnetix.bundesliga.App
import app.events.PlayerStatusEvent
import lineup.Formation
import lineup.formationFor
import adapters.LineUpAdapter

class LineUpLayout(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    /**
     * Assigned in initialize from the init block, so it is ready as soon as construction finishes.
     */
    private lateinit var binding: LineUpBinding

    /**
     * Starts as a no-op, so row clicks before setClickListener is called do nothing.
     */
    private var clickListener: () -> Unit = { }
    var activity: Activity? = null
    val myPlayers: ArrayList<LineupPlayer> = ArrayList()
    private val defenders: ArrayList<LineupPlayer> = ArrayList()
    private val midfielders: ArrayList<LineupPlayer> = ArrayList()
    private val forwards: ArrayList<LineupPlayer> = ArrayList()
    private val goalkeepers: ArrayList<LineupPlayer> = ArrayList()
    /**
     * Set from the four row counts at the end of each distribution pass; it stays null until
     * players are distributed with an activity set.
     */
    private var lineUpInfo: Formation? = null

    /**
     * Each adapter is created lazily on first use, so the same instance is bound to its
     * RecyclerView and later receives setPlayers and status events.
     */
    private val forwardsAdapter: LineUpAdapter by lazy { createForwardsAdapter() }
    private val midfieldersAdapter: LineUpAdapter by lazy { createMidfieldersAdapter() }
    private val defendersAdapter: LineUpAdapter by lazy { createDefendersAdapter() }
    private val goalkeepersAdapter: LineUpAdapter by lazy { createGoalkeepersAdapter() }

    /**
     * Every row gets the same event, so any of the four adapters that have not been created yet
     * are created here.
     */
    fun dispatchEvent(playerStatusEvent: PlayerStatusEvent) {
        forwardsAdapter.dispatchEvent(playerStatusEvent)
        defendersAdapter.dispatchEvent(playerStatusEvent)
        goalkeepersAdapter.dispatchEvent(playerStatusEvent)
        midfieldersAdapter.dispatchEvent(playerStatusEvent)
    }

    /**
     * Runs only after setPlayers in distributePlayers, so the empty state is not overwritten by
     * the empty list that was just set.
     */
    private fun refreshEmptyAdapters() {
        if (goalkeepers.isEmpty()) {
            goalkeepersAdapter.showEmptyState()
        }
        if (defenders.isEmpty()) {
            defendersAdapter.showEmptyState()
        }
        if (midfielders.isEmpty()) {
            midfieldersAdapter.showEmptyState()
        }
        if (forwards.isEmpty()) {
            forwardsAdapter.showEmptyState()
        }
    }

    /**
     * Each row's callback calls the shared clickListener when it fires, so a listener set later
     * also reaches adapters that already exist.
     */
    private fun createDefendersAdapter(): LineUpAdapter = LineUpAdapter { notifyDefendersChanged() }

    private fun notifyDefendersChanged() { clickListener() }

    private fun createForwardsAdapter(): LineUpAdapter = LineUpAdapter { notifyForwardsChanged() }

    private fun notifyForwardsChanged() { clickListener() }

    private fun createMidfieldersAdapter(): LineUpAdapter = LineUpAdapter { notifyMidfieldersChanged() }

    private fun notifyMidfieldersChanged() { clickListener() }

    private fun createGoalkeepersAdapter(): LineUpAdapter = LineUpAdapter { notifyGoalkeepersChanged() }

    private fun notifyGoalkeepersChanged() { clickListener() }

    /**
     * The lists are cleared first so repeated calls do not add players twice; with no activity
     * they stay empty and the adapters are not updated.
     */
    private fun distributePlayers() {
        goalkeepers.clear()
        midfielders.clear()
        defenders.clear()
        forwards.clear()
        if (activity != null) {
            // Players without a lineup order are skipped
            myPlayers.forEach { player ->
                if (player.lineupOrder != null) {
                    // A position that matches none of the four values drops the player silently.
                    when (player.position) {
                        PlayerPosition.GOALKEEPER.position -> {
                            goalkeepers.add(player)
                        }
                        PlayerPosition.DEFENDER.position -> {
                            defenders.add(player)
                        }
                        PlayerPosition.MIDFIELD.position -> {
                            midfielders.add(player)
                        }
                        PlayerPosition.FORWARD.position -> {
                            forwards.add(player)
                        }
                    }
                }
            }
            // Rows with more than one player are sorted by ascending lineupOrder, so defenders
            // with orders 3, 1, 2 show as 1, 2, 3. Goalkeepers keep their input order.
            if (defenders.size > 1) defenders.sortWith { a, b -> compareValues(a.lineupOrder, b.lineupOrder) }
            if (midfielders.size > 1) midfielders.sortWith { a, b -> compareValues(a.lineupOrder, b.lineupOrder) }
            if (forwards.size > 1) forwards.sortWith { a, b -> compareValues(a.lineupOrder, b.lineupOrder) }
            goalkeepersAdapter.setPlayers(goalkeepers)
            defendersAdapter.setPlayers(defenders)
            midfieldersAdapter.setPlayers(midfielders)
            forwardsAdapter.setPlayers(forwards)
            // Formation is looked up from the row sizes, for example 1, 4, 4, 2.
            lineUpInfo = formationFor(goalkeepers.size,
                defenders.size, midfielders.size, forwards.size)
           refreshEmptyAdapters()
        }
    }

    /**
     * Does nothing when activity is null. Nested scrolling is turned off so the horizontal rows do
     * not take part in the parent's nested scrolling.
     */
    private fun setupRecyclerViews() {
        activity?.let { act ->
            binding.forwardsLayout.layoutManager = LinearLayoutManager(act,
                LinearLayoutManager.HORIZONTAL, false)
            binding.forwardsLayout.adapter = forwardsAdapter
            binding.forwardsLayout.isNestedScrollingEnabled = false
            binding.midfieldersLayout.layoutManager = LinearLayoutManager(act,
                LinearLayoutManager.HORIZONTAL, false)
            binding.midfieldersLayout.adapter = midfieldersAdapter
            binding.midfieldersLayout.isNestedScrollingEnabled = false
            binding.defendersLayout.layoutManager = LinearLayoutManager(act,
                LinearLayoutManager.HORIZONTAL, false)
            binding.defendersLayout.adapter = defendersAdapter
            binding.defendersLayout.isNestedScrollingEnabled = false
            binding.goalkeeperLayout.layoutManager = LinearLayoutManager(act,
                LinearLayoutManager.HORIZONTAL, false)
            binding.goalkeeperLayout.adapter = goalkeepersAdapter
            binding.goalkeeperLayout.isNestedScrollingEnabled = false
        }
    }

    fun setClickListener(onClick: () -> Unit) {
        clickListener = onClick
    }

    fun setCurrentActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Copies the given players into the layout's own list, then wires the rows before
     * distributing, so the adapters are attached when setPlayers runs.
     */
    fun setMyPlayers(myPlayers: List<LineupPlayer>) {
        this.myPlayers.clear()
        this.myPlayers.addAll(myPlayers)
        setupRecyclerViews()
        distributePlayers()
    }

    fun initialize(context: Context) {
        // Injection runs before inflating; the inflated view is attached to this layout.
        App.instance.component.inject(this)
        binding = LineUpBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Runs on construction, so the binding is inflated before any public method can be called.
     */
    init {
        initialize(context)
    }
}
