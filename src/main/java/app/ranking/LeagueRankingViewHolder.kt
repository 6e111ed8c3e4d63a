/*
 * Renders one manager row of a league ranking and drives the animation that shows a points change
 * for that row. bind fills the name, avatar, season-win stars, badges, placement and points, and
 * then calls animatePointsChange. animatePointsChange either shows the pending-points view or runs
 * a chain of animations: a pulse, then a flip back to the total with a count-up and an arrow
 * animation, then a second pulse and possibly a fade-out if the placement changed. The
 * shouldAnimate and shouldFadeOut flags on LeagueRankingUser are cleared here, so a later rebind
 * of the same user does not replay the animation. The two callbacks tell the caller when the
 * points count has finished and when the whole chain has finished.
 */
package app.ranking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.BudgetFormatter
import app.util.ImageLoader
import app.util.animatePointsWithOptions
import app.util.fadeAlphaWithCallbacks
import app.util.pulseByPoints
import app.util.animatorListener
import app.util.flipNextScrollUp
import app.util.getPointsAnimationDuration
import app.util.getRankingPoints
import app.util.getSeasonPointsColor
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.resolveDrawable
import app.util.setOnAnimationCallbacks
import app.util.setOnClickAction
import app.util.showFirstFlipperChild
import app.enums.Placement
import app.model.LeagueRankingUser
import app.ui.binding.LeagueRankingUserItemBinding
import com.jalnetix.bundesliga.R
import kotlin.random.Random

