/*
 * Lays out a team lineup as four horizontal player rows for goalkeepers, defenders, midfielders
 * and forwards, each backed by its own PlayerAdapter. At construction it injects the DataStore and
 * inflates its binding. Callers then set the activity and click listener and pass players through
 * setMyPlayers, which wires the rows, buckets the players by position, sorts the outfield rows by
 * lineupOrder and gives each adapter its list. ClubEvent values go to all four adapters through
 * dispatchEvent.
 */
package com.jalnetix.bundesliga.version4.ui.ixteLor.myTeamDetails.dragAndDrop

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.version4.data.DataStore
import events.ClubEvent
import positions.PlayerPosition
import models.TeamPlayer
import app.ui.binding.LineUpBinding
import adapters.PlayerAdapter
import lineup.LineupCounts
import lineup.LineupCountsFactory
import javax.inject.Inject

class LineUpLayout(
    context: Context,
    set: AttributeSet
) :

    ConstraintLayout(context, set) {

    var screenWidth = 0

    var screenHeight = 0

    /**
     * While this is null, setupRecyclerViews does nothing and sortPlayersIntoPositions only adds
     * the current user, so set it before setMyPlayers.
     */
    var activity: Activity? = null

    private lateinit var binding: LineUpBinding

    private lateinit var lineupCounts: LineupCounts

    @Inject
    lateinit var datastore: DataStore

    val myPlayers = ArrayList<TeamPlayer>()

    private val defenderPlayers = ArrayList<TeamPlayer>()

    private val midfielderPlayers = ArrayList<TeamPlayer>()

    private val forwardPlayers = ArrayList<TeamPlayer>()

    private val goalkeeperPlayers = ArrayList<TeamPlayer>()

    /**
     * Each adapter reads this once, when its lazy delegate first runs. setClickListener therefore
     * only reaches the adapters if it is called before their first use by setMyPlayers or
     * dispatchEvent.
     */
    private var clickListener: () -> Unit = {}

    private val forwardsAdapter by lazy {
        PlayerAdapter(clickListener)
    }

    private val midfieldersAdapter by lazy {
        PlayerAdapter(clickListener)
    }

    private val defendersAdapter by lazy {
        PlayerAdapter(clickListener)
    }

    private val goalkeepersAdapter by lazy {
        PlayerAdapter(clickListener)
    }

    init {
        initView(context)
    }

    /**
     * Only flags empty rows; rows that have players are left as setPlayers made them.
     */
    private fun refreshEmptyAdapters() {
        if (goalkeeperPlayers.isEmpty()) {
            goalkeepersAdapter.showEmptyState()
        }

        if (defenderPlayers.isEmpty()) {
            defendersAdapter.showEmptyState()
        }

        if (midfielderPlayers.isEmpty()) {
            midfieldersAdapter.showEmptyState()
        }

        if (forwardPlayers.isEmpty()) {
            forwardsAdapter.showEmptyState()
        }
    }

    /**
     * Clears the four position lists first, so repeated calls start over instead of adding to the
     * previous lineup.
     */
    private fun sortPlayersIntoPositions() {
        goalkeeperPlayers.clear()
        midfielderPlayers.clear()
        defenderPlayers.clear()
        forwardPlayers.clear()

        // Every adapter gets the current user, if there is one, even when no activity is set.
        datastore.currentUser?.let { user ->
            forwardsAdapter.addCurrentUser(user)
            midfieldersAdapter.addCurrentUser(user)
            defendersAdapter.addCurrentUser(user)
            goalkeepersAdapter.addCurrentUser(user)
        }

        activity?.let {
            myPlayers.forEach { nextPlayer ->
                if (nextPlayer.lineupOrder != null) {
                    when (nextPlayer.position) {
                        PlayerPosition.GOALKEEPER.position -> {
                            goalkeeperPlayers.add(nextPlayer)
                        }

                        PlayerPosition.DEFENDER.position -> {
                            defenderPlayers.add(nextPlayer)
                        }

                        PlayerPosition.MIDFIELD.position -> {
                            midfielderPlayers.add(nextPlayer)
                        }

                        PlayerPosition.FORWARD.position -> {
                            forwardPlayers.add(nextPlayer)
                        }
                    }
                }
            }

            // Goalkeepers are not sorted and keep the order they had in myPlayers.
            if (defenderPlayers.size > 1)
                defenderPlayers.sortWith(DefenderOrderComparator())

            if (midfielderPlayers.size > 1)
                midfielderPlayers.sortWith(MidfielderOrderComparator())

            if (forwardPlayers.size > 1)
                forwardPlayers.sortWith(ForwardOrderComparator())

            goalkeepersAdapter.setPlayers(goalkeeperPlayers)
            defendersAdapter.setPlayers(defenderPlayers)
            midfieldersAdapter.setPlayers(midfielderPlayers)
            forwardsAdapter.setPlayers(forwardPlayers)

            // Counts are taken after bucketing, so they only include players that have a
            // lineupOrder.
            lineupCounts = LineupCountsFactory.create(
                goalkeeperCount = goalkeeperPlayers.size,
                defendersCount = defenderPlayers.size,
                midfieldersCount = midfielderPlayers.size,
                forwardsCount = forwardPlayers.size
            )

            // Example: 1 goalkeeper, 4 defenders and 2 midfielders with orders, plus 1 forward
            // without one, give rows of 1, 4, 2 and 0, so only the forwards adapter is asked to
            // show its empty state.
            refreshEmptyAdapters()
        }

    }

    /**
     * Gives each row a horizontal, non-reversed LinearLayoutManager and turns off nested
     * scrolling. It runs on every setMyPlayers call and creates new layout managers each time.
     */
    private fun setupRecyclerViews() {
        activity?.let {
            binding.forwardsRecyclerView.layoutManager = LinearLayoutManager(
                it,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            binding.forwardsRecyclerView.adapter = forwardsAdapter
            binding.forwardsRecyclerView.isNestedScrollingEnabled = false


            binding.midfieldersRecyclerView.layoutManager = LinearLayoutManager(
                it,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            binding.midfieldersRecyclerView.adapter = midfieldersAdapter
            binding.midfieldersRecyclerView.isNestedScrollingEnabled = false


            binding.defendersRecyclerView.layoutManager = LinearLayoutManager(
                it,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            binding.defendersRecyclerView.adapter = defendersAdapter
            binding.defendersRecyclerView.isNestedScrollingEnabled = false


            binding.goalkeepersRecyclerView.layoutManager = LinearLayoutManager(
                it,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            binding.goalkeepersRecyclerView.adapter = goalkeepersAdapter
            binding.goalkeepersRecyclerView.isNestedScrollingEnabled = false
        }
    }

    /**
     * Injection runs before inflation and before any player data arrives, so datastore is set by
     * the time sortPlayersIntoPositions reads currentUser.
     */
    fun initView(context: Context) {
        // Injects the datastore into this layout
        App.instance
            .getAppComponent()
            .inject(this)

        binding = LineUpBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Touching an adapter here creates it if it does not exist yet, which fixes its click listener
     * at that moment.
     */
    fun dispatchEvent(event: ClubEvent) {
        forwardsAdapter.handleEvent(event = event)
        defendersAdapter.handleEvent(event = event)
        goalkeepersAdapter.handleEvent(event = event)
        midfieldersAdapter.handleEvent(event = event)
    }

    fun setScreenSize(width: Int, height: Int) {
        screenWidth = width
        screenHeight = height
    }

    /**
     * Copies the given list, so later changes to the caller's list are not seen, and the recycler
     * views are wired before the adapters receive players.
     */
    fun setMyPlayers(players: List<TeamPlayer>) {
        myPlayers.clear()
        myPlayers.addAll(players)

        setupRecyclerViews()
        sortPlayersIntoPositions()
    }

    fun setClickListener(onClick: () -> Unit) {
        this.clickListener = onClick
    }

    fun setCurrentActivity(activity: Activity?) {
        this.activity = activity
    }

}
