package ranking.table

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.AdCacheManager
import ads.ScreenAdViewHolder
import app.ui.binding.AdContainerBinding
import app.ui.binding.ZalneRiaOfficialItemBinding
import app.events.LiveZalneRiaTeamChangedEvent
import app.model.ZalneRiaClub

/**
 * Adapter for the Competition Table screen.
 *
 * Responsibilities:
 * - Feeds UI layer with ranking items ([ZalneRiaClub])
 * - Updates points/rank dynamically based on live competition events
 * - Reorders items with animations when placement changes (move)
 * - If [amateur] is true, renders a Gravité Ads item after the last ranking row
 * Multiple typed ViewHolders:
 * - [ClubViewHolder] for ranking rows
 * - [ScreenAdViewHolder] for the ad row
 * Notes:
 * - Animation triggers are stored inside [ZalneRiaClub] (e.g., [ZalneRiaClub.shouldAnimate], [ZalneRiaClub.isPlacementChanged])
 * and propagated to the items via Payloads (e.g., "club_points_changed", "club_animation_fade").
 */
@SuppressLint("NotifyDataSetChanged")
class RankingAdapter(
    private val onClickClub: (clubId: String) -> Unit,
    private val onPointsAnimationFinished: (club: ZalneRiaClub) -> Unit,
    private val onAnimationsFinished: (club: ZalneRiaClub) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val competitionClubs = mutableListOf<ZalneRiaClub>()
    private var animationDuration: Long = 0L
    private var amateur: Boolean = false

    /**
     * Accepts updated competition data for a team and triggers UI updates + animations (points/rank change)
     * @param event live update of a team's points, placement and stats.
     *
     * @param onItemUpdated called once the club's fields are updated, before the adapter is notified.
     * Logic:
     * - Finds the item by teamId (uses current list order)
     * - Updates its points/rank fields + flags `shouldAnimate/isPlacementChanged`
     * - Detects placement change by finding its index in the list sorted by placement
     * - Notifies change (partial update, or full invalidate if the placement changed)
     */
    fun applyCompetitionUpdate(
        event: LiveZalneRiaTeamChangedEvent,
        onItemUpdated: () -> Unit
    ) {
        // Looked up in the current display order, so the index is the row the club occupies on
        // screen right now. An unknown teamId makes the whole call do nothing: no fields change,
        // onItemUpdated is not called and nothing is notified.
        val clubUpdatedPosition =
            competitionClubs.indexOfFirst { it.teamId == event.teamId }.takeIf { it >= 0 }

        clubUpdatedPosition?.let { position ->
            val clubToUpdate = competitionClubs[position]

            val newCompetitionPoints = event.competitionPoints ?: 0L
            val newCompetitionPlacement = event.competitionPlacement
            val updatedGoalDifference = event.goalDifference
            val updatedPlayedMatchesCount = event.playedMatchesCount

            // Store old points before updating
            clubToUpdate.pointsBeforeUpdate = clubToUpdate.competitionPoints ?: 0L
            clubToUpdate.pointsFromEvent = newCompetitionPoints.toInt()
            clubToUpdate.goalDifference = updatedGoalDifference
            clubToUpdate.playedMatchesCount = updatedPlayedMatchesCount
            // Must come after pointsBeforeUpdate is read, otherwise the count-up would start at
            // the new value. A missing event value counts as 0.
            clubToUpdate.competitionPoints = newCompetitionPoints
            clubToUpdate.competitionPlacement = newCompetitionPlacement
            clubToUpdate.shouldAnimate = true

            // Store expected position AFTER sorting by the updated placement
            val newExpectedPosition = indexOfTeam(clubToUpdate.teamId)
            // indexOfTeam sorts a copy with the same comparator as setClubs, so
            // newExpectedPosition is the row the club will hold once the list is re-sorted.
            // Example: a club on row 5 whose new placement sorts it third gets oldPosition 5 and
            // newPosition 2.
            clubToUpdate.isPlacementChanged = newExpectedPosition == null || newExpectedPosition != position
            clubToUpdate.oldPosition = position
            // If the club is not found in the sorted list, use -1
            clubToUpdate.newPosition = newExpectedPosition ?: -1

            onItemUpdated()

            if (clubToUpdate.isPlacementChanged) {
                // Fade out the items the moved club passes while it does its animation
                if (clubToUpdate.oldPosition > clubToUpdate.newPosition) {
                    // Fade out items that need to "move below" this one
                    var indexToDelay = clubToUpdate.newPosition
                    // Flags rows newPosition until oldPosition, the rows the club jumps over. With
                    // old 5 and new 2 that is rows 2, 3 and 4. A club moving down flags nothing
                    // here; it fades its own row in ClubViewHolder.animateMove.
                    for (i in clubToUpdate.newPosition until clubToUpdate.oldPosition) {
                        competitionClubs[indexToDelay++].shouldFadeOut = true
                    }
                }

                // A full rebind starts the points animation on the updated row and the fade on the
                // flagged rows; the list order itself is unchanged until moveClub.
                notifyDataSetChanged()
            } else {
                // Payload path: only the points animation runs; the rest of the row keeps its
                // bound values.
                notifyItemChanged(position, "club_points_changed")
            }
        }
    }

    override fun getItemCount(): Int {
        return if (amateur) {
            val items = competitionClubs.size
            // The ad row is added only when there is at least one club, so an empty table shows no
            // lone ad. Example: 18 clubs give 19 items with the ad at position 18.
            if (items > 0) items + 1 else items
        } else {
            competitionClubs.size
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (isAdPosition(position)) ViewType.GRAVITE_BANNER_AD.ordinal else ViewType.RANKING.ordinal

    /**
     * Ad position helper:
     * - If not amateur: no ads, return false
     * - The ad row follows the last club, at position [competitionClubs] size (or one after it)
     */
    private fun isAdPosition(position: Int): Boolean {
        if (!amateur) {
            return false
        }
        val itemsSize = competitionClubs.size
        val isBottom = position == itemsSize + 1
        val isFooter = position == itemsSize
        return isBottom || isFooter
    }

    // ========== ViewHolder creation & binding ==========

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ViewType.GRAVITE_BANNER_AD.ordinal -> {
                val binding = AdContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ScreenAdViewHolder(AdCacheManager.ScreenType.ZalneRia.type, binding)
            }

            else -> {
                val binding = ZalneRiaOfficialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ClubViewHolder(binding)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ClubViewHolder) {
            holder.bind(
                competitionClubs[position],
                animationDuration,
                onClickClub,
                onPointsAnimationFinished,
                onAnimationsFinished
            )
        } else if (holder is ScreenAdViewHolder) {
            holder.attachAd()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // An empty payload list, or a holder that is not a club row such as the ad row, falls back
        // to a full bind. Payload strings other than the two below are ignored.
        if ((holder is ClubViewHolder) && payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                when (payload) {
                    "club_points_changed" -> {
                        val club = competitionClubs[position]
                        holder.updatePoints(club, animationDuration, onPointsAnimationFinished, onAnimationsFinished)
                    }
                    "club_animation_fade" -> {
                        val club = competitionClubs[position]
                        holder.scheduleFadeOut(club, animationDuration)
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    // ========== Public helper functions ==========

    fun clearAnimationFlags(competitionClub: ZalneRiaClub) {
        // Fade flags are cleared on every row, but shouldAnimate only on the given club, so
        // another club's pending points animation is kept.
        competitionClubs.forEach {
            it.shouldFadeOut = false
            if (it.teamId == competitionClub.teamId) {
                // Only the updated club stops its points animation
                it.shouldAnimate = false
            }
        }
        // Passing false below keeps the flags still set, which a full reset would wipe.
        if (competitionClub.isPlacementChanged) {
            // Re-sort the list only when the club changed its placement
            setClubs(competitionClubs, false)
        }
    }

    private fun indexOfTeam(id: String?): Int? =
        sortedClubs().indexOfFirst { it.teamId == id }.takeIf { it >= 0 }
    /**
     * Must keep the same comparator as setClubs, or the predicted newPosition would not match
     * where the club lands after re-sorting. A null placement sorts as 0, ahead of every real
     * placement, and ties keep their current order because the sort is stable.
     */
    private fun sortedClubs(): List<ZalneRiaClub> =
        competitionClubs.sortedWith(compareBy<ZalneRiaClub> { it.competitionPlacement ?: 0 })

    fun containsTeam(teamId: String?): Boolean =
        competitionClubs.indexOfFirst { it.teamId == teamId } >= 0

    fun moveClub(club: ZalneRiaClub, onItemMoved: () -> Unit) {
        // Moves this row to its new index; the rows in between shift by one, matching
        // notifyItemMoved below, until clearAnimationFlags re-sorts the whole list.
        competitionClubs.add(club.newPosition, competitionClubs.removeAt(club.oldPosition))

        // Fade the items between the new and the old position, then move the item
        notifyItemRangeChanged(
            club.newPosition, // first index to update
            club.oldPosition - club.newPosition, // number of items to update
            "club_animation_fade"
        )
        // Example: old 5 and new 2 refresh rows 2 to 4 with the fade payload, then move the row
        // from 5 to 2.
        notifyItemMoved(club.oldPosition, club.newPosition)
        onItemMoved()
    }

    /**
     * Sets the base animation duration used by all club animations (points + reorder).
     */
    fun setAnimationDuration(animationDuration: Long) {
        this.animationDuration = animationDuration
    }

    fun setAmateur(isAmateur: Boolean) {
        this.amateur = isAmateur
    }

    /**
     * Replaces the dataset used by the adapter.
     * Copies and sorts into a separate list before clearing [competitionClubs],
     * since [clubs] may be that same list.
     */
    fun setClubs(clubs: List<ZalneRiaClub>?, needToReset: Boolean = true) {
        // A null or empty list is ignored and the current rows stay on screen.
        if (clubs.isNullOrEmpty()) return

        val sortedClubs = mutableListOf<ZalneRiaClub>().apply {
            addAll(clubs.sortedWith(compareBy<ZalneRiaClub> { it.competitionPlacement ?: 0 }))
        }

        competitionClubs.clear()

        // needToReset false is the re-sort after an animation; it keeps whatever flags are still
        // set.
        if (needToReset) {
            for (club in sortedClubs) {
                club.shouldAnimate = false
                club.shouldFadeOut = false
            }
        }

        competitionClubs.addAll(sortedClubs)

        notifyDataSetChanged()
    }

    companion object

    private enum class ViewType {
        RANKING,
        GRAVITE_BANNER_AD
    }

}
