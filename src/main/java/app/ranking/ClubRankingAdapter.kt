/*
 * Keeps an ordered list of ranking clubs and binds each one to a RecyclerView row, applying live
 * player-point events with animations. The sort order depends on sortingOption and
 * shouldShowZeros. updateClubs replaces the whole list in sorted order. applyPointsUpdate changes
 * one club in place, works out its rank after the change, and sends either a points payload or a
 * full refresh. It also records oldPosition and newPosition, which moveClub later reads to move
 * the row. finishClubAnimation clears the animation flags and re-sorts the list once a placement
 * change has played out.
 */
package app.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.competition.table.PointsMode
import app.events.MatchPlayerEvent
import app.model.ZalneRiaRankingClub
import app.ui.binding.ZalneRiaRankingItemBinding

class ClubRankingAdapter(
    private val onClickClub: (String) -> Unit,
    private val onPointsAnimationFinished: (ZalneRiaRankingClub) -> Unit,
    private val onAnimationsFinished: (ZalneRiaRankingClub) -> Unit
) : RecyclerView.Adapter<ZalneRiaViewHolder>() {

    /**
     * Compared against PointsMode positions. Null or any unmatched value takes the else branches
     * below: season points in pointsFor, and ascending season points in sortedClubs.
     */
    private var sortingOption: Int? = null
    private val clubs = ArrayList<ZalneRiaRankingClub>()
    private var animationDuration: Long = 0
    private var isLiveMatchDay = false
    private var hasUserPermission = false
    private var shouldShowZeros = false

    /**
     * Returns the club's rank in sorted order, not its index in clubs, or null if no club matches.
     * Because clubs hold mutable points, a club just changed by applyPointsUpdate is ranked by its
     * new total.
     */
    private fun indexOfTeam(teamId: String?): Int? =
        sortedClubs().indexOfFirst { it.teamId == teamId }.takeIf { it >= 0 }

    private fun pointsFor(club: ZalneRiaRankingClub): Long =
        when (sortingOption) {
            PointsMode.MATCH_DAY_POINTS.position -> club.matchDayPoints ?: 0L
            PointsMode.SEASON_POINTS.position -> club.seasonPoints ?: 0L
            else -> club.seasonPoints ?: 0L
        }

    /**
     * For example, in match-day mode without zeros, A with 5 and B with 8 sort as B, A. Ties put
     * non-live clubs before live ones, then order by name. With shouldShowZeros, live clubs come
     * first, then by name, and points are ignored.
     */
    private fun sortedClubs(list: List<ZalneRiaRankingClub> = clubs): List<ZalneRiaRankingClub> = when (sortingOption) {
        PointsMode.MATCH_DAY_POINTS.position ->
            if (shouldShowZeros) {
                list.sortedWith(
                    compareByDescending<ZalneRiaRankingClub> { it.isLive }
                        .thenComparator { o1, o2 -> compareValues(o1.teamName, o2.teamName) }
                )
            } else {
                list.sortedWith(
                    compareByDescending<ZalneRiaRankingClub> { it.matchDayPoints ?: 0L }
                        .thenComparator { o1, o2 -> compareValues(o1.isLive, o2.isLive) }
                        .thenComparator { o1, o2 -> compareValues(o1.teamName, o2.teamName) }
                )
            }

        PointsMode.SEASON_POINTS.position -> list
            .sortedWith(
                compareByDescending<ZalneRiaRankingClub> { it.seasonPoints ?: 0L }
                    .thenComparator { o1, o2 -> compareValues(o1.teamName, o2.teamName) }
            )

        else -> list
            .sortedBy { it.seasonPoints ?: 0L }
    }

    /**
     * An unknown teamId changes nothing and never calls onItemUpdated.
     */
    private fun applyPointsUpdate(newPoints: Int, teamId: String?, onItemUpdated: () -> Unit) {
        clubs.indexOfFirst { it.teamId == teamId }
            .takeIf { it >= 0 }
            ?.also { oldIndex ->
                val club = clubs[oldIndex]
                // Captures the value currently shown under the active mode, before the event's
                // points are added.
                club.pointsBeforeUpdate = pointsFor(club)
                club.pointsFromEvent = newPoints
                // Both totals get the same points, so the row stays correct if the sorting mode is
                // switched later.
                club.matchDayPoints = (club.matchDayPoints ?: 0L) + newPoints
                club.seasonPoints = (club.seasonPoints ?: 0L) + newPoints
                club.shouldAnimate = true

                // clubs is not reordered here. A club at index 3 that now ranks first gets
                // oldPosition 3 and newPosition 0.
                val newIndex = indexOfTeam(club.teamId)
                club.isPlacementChanged = newIndex != oldIndex
                club.oldPosition = oldIndex
                club.newPosition = newIndex ?: -1

                // Runs before any notify call, so the caller sees the updated positions while the
                // rows still show the old data.
                onItemUpdated()

                if (club.isPlacementChanged) {
                    // Only upward moves mark clubs. With old 3 and new 0, indices 0, 1 and 2 in
                    // the current list order are set to fade out.
                    if (club.oldPosition > club.newPosition) {
                        // Clubs between the new and the old position get pushed down and fade out
                        for(i in club.newPosition until club.oldPosition) {
                            clubs[i].shouldFadeOut = true
                        }
                    }
                    // Rebinds every row, while the list itself keeps its old order until moveClub
                    // or updateClubs runs.
                    notifyDataSetChanged()
                } else {
                    // Sends a payload so the partial bind animates only this row's points.
                    notifyItemChanged(oldIndex, CLUB_POINTS_CHANGED)
                }
            }
    }

    /**
     * map returns the same club objects, changed in place. Fade-out is cleared on every club, but
     * shouldAnimate only on the club with the given teamId.
     */
    fun finishClubAnimation(competitionClub: ZalneRiaRankingClub) {
        val updatedClubs = clubs.map { club ->
            club.shouldFadeOut = false
            if(competitionClub.teamId == club.teamId) {
                club.shouldAnimate = false
            }
            club
        }

        // Re-sorts only after a move, and passes false so that other clubs' shouldAnimate flags
        // survive.
        if(competitionClub.isPlacementChanged) {
            updateClubs(updatedClubs, false)
        }
    }

    fun clear() {
        clubs.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = clubs.size

    fun containsTeam(teamId: String?): Boolean {
        return clubs.indexOfFirst { it.teamId == teamId }.takeIf { it >= 0 } != null
    }

    fun applyPlayerEvent(event: MatchPlayerEvent, onItemUpdated: () -> Unit) {
        applyPointsUpdate(event.playerPoints ?: 0, event.teamId, onItemUpdated)
    }

    /**
     * The bounds check guards both indices. The range change starts at newPosition and spans
     * oldPosition minus newPosition rows, so old 3 and new 0 sends the fade payload to rows 0
     * through 2.
     */
    fun moveClub(club: ZalneRiaRankingClub, onItemMoved: () -> Unit) {
        // The club moves to `newPosition`; the rows between shift by one, matching
        // notifyItemMoved below.
        if (clubs.size > club.newPosition && clubs.size > club.oldPosition) {
            clubs.add(club.newPosition, clubs.removeAt(club.oldPosition))
            notifyItemRangeChanged(
                club.newPosition,
                club.oldPosition - club.newPosition,
                CLUB_NEW_POSITION_FADE
            )
            notifyItemMoved(club.oldPosition, club.newPosition)
            onItemMoved()
        }
    }

    override fun onBindViewHolder(holder: ZalneRiaViewHolder, position: Int) {
        val item = clubs[position]
        holder.bind(
            item,
            sortingOption,
            animationDuration,
            isLiveMatchDay,
            hasUserPermission,
            onClickClub,
            onPointsAnimationFinished,
            onAnimationsFinished,
            shouldShowZeros
        )
    }

    override fun onBindViewHolder(
        holder: ZalneRiaViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads other than the two constants are ignored. An empty payload list falls back to a
        // full bind.
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                if (payload == CLUB_POINTS_CHANGED) {
                    val item = clubs[position]
                    holder.animateClub(
                        item,
                        sortingOption,
                        animationDuration,
                        onPointsAnimationFinished,
                        onAnimationsFinished
                    )
                } else if (payload == CLUB_NEW_POSITION_FADE) {
                    val item = clubs[position]
                    holder.fadeInClub(item, animationDuration)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZalneRiaViewHolder {
        val binding = ZalneRiaRankingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ZalneRiaViewHolder(binding)
    }

    /**
     * This setter and the flag setters below only store values; they take effect on the next bind.
     */
    fun setAnimationDuration(animationDuration: Long) {
        this.animationDuration = animationDuration
    }

    fun setSortingOption(zalneRiaSortingOption: Int) {
        this@ClubRankingAdapter.sortingOption = zalneRiaSortingOption
        // Re-sorts the current list. Because the default needToReset is true, this also clears
        // every club's animation flags.
        updateClubs(clubs)
    }

    fun setHasUserPermission(hasUserPermission: Boolean?) {
        this.hasUserPermission = hasUserPermission ?: false
    }

    fun setLiveMatchDay(isLiveMatchDay: Boolean?) {
        this.isLiveMatchDay = isLiveMatchDay ?: false
    }

    fun setShouldShowZeros(shouldShowZeros: Boolean?) {
        this.shouldShowZeros = shouldShowZeros == true
    }

    /**
     * Null or empty input returns early, so clearing the list goes through clear() instead.
     */
    fun updateClubs(newClubs: List<ZalneRiaRankingClub>?, needToReset: Boolean = true) {
        if (newClubs.isNullOrEmpty()) {
            return
        }

        // The sorted copy is built before clubs.clear() because newClubs may be clubs itself, as
        // in setSortingOption.
        mutableListOf<ZalneRiaRankingClub>().also { sortedList ->
            sortedList.addAll(sortedClubs(newClubs))

            clubs.clear()

            if (needToReset) {
                sortedList.forEach {
                    it.shouldAnimate = false
                    it.shouldFadeOut = false
                }
            }

            clubs.addAll(sortedList)
            notifyDataSetChanged()
        }
    }

    /**
     * Adds points without animation and without re-sorting, so row order stays as it was. Events
     * for teams not in the list are skipped.
     */
    fun applyPendingEvents(pendingEvents: ArrayList<MatchPlayerEvent>, onUpdateDone: () -> Unit) {
        pendingEvents.forEach { event ->
            clubs.indexOfFirst { it.teamId == event.teamId }
                .takeIf { it >= 0 }
                ?.also { oldIndex ->
                    clubs[oldIndex].also { club ->
                        val newPoints = event.playerPoints ?: 0
                        club.matchDayPoints = (club.matchDayPoints ?: 0L) + newPoints
                        club.seasonPoints = (club.seasonPoints ?: 0L) + newPoints
                        club.shouldAnimate = false
                        club.shouldFadeOut = false
                    }
                }
        }

        notifyDataSetChanged()
        // Called after the full refresh has been requested.
        onUpdateDone()
    }

    companion object {
        /**
         * These are compared with == in the payload bind; the two must stay distinct.
         */
        private const val CLUB_POINTS_CHANGED = "club_points_changed"
        private const val CLUB_NEW_POSITION_FADE = "club_animation_fade"
    }
}
