/*
 * Shows a starting lineup as four horizontal rows, each fed by its own LineupAdapter. setSquad
 * puts players with a lineup order into position buckets, sorts the outfield rows, submits each
 * row, derives a Formation from the row sizes and attaches the adapters. setCurrentActivity must
 * come before setSquad. Without an activity nothing is bucketed, submitted or attached, and the
 * lazily created adapters keep the activity they saw when first used. applyEvent later passes
 * match events to all four adapters.
 */
package com.jalnetix.bundesliga.version4.ui.custom.lineup

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cp.Formation
import cp.FormationFactory
import hk.MatchEvent
import iq.PlayerPosition
import jk.LineupPlayer
import jn.LineupAdapter
import app.ui.binding.SquadLineUpLayoutBinding
import nk.LineupUpdate

class SquadLineUpLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {


    /**
     * Holds the caller's list itself, not a copy, and is replaced on each setSquad.
     */
    private var players = ArrayList<LineupPlayer>()
    private val defenders = ArrayList<LineupPlayer>()
    private val midfielders = ArrayList<LineupPlayer>()
    private val forwards = ArrayList<LineupPlayer>()
    private val goalkeepers = ArrayList<LineupPlayer>()
    private var formation: Formation? = null
    private var onPlayerClick: (String) -> Unit = { }

    /**
     * lateinit because initBinding assigns it from the init block below.
     */
    private lateinit var binding: SquadLineUpLayoutBinding


    init {
        initBinding(context)
    }

    /**
     * Lazy, so activity and onPlayerClick are read once, when setSquad first touches this adapter.
     * A callback passed to a later setSquad doesn't reach it.
     */
    private val forwardsAdapter: LineupAdapter by lazy {
        LineupAdapter(activity, LineupAdapter.Position.FORWARD, onPlayerClick = onPlayerClick)
    }
    private val midfieldersAdapter: LineupAdapter by lazy {
        LineupAdapter(activity, LineupAdapter.Position.MIDFIELD, onPlayerClick = onPlayerClick)
    }
    private val defendersAdapter: LineupAdapter by lazy {
        LineupAdapter(activity, LineupAdapter.Position.DEFENDER, onPlayerClick = onPlayerClick)
    }
    private val goalkeepersAdapter: LineupAdapter by lazy {
        LineupAdapter(activity, LineupAdapter.Position.GOALKEEPER, onPlayerClick = onPlayerClick)
    }

    private fun setupRecyclers() {
        // Runs on every setSquad and attaches a fresh LinearLayoutManager each time. It does
        // nothing while activity is null.
        activity?.let { currentActivity ->
            binding.forwardsRecycler.apply {
                layoutManager = LinearLayoutManager(currentActivity, LinearLayoutManager.HORIZONTAL, false)
                adapter = forwardsAdapter
                isNestedScrollingEnabled = false
            }
            binding.midfieldersRecycler.apply {
                layoutManager = LinearLayoutManager(currentActivity, LinearLayoutManager.HORIZONTAL, false)
                adapter = midfieldersAdapter
                isNestedScrollingEnabled = false
            }
            binding.defendersRecycler.apply {
                layoutManager = LinearLayoutManager(currentActivity, LinearLayoutManager.HORIZONTAL, false)
                adapter = defendersAdapter
                isNestedScrollingEnabled = false
            }
            binding.goalkeepersRecycler.apply {
                layoutManager = LinearLayoutManager(currentActivity, LinearLayoutManager.HORIZONTAL, false)
                adapter = goalkeepersAdapter
                isNestedScrollingEnabled = false
            }
        }
    }

    fun setSquad(
        players: ArrayList<LineupPlayer>,
        update: LineupUpdate?,
        substitutesReveal: Boolean,
        onPlayerClick: (String) -> Unit
    ) {
        this.onPlayerClick = onPlayerClick
        this.players = players

        // Buckets are emptied first so repeated calls don't stack players from the previous squad.
        goalkeepers.clear()
        midfielders.clear()
        defenders.clear()
        forwards.clear()

        // Runs even without an activity, which creates the adapters with a null activity.
        update?.run {
            forwardsAdapter.applyUpdate(this)
            midfieldersAdapter.applyUpdate(this)
            defendersAdapter.applyUpdate(this)
            goalkeepersAdapter.applyUpdate(this)
        }

        activity?.run {
            this@SquadLineUpLayout.players.forEach { player ->
                if (player.orderLineUp != null) {
                    when (player.position) {
                        PlayerPosition.GOALKEEPER.position -> goalkeepers.add(player)
                        PlayerPosition.DEFENDER.position -> defenders.add(player)
                        PlayerPosition.MIDFIELD.position -> midfielders.add(player)
                        PlayerPosition.FORWARD.position -> forwards.add(player)
                    }
                }
            }

            // Outfield rows are sorted by orderLineUp ascending, so 7, 2, 5 becomes 2, 5, 7.
            // Goalkeepers keep their input order.
            if (defenders.size > 1) defenders.sortWith(object : Comparator<LineupPlayer> {
                override fun compare(o1: LineupPlayer, o2: LineupPlayer): Int {
                    return compareValues(o1.orderLineUp, o2.orderLineUp)
                }
            })

            if (midfielders.size > 1) midfielders.sortWith(object : Comparator<LineupPlayer> {
                override fun compare(o1: LineupPlayer, o2: LineupPlayer): Int {
                    return compareValues(o1.orderLineUp, o2.orderLineUp)
                }
            })

            if (forwards.size > 1) forwards.sortWith(object : Comparator<LineupPlayer> {
                override fun compare(o1: LineupPlayer, o2: LineupPlayer): Int {
                    return compareValues(o1.orderLineUp, o2.orderLineUp)
                }
            })

            goalkeepersAdapter.submit(goalkeepers, substitutesReveal)
            defendersAdapter.submit(defenders, substitutesReveal)
            midfieldersAdapter.submit(midfielders, substitutesReveal)
            forwardsAdapter.submit(forwards, substitutesReveal)

            // Built from the row sizes: 1 goalkeeper, 4 defenders, 4 midfielders and 2 forwards
            // give create(1, 4, 4, 2).
            formation = FormationFactory.create(
                goalkeepers.size,
                defenders.size,
                midfielders.size,
                forwards.size
            )

            // Adapters receive their data before they are attached to the recyclers.
            setupRecyclers()
        }
    }

    fun applyEvent(event: MatchEvent) {
        // Passed to all four adapters unconditionally.
        forwardsAdapter.applyEvent(event)
        defendersAdapter.applyEvent(event)
        goalkeepersAdapter.applyEvent(event)
        midfieldersAdapter.applyEvent(event)
    }

    /**
     * Declared after the init block, so this null initializer runs after initBinding.
     */
    var activity: Activity? = null

    fun initBinding(context: Context) {
        binding = SquadLineUpLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setCurrentActivity(activity: Activity?) {
        this.activity = activity
    }
}
