package com.jalnetix.bundesliga.ui.custom.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.CrashReporter
import app.util.intOrZero
import app.enums.PlayerPosition
import app.events.LiveMatchStatusChangedEvent
import app.events.MatchPlayerEvent
import app.model.TeamCenterPlayer
import app.ui.binding.SquadLiveLineUpBinding
import ui.pitch.PlayerPitchView

/**
 * A custom view used to present a users squad in a "lineup" like fashion,
 * with one row per player position.
 */
class LiveSquadLineupView : ConstraintLayout {
    private val binding: SquadLiveLineUpBinding =
        SquadLiveLineUpBinding.inflate(LayoutInflater.from(context), this, true)

    private var allowPoints = false
    /**
     * Keyed by player id. Players with a null or blank id get a view but no entry, so they never
     * receive live updates. With duplicate ids the last view added wins.
     */
    private val playerViews = HashMap<String, PlayerPitchView>()
    /**
     * This is the list from the last full rebuild. In-place updates in setPlayers() do not replace
     * it, so later calls are still compared against that list.
     */
    private val players = ArrayList<TeamCenterPlayer>()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Adds a player view to the specified [playersBox].
     *
     * This function creates a new [PlayerPitchView] and binds it with the given
     * parameters before adding it to the [playersBox].
     *
     * @param playersBox The container to which the player view will be added
     * @param player The player data model to display
     * @param isFromChallenge Whether or not the view is shown for a challenge
     * @param isFromAd Whether or not the view is shown for an ad
     */
    private fun addPlayerView(
        playersBox: ViewGroup,
        player: TeamCenterPlayer,
        isFromChallenge: Boolean?,
        isFromAd: Boolean,
        onPlayerClicked: (String) -> Unit
    ) {
        val playerView = PlayerPitchView(playersBox.context).apply {
            bind(
                player = player,
                allowedToReceivePoints = allowPoints,
                isFromChallenge = isFromChallenge,
                mOnPlayerClicked = onPlayerClicked,
                isFromAd = isFromAd
            )
        }

        // Blank ids are skipped so they cannot collide under one key.
        player.id?.let {
            if (it.isNotBlank()) playerViews[it] = playerView
        }

        playersBox.addView(playerView)
    }

    /**
     * Updates the match status of a specific player.
     *
     * @param activePlayerId The ID of the player whose match status is to be updated
     * @param liveMatchStatus The new match status of the player
     */
    private fun updateMatchStatus(activePlayerId: String, liveMatchStatus: Int?) {
        // A missing view is ignored. Any failure from the view is reported instead of crashing the
        // caller.
        try {
            val player = playerViews[activePlayerId] ?: return
            player.updateMatchStatus(liveMatchStatus)
        } catch (e: Throwable) {
            CrashReporter.e(e)
        }
    }

    /**
     * Updates the points of a specific player.
     *
     * @param activePlayerId The ID of the player whose points are to be updated
     * @param points The new points of the player
     */
    private fun updatePoints(activePlayerId: String, points: Int?) {
        try {
            val player = playerViews[activePlayerId] ?: return
            player.setPointsText(
                points = points.intOrZero(),
                allowedToReceivePoints = allowPoints,
                shouldUpdatePlayer = true
            )
        } catch (e: Throwable) {
            CrashReporter.e(e)
        }
    }

    /**
     * Updates the match status of the players of the event's match.
     *
     * @param event The event containing match information
     */
    fun onMatchEvent(event: LiveMatchStatusChangedEvent) {
        // containsKey also drops players with null or blank ids.
        players
            .filter { it.matchId == event.matchId && playerViews.containsKey(it.id) }
            .forEach { player ->
                playerViews[player.id]?.updateMatchStatus(event.matchStatus)
            }
    }

    /**
     * Updates the points for a specific player based on the event and executes
     * an action when the points animation starts.
     *
     * @param event The event containing player and points information
     * @param doOnPointsAnimationStarted A lambda to be executed when the points animation starts
     */
    fun onPointsEvent(event: MatchPlayerEvent, doOnPointsAnimationStarted: (Int?) -> Unit) {
        // Events for players without a view are ignored.
        val playerView = playerViews[event.playerId] ?: return
        playerView.addPointsAnimation(event.playerPoints.intOrZero(), doOnPointsAnimationStarted)
    }

    /**
     * Sets the players for the pitch view and optionally updates their view states.
     *
     * @param players Set of players to be placed in the pitch view
     * @param allowedToReceivePoints Allow player to receive points from live events
     * @param isFromChallenge Whether or not the view is shown for a challenge
     * @param isFromAd Whether or not the view is shown for an ad
     * @param onPlayerClicked The event handler to execute when a player view is clicked
     */
    fun setPlayers(
        players: List<TeamCenterPlayer>,
        allowedToReceivePoints: Boolean,
        isFromChallenge: Boolean = false,
        isFromAd: Boolean = false,
        onPlayerClicked: (String) -> Unit
    ) {
        // Ad views never receive points, whatever the caller passes.
        allowPoints = if (isFromAd) false else allowedToReceivePoints

        // Updates the existing players while keeping them at their original coordinates
        val canUpdateInstead = players.size == this.players.size &&
                players.indices.all { i ->
                    val old = this.players[i]
                    // Entries are matched by index, so the same players in a different order force
                    // a full rebuild. Updates already pushed for earlier indices are not undone
                    // when a later index fails.
                    val new = players[i]

                    // Only differing entries need an update
                    if (old != new) {
                        // A different player at this index requires a full rebuild
                        if (old.id != new.id) return@all false

                        // Player got points
                        if (old.points != new.points) updatePoints(
                            old.id.orEmpty(),
                            new.points?.toInt()
                        )

                        // Player's match status has changed
                        if (old.matchStatus != new.matchStatus) updateMatchStatus(
                            old.id.orEmpty(),
                            new.matchStatus
                        )
                    }

                    // The same id with other fields changed, e.g. position, still counts as
                    // updatable; only points and match status are pushed.
                    true
                }

        // On this path the new isFromChallenge, isFromAd and onPlayerClicked are not applied to
        // existing views. Only allowPoints, set above, affects later point updates.
        if (canUpdateInstead) return

        // This copies the elements, so later changes to the caller's list do not affect the
        // comparison.
        this.players.clear()
        this.players.addAll(players)
        playerViews.clear()

        // Rows run top to bottom from forwards to goalkeeper. Players whose position is none of
        // these four are grouped below but never shown.
        val containersAndPositions = mapOf(
            Pair(PlayerPosition.FORWARD.position, binding.firstRowLayout),
            Pair(PlayerPosition.MIDFIELD.position, binding.secondRowLayout),
            Pair(PlayerPosition.DEFENDER.position, binding.thirdRowLayout),
            Pair(PlayerPosition.GOALKEEPER.position, binding.fourthRowLayout)
        )

        // Insertion order is kept, so players appear within a row in the order they were passed.
        val playersHashMap = LinkedHashMap<Int?, ArrayList<TeamCenterPlayer>>()

        players.forEach { player ->
            playersHashMap.getOrPut(player.position) { ArrayList() }.add(player)
        }

        // Every row is emptied first, so a position with no players ends up with an empty row.
        containersAndPositions.forEach { (position, container) ->
            container.removeAllViews()

            playersHashMap[position]?.forEach { player ->
                addPlayerView(container, player, isFromChallenge, isFromAd, onPlayerClicked)
            }
        }
    }
}
