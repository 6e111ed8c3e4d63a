/*
 * Sorts a squad into four position buckets and shows each bucket in its own horizontal list
 * through a separate adapter. A host must call setCurrentActivity before updateLineUp, because
 * without an activity the buckets stay empty and the lists get no layout managers. Each
 * updateLineUp call rebuilds all buckets from scratch, sorts the outfield ones by lineup order and
 * pushes them to the adapters. Later status events go through onPlayerEvent to all four adapters,
 * each of which decides for itself whether the event applies.
 */
package com.jalnetix.bundesliga.ui.custom.lineup

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import api.response.UserV4
import app.enums.PlayerPosition
import app.model.SquadPlayer
import app.events.PlayerStatusEvent
import app.players.squad.PlayerAdapter
import app.ui.binding.SquadLineUpBinding
import lineup.Formation
import lineup.formationFor

// displays a squad's lineup with one horizontal list per position
class SquadLineUpLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Assigned in init through inflateBinding, so it is set before any other method can run.
     */
    private lateinit var binding: SquadLineUpBinding

    private var players = ArrayList<SquadPlayer>()
    private val defenders = ArrayList<SquadPlayer>()
    private val midfielders = ArrayList<SquadPlayer>()
    private val forwards = ArrayList<SquadPlayer>()
    private val goalkeepers = ArrayList<SquadPlayer>()
    private var lineUpCounts: Formation? = null
    /**
     * Starts as a no-op, so clicks that come before the first updateLineUp do nothing.
     */
    private var onPlayerClick: ((String) -> Unit) = ::ignorePlayerClick
    private fun ignorePlayerClick(activeId: String) = Unit


    /**
     * Each adapter calls whichever handler onPlayerClick holds at the time of the click.
     */
    private val forwardsAdapter by lazy { PlayerAdapter { onPlayerClick(it) } }
    private val midfieldersAdapter by lazy { PlayerAdapter { onPlayerClick(it) } }
    private val defendersAdapter by lazy { PlayerAdapter { onPlayerClick(it) } }
    private val goalkeepersAdapter by lazy { PlayerAdapter { onPlayerClick(it) } }
    var activity: Activity? = null


    /**
     * Inflating here attaches the layout to this view at construction.
     */
    init {
        inflateBinding(context)
    }

    private fun setupRecyclerViews() {
        // With no activity set, the lists get no layout manager or adapter.
        activity?.let {
            binding.forwardsList.apply {
                // Each call to setupRecyclerViews installs a fresh horizontal manager, so the
                // layout is reset on every updateLineUp.
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                adapter = forwardsAdapter
                isNestedScrollingEnabled = false
            }
            binding.midfieldersList.apply {
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                adapter = midfieldersAdapter
                isNestedScrollingEnabled = false
            }
            binding.defendersList.apply {
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                adapter = defendersAdapter
                isNestedScrollingEnabled = false
            }
            binding.goalkeeperList.apply {
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                adapter = goalkeepersAdapter
                isNestedScrollingEnabled = false
            }
        }
    }

    fun inflateBinding(context: Context) {
        binding = SquadLineUpBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateLineUp(
        players: ArrayList<SquadPlayer>,
        appUser: UserV4?,
        needListeners: Boolean,
        onPlayerClick: (String) -> Unit
    ) {
        // Stored before the early return, so the adapters' click lambdas use the new handler even
        // when no activity is set.
        this.onPlayerClick = onPlayerClick
        this.players = players

        goalkeepers.clear()
        midfielders.clear()
        defenders.clear()
        forwards.clear()

        // A null user leaves the user the adapters already had in place.
        if (appUser != null) {
            forwardsAdapter.setUser(appUser)
            midfieldersAdapter.setUser(appUser)
            defendersAdapter.setUser(appUser)
            goalkeepersAdapter.setUser(appUser)
        }

        // Returns after the buckets are cleared but before the adapters get new lists, so the
        // adapters keep whatever players they held before.
        if (activity == null) return

        players.forEach { player ->
            if (player.orderLineUp == null) {
                // Players with no lineup order are left out, as are players whose position matches
                // none of the four checked here.
                return@forEach
            } else if (player.position == PlayerPosition.GOALKEEPER.position) {
                goalkeepers.add(player)
            } else if (player.position == PlayerPosition.DEFENDER.position) {
                defenders.add(player)
            } else if (player.position == PlayerPosition.MIDFIELD.position) {
                midfielders.add(player)
            } else if (player.position == PlayerPosition.FORWARD.position) {
                forwards.add(player)
            }
        }

        // order players
        if (defenders.size > 1) {
            // The sort keeps equal orders in their input order; goalkeepers are never sorted and
            // keep squad order.
            defenders.sortWith(DefendersOrderComparator())
        }
        if (midfielders.size > 1) {
            midfielders.sortWith(MidfieldersOrderComparator())
        }
        if (forwards.size > 1) {
            forwards.sortWith(ForwardsOrderComparator())
        }

        // set players to list adapter
        goalkeepersAdapter.setPlayers(goalkeepers, needListeners)
        defendersAdapter.setPlayers(defenders, needListeners)
        midfieldersAdapter.setPlayers(midfielders, needListeners)
        forwardsAdapter.setPlayers(forwards, needListeners)

        // Built from the bucket sizes in the order goalkeepers, defenders, midfielders, forwards,
        // for example 1, 4, 4, 2 for a squad with one keeper, four defenders, four midfielders and
        // two forwards.
        lineUpCounts = formationFor(
            goalkeepers.size, defenders.size, midfielders.size, forwards.size
        )

        setupRecyclerViews()
    }


    /**
     * The same event is passed to all four adapters.
     */
    fun onPlayerEvent(event: PlayerStatusEvent) {
        forwardsAdapter.updatePlayerStatus(event)
        defendersAdapter.updatePlayerStatus(event)
        goalkeepersAdapter.updatePlayerStatus(event)
        midfieldersAdapter.updatePlayerStatus(event)
    }

    /**
     * Has to be called before updateLineUp; otherwise updateLineUp fills none of the lists.
     */
    fun setCurrentActivity(activity: Activity?) {
        this.activity = activity
    }

    // compares lineup players according to their order
    class DefendersOrderComparator : Comparator<SquadPlayer> {
        /**
         * compareValues orders a null orderLineUp first, but updateLineUp has already left out
         * players without an order.
         */
        override fun compare(player1: SquadPlayer, player2: SquadPlayer) =
            compareValues(player1.orderLineUp, player2.orderLineUp)
    }

    class MidfieldersOrderComparator : Comparator<SquadPlayer> {
        override fun compare(player1: SquadPlayer, player2: SquadPlayer) =
            compareValues(player1.orderLineUp, player2.orderLineUp)
    }

    class ForwardsOrderComparator : Comparator<SquadPlayer> {
        override fun compare(player1: SquadPlayer, player2: SquadPlayer) =
            compareValues(player1.orderLineUp, player2.orderLineUp)
    }
}