class LeagueRankingViewHolder(
    private val binding: LeagueRankingUserItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs after the first pulse in animatePointsChange. It flips the view flipper back from the
     * event points to its first child and then starts the count-up. animationDuration is used only
     * for the flip; the count-up computes its own duration in animatePoints.
     */
    private fun animateManagerPoints(
        user: LeagueRankingUser,
        currentSortingOption: Int?,
        currentMatchDay: Int?,
        isLiveMatchDay: Boolean,
        animationDuration: Long,
        onPointsAnimationFinished: (LeagueRankingUser) -> Unit,
        onAnimationsFinished: (LeagueRankingUser) -> Unit
    ) {
        binding.managerPointsViewFlipper.showFirstFlipperChild(animationDuration)
        animatePoints(
            user,
            currentSortingOption,
            currentMatchDay,
            isLiveMatchDay,
            onPointsAnimationFinished,
            onAnimationsFinished
        )
    }

    /**
     * A null count or any count of 0 or less clears the image. Other counts map to a bucket, so 7
     * shows the five-stars drawable, 12 the ten-stars drawable and 20 the fifteen-stars drawable.
     */
    private fun setSeasonStars(seasonWinCount: Int?) {
        seasonWinCount?.takeIf { it > 0 }?.let { count ->
            when (count) {
                1 -> setSeasonStarsDrawable(R.drawable.season_stars_one)
                2 -> setSeasonStarsDrawable(R.drawable.season_stars_two)
                3 -> setSeasonStarsDrawable(R.drawable.season_stars_three)
                4 -> setSeasonStarsDrawable(R.drawable.season_stars_four)
                in 5..9 -> setSeasonStarsDrawable(R.drawable.season_stars_five)
                in 10..14 -> setSeasonStarsDrawable(R.drawable.season_stars_ten)
                else -> setSeasonStarsDrawable(R.drawable.season_stars_fifteen)
            }
        } ?: setSeasonStarsDrawable(null)
    }

    /**
     * A null value is shown as 0 and colored as 0L. The Long is narrowed with toInt for the text
     * but passed whole for the color.
     */
    private fun setPointsText(
        points: Long?,
        isSeasonOption: Boolean,
        isLiveMatchDay: Boolean,
        allowedToReceivePoints: Boolean
    ) {
        val playerPointsFormat = binding.root.context.getString(R.string.player_points_format)
        binding.managerCurrentPointsTextView.apply {
            text = BudgetFormatter.formatPoints(playerPointsFormat, points?.toInt() ?: 0)
            setTextColor(
                context.getSeasonPointsColor(
                    points ?: 0L,
                    isSeasonOption,
                    isLiveMatchDay,
                    allowedToReceivePoints
                )
            )
        }
    }

    /**
     * Called from bind for live rows and again after each arrow animation ends, so the view
     * returns to the looping dots. It makes the view visible even if bind had hidden it.
     */
    private fun startDotsAnimation() {
        binding.pointsGridAnimationView.apply {
            makeVisible()
            
            // Start at a random point of the animation
            progress = Random.nextFloat()
            
            setAnimation(R.raw.ranking_moving_dots)
            
            // -1 repeats forever
            repeatCount = -1
            
            resumeAnimation()
        }
    }

    private fun clearPlacementBackground() {
        binding.placementTextView.background = null
    }

    /**
     * Passing null removes any laurel left on a recycled row.
     */
    private fun setPlacementBackground(resDrawable: Int?) {
        resDrawable?.let { binding.placementTextView.background = binding.root.context.resolveDrawable(it) }
            ?: clearPlacementBackground()
    }

    /**
     * Passing null clears the image, so a recycled row does not keep another user's stars.
     */
    private fun setSeasonStarsDrawable(resDrawable: Int?) {
        resDrawable?.let {
            binding.seasonWinStarsImageView.setImageDrawable(binding.root.context.resolveDrawable(it))
        } ?: binding.seasonWinStarsImageView.setImageDrawable(null)
    }

    /**
     * Plays the arrow once. When it ends, every listener is removed so this end callback does not
     * fire again for the looping dots animation, and then the dots animation starts.
     */
    private fun playArrowAnimation(animationRes: Int) {
        binding.pointsGridAnimationView.apply {
            makeVisible()
            setAnimation(animationRes)
            repeatCount = 0
            setOnAnimationCallbacks(onAnimationEnd = {
                removeAllAnimatorListeners()
                startDotsAnimation()
            })
            playAnimation()
        }
    }

    /**
     * Season mode is detected by comparing against SEASON_POINTS.position. Only in that mode is
     * the match day passed as averageNumberDivider, defaulting to 1, so season mode with
     * currentMatchDay null divides by 1; other modes pass null. The count starts from
     * pointsBeforeUpdate, or 0 if it is null. The duration comes from the size of pointsFromEvent.
     */
    private fun animatePoints(
        user: LeagueRankingUser,
        currentSortingOption: Int?,
        currentMatchDay: Int?,
        isLiveMatchDay: Boolean,
        onPointsAnimationFinished: (LeagueRankingUser) -> Unit,
        onAnimationsFinished: (LeagueRankingUser) -> Unit
    ) {
        val isSeasonOption =
            currentSortingOption != null && currentSortingOption == PointsMode.SEASON_POINTS.position
        val animationDuration = getPointsAnimationDuration(user.pointsFromEvent).toLong()
        val currentMatchDayValue =
            if (currentSortingOption == PointsMode.SEASON_POINTS.position) currentMatchDay ?: 1 else null
        binding.managerCurrentPointsTextView.animatePointsWithOptions(
            false,
            animationDuration,
            (user.pointsBeforeUpdate ?: 0L).toInt(),
            user.pointsFromEvent,
            isSeasonOption,
            false,
            user.allowedToReceivePoints == true,
            animatorListener(
                onStart = {},
                onEnd = {
                    if (user.isPlacementChanged) {
                        // Reported only when the placement changed; otherwise only
                        // onAnimationsFinished fires.
                        onPointsAnimationFinished(user)
                        // A smaller position index means a higher rank, so this branch is a move
                        // up. Equal positions fall to the else branch.
                        if (user.newPosition < user.oldPosition) {
                            binding.rankingUserLayout.pulseByPoints(
                                duration = animationDuration,
                                arePointsPositive = true,
                                onScaleStart = {},
                                onScaleFinished = { onAnimationsFinished(user) }
                            )
                        } else {
                            // For a move down, the negative pulse also starts a fade-out of the
                            // row when the scale begins. onAnimationsFinished still waits for the
                            // scale to finish.
                            binding.rankingUserLayout.pulseByPoints(
                                duration = animationDuration,
                                arePointsPositive = false,
                                onScaleStart = { fadeOutUser(user, animationDuration) },
                                onScaleFinished = { onAnimationsFinished(user) }
                            )
                        }
                    } else {
                        onAnimationsFinished(user)
                    }
                }
            ),
            shouldChangeColor = isLiveMatchDay,
            averageNumberDivider = currentMatchDayValue?.toLong()
        )
    }

    /**
     * A null value is treated as not an admin.
     */
    private fun setAdminBadge(isAdmin: Boolean?) {
        if (isAdmin == true) binding.adminBadgeTextView.makeVisible() else binding.adminBadgeTextView.makeGone()
    }

    /**
     * The when branches are checked in order. Pending dots win over everything else, and
     * shouldAnimate wins over shouldFadeOut. A zero pointsFromEvent counts as not moving up, so it
     * gets the down arrow and a negative pulse. The chain is: show the event points, flip, pulse,
     * then flip back, count and play the arrow together.
     */
    fun animatePointsChange(
        leagueRankingUser: LeagueRankingUser,
        currentSortingOption: Int?,
        currentMatchDay: Int?,
        onPointsAnimationFinished: (LeagueRankingUser) -> Unit,
        onAnimationsFinished: (LeagueRankingUser) -> Unit,
        isLiveMatchDay: Boolean,
        animationDuration: Long,
        shouldShowPointsPendingDots: Boolean
    ) {
        when {
            shouldShowPointsPendingDots -> {
                binding.managerPointsViewFlipper.visibility = View.GONE
                binding.pendingPointsAnimationView.visibility = View.VISIBLE
            }
            leagueRankingUser.shouldAnimate -> {
                val isMovingUp = leagueRankingUser.pointsFromEvent > 0
                BudgetFormatter.setPointsText(
                    binding.managerEventPointsTextView,
                    isMovingUp,
                    leagueRankingUser.pointsFromEvent
                )
                // Scrolls the flipper up to the event points child that the line above has just
                // filled.
                binding.managerPointsViewFlipper.flipNextScrollUp(animationDuration)
                binding.rankingUserLayout.pulseByPoints(
                    duration = animationDuration,
                    arePointsPositive = isMovingUp,
                    onScaleStart = {},
                    onScaleFinished = {
                        animateManagerPoints(
                            leagueRankingUser,
                            currentSortingOption,
                            currentMatchDay,
                            isLiveMatchDay,
                            animationDuration,
                            onPointsAnimationFinished,
                            onAnimationsFinished
                        )
                        playArrowAnimation(if (isMovingUp) R.raw.arrow_up else R.raw.arrow_down)
                    }
                )
                // Cleared at once, before the pulse ends, so a rebind while the animation is
                // running does not start it a second time.
                leagueRankingUser.shouldAnimate = false
            }
            // A fade-out requested by the caller runs only when no points animation is due.
            leagueRankingUser.shouldFadeOut -> fadeOutUser(leagueRankingUser, animationDuration)
        }
        // Restores the normal points view whenever dots are not requested. Holders are recycled,
        // so a previous pending state would otherwise remain on the row.
        takeIf { !shouldShowPointsPendingDots }?.let {
            binding.managerPointsViewFlipper.visibility = View.VISIBLE
            binding.pendingPointsAnimationView.visibility = View.GONE
        }
    }

    /**
     * Shown only during a live match day for a user who may not receive points.
     */
    private fun setNoScoreFlag(allowedToReceivePoints: Boolean, isLiveMatchDay: Boolean) {
        if (!allowedToReceivePoints && isLiveMatchDay) binding.noScoreFlagTextView.makeVisible() else binding.noScoreFlagTextView.makeGone()
    }

    /**
     * Clears the laurel and resets the placement text color.
     */
    private fun showDefaultPlacement() {
        setPlacementBackground(null)
        binding.placementTextView.setTextColor(binding.root.context.resolveColor(R.color.kb4_primary))
    }

    /**
     * Everything is guarded by a non-null id. For a user without an id, the views keep whatever
     * the previous binding left.
     */
    fun bind(
        leagueRankingUser: LeagueRankingUser,
        currentSortingOption: Int?,
        isLiveMatchDay: Boolean,
        shouldShowPointsPendingDots: Boolean,
        currentMatchDay: Int?,
        animationDuration: Long,
        onPointsAnimationFinished: (LeagueRankingUser) -> Unit,
        onAnimationsFinished: (LeagueRankingUser) -> Unit,
        onManagerClicked: (String, Int?) -> Unit,
        position: Int,
        hasLiveUpdatePermission: Boolean
    ) {
        leagueRankingUser.id?.let { userId ->
            if (isLiveMatchDay && hasLiveUpdatePermission) {
                binding.pointsGridImageView.makeVisible()
                if (leagueRankingUser.isAnyPlayerLive == true) {
                    startDotsAnimation()
                } else {
                    binding.pointsGridAnimationView.makeGone()
                    binding.pointsGridAnimationView.cancelAnimation()
                }
            } else {
                binding.pointsGridImageView.makeGone()
                binding.pointsGridAnimationView.makeGone()
                binding.pointsGridAnimationView.cancelAnimation()
            }
            binding.rankingUserLayout.setOnClickAction { onManagerClicked(userId, currentSortingOption) }
            binding.contentLayout.makeVisible()
            binding.leagueRankingUserNameTextView.text = leagueRankingUser.name
            ImageLoader.loadManagerAvatar(
                context = binding.root.context,
                managerId = userId,
                into = binding.leagueRankingUserImageView,
                placeholder = R.drawable.manager_placeholder
            )
            binding.run { setSeasonStars(seasonWinCount = leagueRankingUser.seasonWinCount) }
            setNoScoreFlag(leagueRankingUser.allowedToReceivePoints ?: false, isLiveMatchDay)
            // Placement and points are bound only when a sorting option is selected.
            currentSortingOption?.let { option ->
                binding.run { bindPlacement(position = position) }
                // While an animation is pending, the old value is shown so that the count-up
                // starts from it. If pointsBeforeUpdate is null, the current ranking points are
                // shown instead.
                val points = if (leagueRankingUser.shouldAnimate) {
                    leagueRankingUser.pointsBeforeUpdate ?: getRankingPoints(option, leagueRankingUser)
                } else {
                    getRankingPoints(option, leagueRankingUser)
                }
                setPointsText(
                    points,
                    option == PointsMode.SEASON_POINTS.position,
                    isLiveMatchDay,
                    leagueRankingUser.allowedToReceivePoints ?: false
                )
            }
            setAdminBadge(leagueRankingUser.isAdmin)
            animatePointsChange(
                leagueRankingUser,
                currentSortingOption,
                currentMatchDay,
                onPointsAnimationFinished,
                onAnimationsFinished,
                isLiveMatchDay,
                animationDuration,
                shouldShowPointsPendingDots
            )
        }
    }

    /**
     * Positions are zero-based and shown one-based, so 0 displays as "1". The laurel branch sets
     * only the background; only the default branch resets the text color.
     */
    fun bindPlacement(position: Int) {
        binding.placementTextView.text = (position + 1).toString()
        when (position) {
            Placement.FIRST.placement,
            Placement.SECOND.placement,
            Placement.THIRD.placement -> setPlacementBackground(R.drawable.ic_placement_laurel)
            else -> showDefaultPlacement()
        }
    }

    /**
     * Raises the row's elevation to 1 and fades it to 0.2 alpha over half the duration, then back
     * to 1 over the other half. With 800 ms, each half takes 400 ms. The flag is cleared when the
     * first half ends, and the elevation is not reset here.
     */
    fun fadeOutUser(leagueRankingUser: LeagueRankingUser, animationDuration: Long) {
        binding.rankingUserLayout.elevation = 1F
        binding.rankingUserLayout.fadeAlphaWithCallbacks(
            duration = animationDuration / 2, fromAlpha = 1F, toAlpha = 0.2F,
            onEnd = {
                binding.rankingUserLayout.fadeAlphaWithCallbacks(
                    duration = animationDuration / 2, fromAlpha = 0.2F, toAlpha = 1f
                )
                leagueRankingUser.shouldFadeOut = false
            }
        )
    }
}
