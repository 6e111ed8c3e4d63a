/*
 * Shows a team center's players as a ranked list and animates live match updates on the rows.
 * onPointsEvent, countFinishedMatches and updateMatchTime change the player objects in place and
 * notify rows with a string payload, which the partial onBindViewHolder turns into one holder
 * call. A rank change runs in steps: updatePlayerPoints stores old and new positions, movePlayer
 * shifts the entry, finishPlayerUpdate clears the flags.
 */
package app.teamcenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.response.MatchStatus
import app.events.LiveMatchStatusChangedEvent
import app.events.LiveMatchTimeChangedEvent
import app.events.MatchPlayerEvent
import app.model.PlayerStatus
import app.model.TeamCenterData
import app.model.TeamCenterPlayer
import app.ui.binding.TeamCenterPlayerItemBinding
import com.jalnetix.bundesliga.ui.ixteLor.teamCenter.PlayerSorter
import java.util.Collections

class TeamCenterAdapter(
    private val onClickPlayer: (String) -> Unit,
    private val onPointsAnimationFinished: (PlayerEvent: TeamCenterPlayer) -> Unit,
    private val onAnimationsFinished: (PlayerEvent: TeamCenterPlayer) -> Unit,
    private val onPositionChange: (newPosition: Int) -> Unit,
    private val shouldShowOfficialLineupStatus: Boolean
) : RecyclerView.Adapter<TeamCenterPlayerViewHolder>() {
 
    companion object {
    }
    
    /**
     * Handed to each full bind; the setters notify nothing, so only rows bound later see new
     * values.
     */
    private var teamCenterData: TeamCenterData? = null
    /**
     * Gates updatePlayerPoints and containsPlayer.
     */
    private var allowedToReceivePoints: Boolean = false
    private var animationDuration: Long = 0L
    /**
     * Display order of the rows; every notified position and stored old or new position indexes
     * this list.
     */
    private val players: ArrayList<TeamCenterPlayer> = arrayListOf()
    

    /**
     * Index in a PlayerSorter-sorted copy; with duplicate ids the last match wins, null when the
     * id is absent.
     */
    private fun findPlayerIndex(player: TeamCenterPlayer): Int? {
        val index = 
            getPlayers()
            .withIndex()
            .findLast { it.value.id == player.id }
            ?.index
        return index
    }

    private fun getPlayers(): List<TeamCenterPlayer> {
        return players
            .sortedWith(PlayerSorter)
            .map { it }
    }

    private fun updatePlayerPoints(
        points: Int,
        playerId: String?,
        keyEvents: ArrayList<Int>?,
        newKeyEvent: Int?,
        onItemUpdated: () -> Unit
    ) {
        
        // Events arriving while points are not allowed are dropped, not queued.
        if (!allowedToReceivePoints) {
            return
        }
        
        // filter copies the matches first, so the loop changes players' fields, never the list
        // itself.
        players
            .withIndex()
            .filter { it.value.id == playerId }
            .forEach {
                
                val oldPoints = it.value.points
                it.value.pointsBeforeUpdate = oldPoints ?: 0L
                it.value.pointsFromEvent = points
                // A null total counts as 0, e.g. null plus 3 gives 3.
                it.value.points = (it.value.points ?: 0L) + points
                it.value.keyEvents = keyEvents
                it.value.newKeyEvent = newKeyEvent
                it.value.shouldAnimate = true

                // index of the player in the sorted ranking after the points update
                val newIndex = findPlayerIndex(it.value)

                // Compares the sorted rank with the index in players, so it means a real rank
                // change only if players was in PlayerSorter order before.
                it.value.isPlacementChanged = newIndex != it.index
                it.value.oldPosition = it.index
                it.value.newPosition = newIndex ?: -1

                onItemUpdated()
                
                when(it.value.isPlacementChanged) {
                    true -> {
                        // Moving up, the rows from the new to the old position shift down one and
                        // are flagged to fade, e.g. old 5, new 2 flags rows 2, 3 and 4; moving
                        // down flags none.
                        if (it.value.oldPosition > it.value.newPosition) {
                            var position = it.value.newPosition
                            val rangeStart = it.value.newPosition
                            val rangeEnd = it.value.oldPosition

                            for (i in rangeStart until rangeEnd) {
                                players[position].shouldFadeOut = true
                                position++
                            }
                        }
                        // A rank change rebinds every row in full, without a payload.
                        notifyDataSetChanged()
                    }
                    // Same rank: only this row animates its points.
                    false -> notifyItemChanged(it.index, "payload_player_points_changed")
                }
            }
    }
    
    /**
     * Clears every row's fade flag and this player's move and animate flags, then calls
     * onUpdateFinished whether or not the rank changed.
     */
    fun finishPlayerUpdate(
        lteamCenterPlayer: TeamCenterPlayer,
        onUpdateFinished: () -> Unit
    ) {
        
        var placementChanged = false
        
        players.forEach {
            
            it.shouldFadeOut = false
            
            when(lteamCenterPlayer.id == it.id) {
                true -> {
                    placementChanged = it.isPlacementChanged
                    it.isPlacementChanged = false
                    it.shouldAnimate = false
                }
                else -> {}
            }
        }

        when(placementChanged) {
            true -> {
                // The rank payload hits a no-op branch of the partial bind, so these rows are
                // marked changed without being redrawn.
                notifyItemRangeChanged(0, players.size - 1, "payload_player_update_rank")
                onUpdateFinished()
            }
            false -> {
                onUpdateFinished()
            }
        }
    }
    
    /**
     * A null id matches players whose matchId is null.
     */
    fun containsMatch(matchId: String?): Boolean {
        
        return players.find {
            matchId == it.matchId

        } != null
    }
    
    override fun getItemCount(): Int {
        return players.size
    }

    /**
     * Always false while points are not allowed, even for a listed player.
     */
    fun containsPlayer(playerId: String?): Boolean {
        
        players.forEach {
            when (allowedToReceivePoints) {
                true -> {
                    when (playerId) {
                        it.id -> return true
                    }
                }
                else -> {}
            }
        }
        
        return false
    }

    fun handleEvents(events: ArrayList<Any>) {}
    
    /**
     * Stores the status on each player of the match and redraws that row; counts those on the
     * bench, in the starting eleven or without status once the match is finished.
     */
    fun countFinishedMatches(event: LiveMatchStatusChangedEvent): Int {
        var countText = 0

        players.forEachIndexed { index, it -> 
            when(event.matchId == it.matchId) {
                true -> {
                    it.matchStatus = event.matchStatus
                    when {
                        event.matchStatus == MatchStatus.FINISHED.status && it.playerMatchDayStatus in listOf(PlayerStatus.ON_BENCH.status, PlayerStatus.START_11.status, PlayerStatus.NONE.status) -> {
                            countText += 1
                        }
                    }
                    notifyItemChanged(index, "payload_match_status_changed")
                }
                else -> {}
            }
        }
        
        return countText
    }
    
    fun updateMatchTime(event: LiveMatchTimeChangedEvent) {

        players.forEachIndexed { index, player ->
            val matchIsLive = player.matchStatus == MatchStatus.STARTED.status || player.matchStatus == MatchStatus.SECOND_HALF_STARTED.status

            // Only rows whose stored status is started or second half started take the time, so a
            // status event must reach them first.
            when (event.matchId == player.matchId && matchIsLive) {
                true -> {
                    player.matchLiveTimeFormatted = event.matchTimeDate
                    notifyItemChanged(index, "payload_match_time_changed")
                }
                else -> {}
            }
        }
    }
    
    /**
     * A missing playerPoints counts as 0, so the row still runs its points update.
     */
    fun onPointsEvent(event: MatchPlayerEvent, onItemUpdated: () -> Unit) {

        updatePlayerPoints(
            points = event.playerPoints ?: 0,
            playerId = event.playerId,
            keyEvents = event.keyEvents,
            newKeyEvent = event.keyEvent,
            onItemUpdated = onItemUpdated
        )
    }
    
    /**
     * Uses the positions updatePlayerPoints stored. E.g. old 5, new 2: the entry leaves index 5
     * and enters at 2, rows 2 to 4 get the fade payload, then the move is announced; the range
     * comes first so it names those rows before the move.
     */
    fun movePlayer(player: TeamCenterPlayer) {
        
        // The entry moves to its new place; the rows between shift by one.
        players.add(player.newPosition, players.removeAt(player.oldPosition))
        
        notifyItemRangeChanged(
            player.newPosition,
            player.oldPosition - player.newPosition,
            "payload_player_animation_fade"
        )
        notifyItemMoved(player.oldPosition, player.newPosition)
        onPositionChange(player.newPosition)
    }
    
    override fun onBindViewHolder(holder: TeamCenterPlayerViewHolder, position: Int) {
        val player = players[position]
        
        holder.bind(
            teamCenterPlayer = player,
            allowedToReceivePoints = allowedToReceivePoints,
            onClickPlayer = onClickPlayer,
            animationDuration = animationDuration,
            teamCenterData = teamCenterData,
            onPointsAnimationFinished = onPointsAnimationFinished,
            onAnimationsFinished = onAnimationsFinished,
            shouldShowOfficialLineupStatus = shouldShowOfficialLineupStatus
        )
    }

    /**
     * Handles only the first payload found, in the order status, points, fade, time, rank; no
     * payload or any other one means a full bind.
     */
    override fun onBindViewHolder(holder: TeamCenterPlayerViewHolder, position: Int, payloads: MutableList<Any>) {
        var player = players[position]

        when {
            payloads.contains("payload_match_status_changed") -> holder.updateLiveAnimation(players[position])
            payloads.contains("payload_player_points_changed") -> {
                holder.animatePointsIfNeeded(
                    teamCenterPlayer = players[position],
                    allowedToReceivePoints = allowedToReceivePoints,
                    onPointsAnimationFinished = onPointsAnimationFinished,
                    onAnimationsFinished = onAnimationsFinished,
                    animationDuration = animationDuration
                )
            }
            payloads.contains("payload_player_animation_fade") -> holder.fadeOutPlayer(players[position], animationDuration)
            payloads.contains("payload_match_time_changed") -> holder.updateMatchMinute(player.playerMatchDayStatus, player.matchLiveTimeFormatted, player.matchStatus)
            payloads.contains("payload_player_update_rank") -> {}
            else -> onBindViewHolder(holder, position)
        }
    }

    /**
     * Every row uses the same player layout, whatever viewType is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamCenterPlayerViewHolder {
        val binding = TeamCenterPlayerItemBinding.inflate(
            LayoutInflater.from(parent.context)
            , parent, false
        )
        return TeamCenterPlayerViewHolder(binding)
    }

    fun setPointsAllowed(allowedToReceivePoints: Boolean) {
        this.allowedToReceivePoints = allowedToReceivePoints
    }

    fun setAnimationDuration(animationDuration: Long) {
        this.animationDuration = animationDuration
    }

    /**
     * Copies references only, so live updates change the caller's player objects; the given order
     * becomes the display order.
     */
    fun setPlayers(players: List<TeamCenterPlayer>) {
        this.players.clear()
        this.players.addAll(players)
        notifyDataSetChanged()
    }

    fun setTeamCenterData(teamCenterData: TeamCenterData) {
        this.teamCenterData = teamCenterData
    }
}
