/*
 * Lays out a live squad in four position rows, with one LivePlayerView per player, and routes live
 * updates to the right view. setPlayers rebuilds the rows and records each view's generated id
 * under its playerId. onMatchEvent and updatePlayerPoints find views through that map, so they
 * reach only players placed by an earlier setPlayers.
 */
package com.jalnetix.bundesliga.version4.ui.custom.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.intOrZero
import ik.NewsFeedItem
import ik.PlayerPointsEvent
import iq.PlayerPosition
import jk.LivePlayer
import app.ui.binding.LiveSquadLineupBinding
import zo.LivePlayerView

class LiveSquadLineupView : ConstraintLayout {

    private val binding: LiveSquadLineupBinding

    /**
     * A null playerId is stored under "", so several such players overwrite each other and only
     * the last id is kept.
     */
    private val playerViewIds = HashMap<String, Int>()

    private val players = ArrayList<LivePlayer>()


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        binding = LiveSquadLineupBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun addPlayerView(
        parent: ViewGroup,
        player: LivePlayer,
        showShirtNumber: Boolean,
        showOutIcon: Boolean?,
        onPlayerClicked: (String) -> Unit
    ) {
        val playerView = LivePlayerView(parent.context)
        playerView.bind(player, showShirtNumber, showOutIcon, onPlayerClicked)
        playerView.id = View.generateViewId()
        playerViewIds[player.playerId ?: ""] = playerView.id
        parent.addView(playerView)
    }

    fun onMatchEvent(event: NewsFeedItem) {
        // Skips players from another match and players with no mapped view. A null playerId never
        // matches, because the map holds "" rather than null.
        val matchEventPlayers = players.filter {
            it.matchId == event.matchId &&
                    playerViewIds.containsKey(it.playerId)
        }
        matchEventPlayers.forEach { player ->
            val id = playerViewIds[player.playerId] ?: return@forEach
            findViewById<LivePlayerView>(id)?.onMatchEvent(event)
        }
    }

    fun updatePlayerPoints(event: PlayerPointsEvent, doOnPointsAnimationStarted: (Int) -> Unit) {
        // Unknown players are ignored, and missing points count as 0.
        val id = playerViewIds[event.playerId] ?: return
        binding.root.findViewById<LivePlayerView>(id)?.animatePoints(
            event.playerPoints.intOrZero(),
            doOnPointsAnimationStarted
        )
    }

    fun setPlayers(
        players: ArrayList<LivePlayer>,
        showShirtNumber: Boolean,
        showOutIcon: Boolean? = false,
        onPlayerClicked: (String) -> Unit
    ) {
        // Copies the items, so later changes to the caller's list don't alter what onMatchEvent
        // searches.
        this.players.run {
            clear()
            addAll(players)
        }

        mapOf(
            PlayerPosition.FORWARD.position to binding.forwards,
            PlayerPosition.MIDFIELD.position to binding.midfields,
            PlayerPosition.DEFENDER.position to binding.defenders,
            PlayerPosition.GOALKEEPER.position to binding.goalkeepers
        ).forEach { (playerPosition, linearLayout) ->
            linearLayout.removeAllViews()

            // The row is cleared before this check, so a position with no players ends up empty.
            // Players whose position matches none of the four keys stay in players but are not
            // shown.
            val lineUpPlayers: List<LivePlayer> = players.filter {
                it.position == playerPosition
            }.takeIf { it.isNotEmpty() } ?: return@forEach

            lineUpPlayers.forEach { player ->
                addPlayerView(linearLayout, player, showShirtNumber, showOutIcon, onPlayerClicked)
            }
        }
    }
}
