/*
 * Keeps an ordered list of club players and binds each one to a row, then applies live match point
 * events to that list in place and plays the matching row animations. The list is sorted in
 * setPlayers by points, highest first, with ties broken by name. A point event goes through
 * updatePlayerPoints, which adds the points, works out the player's old and new rank, flags the
 * rows it overtakes and notifies the RecyclerView. The public moveClubCenterPlayer and
 * resetAnimationState read the oldPosition, newPosition and isPlacementChanged values that
 * updatePlayerPoints writes onto the player. Team id, match, live flag and animation duration are
 * read when a row is bound, so set them before the rows bind.
 */
package app.fantasy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.events.MatchPlayerEvent
import app.model.ClubCenterPlayer
import app.model.ClubMatch
import app.ui.binding.ClubPlayerBinding
import java.util.Collections

class PlayerAdapter(
    private val onClickPlayer: (playerId: String) -> Unit,
    private val onPointsAnimationFinished: (ClubCenterPlayer) -> Unit,
    private val onAnimationsFinished: (ClubCenterPlayer) -> Unit,
    private val onPositionChange: (positionChanged: Int) -> Unit,
) : RecyclerView.Adapter<PlayerViewHolder>() {
    private var teamId: String = ""
    private var animationDuration: Long = 0L
    private var liveMatchDay: Boolean = false
    private var match: ClubMatch? = null

    /**
     * Sorted once in setPlayers, then changed in place by point events and moves, so list indexes
     * are the adapter positions.
     */
    private val players = mutableListOf<ClubCenterPlayer>()

    override fun getItemCount(): Int = players.size

    fun hasPlayer(playerId: String?): Boolean =
        players.any { playerId == it.id }

    fun applyMatchEvent(event: MatchPlayerEvent) {
        // A missing point value counts as zero, so the player is still flagged to animate with an
        // unchanged total.
        updatePlayerPoints(event.playerPoints ?: 0, event.playerId, event.keyEvents)
    }

    /**
     * The entry is taken out and reinserted at its new index, so the rows between them shift by one.
     */
    fun moveClubCenterPlayer(clubCenterPlayer: ClubCenterPlayer) {
        players.add(clubCenterPlayer.newPosition, players.removeAt(clubCenterPlayer.oldPosition))
        // The range assumes the player moved up. For old 5 and new 2 it covers rows 2, 3 and 4
        // with a count of 3, which are the rows that shifted down after the reinsert.
        notifyItemRangeChanged(
            clubCenterPlayer.newPosition,
            clubCenterPlayer.oldPosition - clubCenterPlayer.newPosition,
            PAYLOAD_PLAYER_ANIMATION_FADE
        )
        notifyItemMoved(clubCenterPlayer.oldPosition, clubCenterPlayer.newPosition)
        // Reports the new index so the caller can react to where the player moved, for example by
        // scrolling to it.
        onPositionChange(clubCenterPlayer.newPosition)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(
            player = players[position],
            teamId = teamId,
            animationDuration = animationDuration,
            matchData = match,
            isLiveMatchDay = liveMatchDay,
            onClickPlayer = onClickPlayer,
            onPointsAnimationFinished = onPointsAnimationFinished,
            onAnimationsFinished = onAnimationsFinished
        )
    }

    override fun onBindViewHolder(
        holder: PlayerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind. Otherwise only the animation each payload
        // names runs, and rows that receive several payloads run each of them in turn.
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                when (payload) {
                    PAYLOAD_PLAYER_POINTS_CHANGED -> {
                        holder.animatePoints(
                            player = players[position],
                            animationDuration = animationDuration,
                            matchData = match,
                            onPointsAnimationFinished = onPointsAnimationFinished,
                            onAnimationsFinished = onAnimationsFinished
                        )
                    }

                    PAYLOAD_PLAYER_ANIMATION_FADE -> {
                        holder.fadeOut(players[position], animationDuration)
                    }

                    PAYLOAD_POSITIONS_CHANGED -> {
                        holder.onClubCenterPlayerChanged(players[position])
                    }

                    PAYLOAD_PLAYER_UPDATE_RANK -> {
                        // Nothing to rebind for this payload
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): PlayerViewHolder {
        return PlayerViewHolder(
            ClubPlayerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Clears shouldFadeOut on every row. shouldAnimate is cleared on the passed object, and only
     * when an entry in the list has the same id.
     */
    fun resetAnimationState(player: ClubCenterPlayer) {
        players.forEach {
            it.shouldFadeOut = false
            if (player.id == it.id) {
                player.shouldAnimate = false
            }
        }

        // A rank change can move any row, so every row is told to refresh its position.
        if (player.isPlacementChanged) {
            notifyItemRangeChanged(0, players.size, PAYLOAD_POSITIONS_CHANGED)
        }
    }

    fun setAnimationDuration(animationDuration: Long) {
        this.animationDuration = animationDuration
    }

    // Last index of the player in the list sorted by points, or null if absent
    private fun indexOfPlayer(id: String?): Int? {
        // Sorts a copy by the current points and keeps the last index whose id matches. For points
        // 20, 15 and 15 with names B and A for the two tied players, A has index 1. If no id
        // matches, the result is null.
        var position: Int? = null
        players.sortedWith(NameTieBreakComparator(PointsDescComparator()))
            .forEachIndexed { index, player ->
                if (player.id == id) {
                    position = index
                }
            }
        return position
    }

    fun setLiveMatchDay(liveMatchDay: Boolean?) {
        this.liveMatchDay = liveMatchDay ?: false
    }

    fun setMatch(match: ClubMatch?) {
        this.match = match
    }

    fun setTeamId(teamId: String?) {
        this.teamId = teamId ?: ""
    }

    fun setPlayers(players: List<ClubCenterPlayer>?) {
        val newList = mutableListOf<ClubCenterPlayer>()

        // A null or empty input leaves the list empty. Otherwise a sorted copy is stored, so the
        // caller's list is never reordered.
        if (!players.isNullOrEmpty()) {
            newList.addAll(
                players.sortedWith(RankingNameComparator(RankingPointsComparator()))
            )
        }

        this.players.clear()
        this.players.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Points are added to the running total rather than replacing it. With a total of 10 and an
     * event worth 3, pointsBeforeUpdate becomes 10, pointsFromEvent 3 and points 13.
     */
    private fun updatePlayerPoints(newPoints: Int, playerId: String?, keyEvents: ArrayList<Int>?) {
        players.forEachIndexed { currentIndex, clubCenterPlayer ->
            if (clubCenterPlayer.id == playerId) {
                clubCenterPlayer.pointsBeforeUpdate = clubCenterPlayer.points ?: 0
                clubCenterPlayer.pointsFromEvent = newPoints
                clubCenterPlayer.points = (clubCenterPlayer.points ?: 0) + newPoints
                clubCenterPlayer.keyEvents = keyEvents
                clubCenterPlayer.shouldAnimate = true

                // The rank is taken from the new total, but currentIndex still comes from the list
                // order before the update.
                val positionIndex = indexOfPlayer(clubCenterPlayer.id)
                clubCenterPlayer.isPlacementChanged = positionIndex == null || positionIndex != currentIndex
                clubCenterPlayer.oldPosition = currentIndex
                clubCenterPlayer.newPosition = positionIndex ?: -1
                // Reports the old index. moveClubCenterPlayer later reports the new one.
                onPositionChange(currentIndex)

                if (clubCenterPlayer.isPlacementChanged) {
                    // Players the moved one overtakes are faded out
                    if (clubCenterPlayer.oldPosition > clubCenterPlayer.newPosition) {
                        // Marks rows newPosition up to oldPosition minus 1. For old 4 and new 1
                        // that is rows 1, 2 and 3, which the player will pass once it is moved.
                        var i = clubCenterPlayer.newPosition
                        var j = clubCenterPlayer.newPosition
                        while (j < clubCenterPlayer.oldPosition) {
                            players[i].shouldFadeOut = true
                            i++
                            j++
                        }
                    }
                    // Several rows have changed their flags, so every row is rebound instead of a
                    // single range.
                    notifyDataSetChanged()
                } else {
                    // The rank is unchanged, so only this row gets the points animation.
                    notifyItemChanged(currentIndex, PAYLOAD_PLAYER_POINTS_CHANGED)
                }
            }
        }
    }

    /**
     * Orders by the wrapped comparator first and by name only on a tie, and setPlayers uses it.
     * compareValues puts null names first.
     */
    class RankingNameComparator(private val comparator: Comparator<ClubCenterPlayer>) : Comparator<ClubCenterPlayer> {
        override fun compare(playerA: ClubCenterPlayer?, playerB: ClubCenterPlayer?): Int {
            val comparatorCompare = comparator.compare(playerA, playerB)
            if (comparatorCompare == 0) {
                return compareValues(playerA?.name, playerB?.name)
            }
            return comparatorCompare
        }
    }

    class RankingPointsComparator : Comparator<ClubCenterPlayer> {
        override fun compare(playerA: ClubCenterPlayer?, playerB: ClubCenterPlayer?): Int {
            // The arguments are swapped so that higher points sort first, and a null player or
            // null points counts as zero.
            return compareValues(playerB?.points ?: 0L, playerA?.points ?: 0L)
        }
    }

    /**
     * Orders the same way as RankingNameComparator, and indexOfPlayer uses it so that ranks match
     * the order from setPlayers.
     */
    class NameTieBreakComparator(private val comparator: Comparator<ClubCenterPlayer>) : Comparator<ClubCenterPlayer> {
        override fun compare(playerA: ClubCenterPlayer?, playerB: ClubCenterPlayer?): Int {
            val comparatorCompare = comparator.compare(playerA, playerB)
            if (comparatorCompare == 0) {
                return compareValues(playerA?.name, playerB?.name)
            }
            return comparatorCompare
        }
    }

    class PointsDescComparator : Comparator<ClubCenterPlayer> {
        override fun compare(playerA: ClubCenterPlayer?, playerB: ClubCenterPlayer?): Int {
            return compareValues(playerB?.points ?: 0L, playerA?.points ?: 0L)
        }
    }

    companion object {
        /**
         * The payloads are matched by string equality in the payload onBindViewHolder, so each
         * value must be unique.
         */
        private const val PAYLOAD_PLAYER_POINTS_CHANGED = "payload_player_points_changed"
        private const val PAYLOAD_PLAYER_ANIMATION_FADE = "payload_player_animation_fade"
        private const val PAYLOAD_POSITIONS_CHANGED = "payload_positions_changed"
        private const val PAYLOAD_PLAYER_UPDATE_RANK = "payload_player_update_rank"
    }
}
