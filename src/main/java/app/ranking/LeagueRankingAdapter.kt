/*
 * Shows a league ranking in a RecyclerView, optionally preceded by an upsell banner row, and
 * animates live point changes for managers whose lineups contain a scoring player. The adapter
 * keeps its own sorted copy of the users and converts list indices to adapter positions, shifting
 * by one while the banner is shown. Setters store match-day, sorting and permission state that
 * later binds read. A live event goes through applyPlayerEvent, which adds the points, records
 * each affected user's old and new rank and sends a points payload. moveItem and prepareAnimation
 * then take such a user and reorder the rows or refresh placements with further payloads.
 */
package app.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.events.MatchPlayerEvent
import app.model.LeagueRankingUser
import app.ui.binding.AccountUpgradeBannerBinding
import app.ui.binding.LeagueRankingUserItemBinding
import calrivik.upgrade.UpsellViewHolder
import java.util.Collections

/**
 * The three ranking callbacks are handed to every ranking row on bind, and the two banner
 * callbacks only to the banner row.
 */
class LeagueRankingAdapter(private val pointsAnimationFinishedCallback: (LeagueRankingUser) -> Unit,
                           private val animationsFinishedCallback: (LeagueRankingUser) -> Unit,
                           private val managerClickedCallback: (String, Int?) -> Unit,
                           private val calriVikShowInfoCallback: () -> Unit,
                           private val calriVikBannerClosedCallback: () -> Unit)
    : ListAdapter<LeagueRankingUser, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * The ordinals serve as the view type ints: 0 for the banner, 1 for a ranking row.
     */
    private enum class ViewType {
        TICKET_SHOP_INFO, RANKING
    }

    /**
     * Stays null until setSortingOption; it is compared against PointsMode positions when sorting
     * and when picking which points to snapshot.
     */
    private var sortingOption: Int? = null
    private var isLiveMatchDay: Boolean = false
    private var isFirstMatch: Boolean = false
    private var currentMatchDay: Int? = null
    private var secondHalfMatchDay: Int? = null
    private var animationDuration: Long = 0
    private var seasonOptionSelected: Boolean = false
    private var showCalriVikInfo: Boolean = false
    private var hasLiveUpdatePermission: Boolean = false
    private var isCurrentMatchDaySelected: Boolean = false

    /**
     * Binds and getItemCount read this list, not the list held by ListAdapter.
     */
    private val users = ArrayList<LeagueRankingUser>()

    fun setFirstMatch(isFirstMatch: Boolean?) {
        this.isFirstMatch = isFirstMatch ?: false
    }

    fun setLiveMatchDay(isLiveMatchDay: Boolean?) {
        this.isLiveMatchDay = isLiveMatchDay ?: false
    }

    fun setSeasonOptionSelected(isSeasonOptionSelected: Boolean) {
        this.seasonOptionSelected = isSeasonOptionSelected

        // The banner sits at row 0, so it is rebound with the new season flag only when it is
        // shown.
        if (showCalriVikInfo) {
            notifyItemChanged(0)
        }
    }

    fun setShowCalriVikInfo(shouldShow: Boolean) {
        showCalriVikInfo = shouldShow
    }

    /**
     * An empty list is ignored, so the previous rows stay on screen.
     */
    fun updateUsers(users: List<LeagueRankingUser>) {
        if (users.isNotEmpty()) {
            val sortedUsers = users.sortedWith(getSortOption())
            this.users.clear()
            this.users.addAll(sortedUsers)

            notifyDataSetChanged()
        }
    }

    /**
     * True if any user allowed to receive points has the player lined up; a null lineup counts as
     * empty.
     */
    fun hasLineupPlayer(playerId: String?): Boolean {
        return users.any {
            it.allowedToReceivePoints == true &&
                    (it.linedUpPlayerIds ?: listOf()).contains(playerId)
        }
    }

    fun applyPlayerEvent(event: MatchPlayerEvent, onItemUpdated: () -> Unit) {
        // An event without points adds 0.
        applyPointsUpdate(event.playerPoints ?: 0, event.playerId, onItemUpdated)
    }

    fun applyPointsWithoutAnimation(event: MatchPlayerEvent) {
        users.forEachIndexed { index, leagueUser ->
            if (leagueUser.allowedToReceivePoints == true &&
                    (leagueUser.linedUpPlayerIds ?: listOf()).contains(event.playerId)) {
                val newPoints = event.playerPoints ?: 0

                // The snapshot uses the points of the active sort mode before the new points are
                // added.
                leagueUser.pointsBeforeUpdate = getPointsForSort(leagueUser)
                leagueUser.pointsFromEvent = newPoints
                leagueUser.matchDayPoints = (leagueUser.matchDayPoints ?: 0).plus(newPoints)
                leagueUser.seasonPoints = (leagueUser.seasonPoints ?: 0).plus(newPoints)

                // Season points after the second half are only accumulated once a second-half
                // match day is known.
                secondHalfMatchDay?.let {
                    leagueUser.seasonPointsAfterSecondHalf =
                            (leagueUser.seasonPointsAfterSecondHalf ?: 0).plus(newPoints)
                }

                leagueUser.shouldAnimate = false
                leagueUser.shouldFadeOut = false
                // No payload is sent, so the row takes the full bind path with animation turned
                // off.
                notifyItemChanged(toAdapterPosition(index))
            }
        }
    }

    private fun applyPointsUpdate(newPoints: Int,
                                  playerId: String?,
                                  onItemUpdated: () -> Unit) {
        users.forEachIndexed { index, leagueUser ->
            if (leagueUser.allowedToReceivePoints == true &&
                    (leagueUser.linedUpPlayerIds ?: listOf()).contains(playerId)) {

                leagueUser.pointsBeforeUpdate = getPointsForSort(leagueUser)
                leagueUser.pointsFromEvent = newPoints
                leagueUser.matchDayPoints = (leagueUser.matchDayPoints ?: 0).plus(newPoints)
                leagueUser.seasonPoints = (leagueUser.seasonPoints ?: 0).plus(newPoints)


                secondHalfMatchDay?.let {
                    leagueUser.seasonPointsAfterSecondHalf =
                            (leagueUser.seasonPointsAfterSecondHalf ?: 0).plus(newPoints)
                }

                leagueUser.shouldAnimate = true
                // The rank is found by sorting a copy of the list with the new points, while users
                // itself keeps the old order; with users A(40), B(35), C(30) and C gaining 12 in
                // match-day mode, C's index is 2 but its new position is 0, so isPlacementChanged
                // becomes true.
                val newPos = findPositionById(leagueUser.id)
                leagueUser.isPlacementChanged = newPos != index
                leagueUser.oldPosition = index
                // A user missing from the sorted copy gets -1 as its new position.
                leagueUser.newPosition = newPos ?: -1
                // Called once per matching user, before that row is notified.
                onItemUpdated()
                // The payload lets the row animate its points instead of being rebound.
                notifyItemChanged(toAdapterPosition(index), PAYLOAD_CHANGE_POINTS)
            }
        }
    }

    fun moveItem(manager: LeagueRankingUser,
                 onItemMoved: () -> Unit) {

        // Only an upward move fades rows: with oldPosition 5 and newPosition 2, rows 2, 3 and 4
        // are marked to fade out before the reorder.
        if (manager.isPlacementChanged && manager.oldPosition > manager.newPosition) {
            for (i in manager.newPosition until manager.oldPosition) {
                users[i].shouldFadeOut = true
            }
        }

        // The row is taken out and reinserted, so the rows in between shift by one place.
        users.add(manager.newPosition, users.removeAt(manager.oldPosition))

        // The count is oldPosition minus newPosition, so for the move from 5 to 2 the three rows
        // starting at position 2 (3 with the banner) get the fade payload.
        notifyItemRangeChanged(toAdapterPosition(manager.newPosition),
                manager.oldPosition - manager.newPosition,
                PAYLOAD_ANIMATION_FADE_OUT)
        // Reported after the list has changed, so RecyclerView moves the existing row view instead
        // of rebinding it.
        notifyItemMoved(toAdapterPosition(manager.oldPosition), toAdapterPosition(manager.newPosition))
        // The moved row then rebinds only its placement, using its new index.
        notifyItemChanged(toAdapterPosition(manager.newPosition), PAYLOAD_MANAGER_POSITION_CHANGED)
        onItemMoved()
    }

    private fun canAnimateRanking(): Boolean {
        // Ranking animation runs only on a live, currently selected, first match day and only when
        // the user lacks live-update permission.
        return isLiveMatchDay && !hasLiveUpdatePermission && isFirstMatch && isCurrentMatchDaySelected
    }

    private fun toAdapterPosition(index: Int): Int {
        // With the banner shown, list index 3 is adapter position 4.
        return if (showCalriVikInfo) index + 1 else index
    }

    /**
     * Clears every fade flag, then clears the animate flag of the passed user only if a row with
     * the same id is still in the list.
     */
    fun prepareAnimation(leagueRankingUser: LeagueRankingUser) {
        for (item in users) {
            item.shouldFadeOut = false
            if (leagueRankingUser.id == item.id) {
                leagueRankingUser.shouldAnimate = false
            }
        }

        if (leagueRankingUser.isPlacementChanged) {
            // Sent to every ranking row so each one rebinds its placement after a move.
            notifyItemRangeChanged(toAdapterPosition(0), users.size, PAYLOAD_MANAGER_POSITION_CHANGED)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LeagueRankingViewHolder) {
            val canAnimateRanking = canAnimateRanking()
            var index = position

            // The ticket shop banner takes the first row
            if (showCalriVikInfo) {
                index -= 1
            }

            // Rows only reach here as ranking view types, so the shifted index stays within users.
            val user = users[index]

            holder.bind(
                    user,
                    sortingOption,
                    isLiveMatchDay && isCurrentMatchDaySelected,
                    canAnimateRanking,
                    currentMatchDay,
                    animationDuration,
                    pointsAnimationFinishedCallback,
                    animationsFinishedCallback,
                    managerClickedCallback,
                    index,
                    hasLiveUpdatePermission
            )
        } else if (holder is UpsellViewHolder) {
            holder.bind(seasonOptionSelected, calriVikShowInfoCallback, calriVikBannerClosedCallback)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Without payloads, or for the banner, the full bind below runs.
        if (holder is LeagueRankingViewHolder && payloads.isNotEmpty()) {
            val canAnimateRanking = canAnimateRanking()
            val index = if (showCalriVikInfo) position - 1 else position

            // Several payloads can be merged into one bind; each is applied in the order received.
            payloads.forEach {
                when (it) {
                    PAYLOAD_CHANGE_POINTS -> {
                        holder.animatePointsChange(
                                users[index],
                                sortingOption,
                                currentMatchDay,
                                pointsAnimationFinishedCallback,
                                animationsFinishedCallback,
                                isLiveMatchDay,
                                animationDuration,
                                canAnimateRanking
                        )
                    }
                    PAYLOAD_ANIMATION_FADE_OUT -> {
                        holder.fadeOutUser(users[index], animationDuration)
                    }
                    PAYLOAD_MANAGER_POSITION_CHANGED -> {
                        // The index itself is the placement shown.
                        holder.bindPlacement(index)
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the ViewType ordinal returned by getItemViewType.
        return if (viewType == ViewType.TICKET_SHOP_INFO.ordinal) {
            val binding = AccountUpgradeBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            UpsellViewHolder(binding)
        } else {
            val binding = LeagueRankingUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LeagueRankingViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the banner, and only while it is shown.
        return if (showCalriVikInfo && position == 0) {
            ViewType.TICKET_SHOP_INFO.ordinal
        } else {
            ViewType.RANKING.ordinal
        }
    }

    override fun getItemCount(): Int {
        val count = users.size
        // The banner adds one row on top of the users.
        return if (showCalriVikInfo) {
            count + 1
        } else {
            count
        }
    }

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
    }

    fun setMatchDay(currentMatchDay: Int?, isCurrentMatchDaySelected: Boolean) {
        // Stored only; rows pick the values up on their next bind.
        this.currentMatchDay = currentMatchDay
        this.isCurrentMatchDaySelected = isCurrentMatchDaySelected
    }

    fun setSortingOption(rankingSortingOption: Int) {
        sortingOption = rankingSortingOption
        // The adapter's own list is passed back in; sortedWith builds a new list before clear
        // runs, so the rows survive and are re-sorted.
        updateUsers(users)
    }

    fun setLiveUpdatePermission(hasLiveUpdatePermission: Boolean) {
        this.hasLiveUpdatePermission = hasLiveUpdatePermission
    }

    private fun getSortOption(): Comparator<LeagueRankingUser> {
        val season = compareByDescending<LeagueRankingUser> { it.seasonPoints ?: 0 }
        val matchDay = compareByDescending<LeagueRankingUser> { it.matchDayPoints ?: 0 }

        return when (sortingOption) {
            // Ties on points are ordered by name: in season mode A(50), B(50), C(70) gives C, A,
            // B.
            PointsMode.SEASON_POINTS.position -> season.thenBy { it.name }
            PointsMode.MATCH_DAY_POINTS.position -> matchDay.thenBy { it.name }
            else -> season.thenBy { it.name }
        }
    }

    private fun getPointsForSort(user: LeagueRankingUser): Long {
        // Season points are used only in season mode; any other option, null included, uses
        // match-day points.
        return if (sortingOption == PointsMode.SEASON_POINTS.position) {
            user.seasonPoints ?: 0
        } else {
            user.matchDayPoints ?: 0
        }
    }

    private fun findPositionById(id: String?): Int? {
        var index: Int? = null
        // The last user with a matching id wins; with no match the result is null.
        users.sortedWith(getSortOption()).forEachIndexed { position, user ->
            if (user.id == id) {
                index = position
            }
        }
        return index
    }

    companion object {
        /**
         * These strings act as payload keys between the notify calls and the payload bind, matched
         * by equality.
         */
        private const val PAYLOAD_CHANGE_POINTS = "payload_player_points_changed"
        private const val PAYLOAD_ANIMATION_FADE_OUT = "payload_manager_animation_fade"
        private const val PAYLOAD_MANAGER_POSITION_CHANGED = "payload_manager_update_rank"
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<LeagueRankingUser>() {
        /**
         * Rows count as the same item by id, and their contents as the same by equals on the whole
         * user.
         */
        override fun areItemsTheSame(oldItem: LeagueRankingUser, newItem: LeagueRankingUser): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: LeagueRankingUser, newItem: LeagueRankingUser): Boolean {
            return oldItem == newItem
        }
    }
}
