/*
 * Binds one club row of a ranking list and plays the row's animations when its points change. bind
 * fills in the placement, name, crest and points, and sets up the live-match animation. When the
 * user has permission, bind then calls dispatchAnimation, which animateClub also calls directly. A
 * club flagged shouldAnimate runs one chain: the event points scroll in, the row pulses, the
 * flipper returns and the counter runs while an arrow plays, then the callbacks fire. The
 * shouldAnimate and shouldFadeOut flags on the club are cleared here, so a later rebind does not
 * replay the same effect.
 */
package app.ranking

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationConfig
import com.jalnetix.bundesliga.R
import app.competition.table.PointsMode
import app.ui.binding.ZalneRiaRankingItemBinding
import app.model.ZalneRiaRankingClub
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.animatePointsSorted
import app.util.pulseByPoints
import app.util.animatorListener
import app.util.fadeAlphaWithCallbacks
import app.util.flipNextScrollUp
import app.util.formatPoints
import app.util.getLivePointsColor
import app.util.getPointsAnimationDuration
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.setOnAnimationCallbacks
import app.util.setOnClickAction
import app.util.setPointsText
import app.util.showFirstFlipperChild
import java.util.Locale

/**
 * Holds one row's binding; every view change below goes through it.
 */
class ZalneRiaViewHolder(private val binding: ZalneRiaRankingItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * In the locked case the row shows either a plain "0" or the lock icon. Otherwise it shows
     * formatted match day or season points, with null counted as 0. Example: match day sorting, 0
     * points on a live match day, no permission, shouldShowZeros true and a club that is not live
     * gives "0".
     */
    private fun bindPoints(
        club: ZalneRiaRankingClub,
        zalneRiaSortingOption: Int?,
        hasUserPermission: Boolean,
        isLiveMatchDay: Boolean,
        shouldShowZeros: Boolean
    ) = with(binding) {
        // Without permission, missing match day points (or zero points on a live match day) stay locked
        if (
            !hasUserPermission &&
            zalneRiaSortingOption == PointsMode.MATCH_DAY_POINTS.position &&
            (club.matchDayPoints == null || (club.matchDayPoints == 0L && isLiveMatchDay))
        ) {
            // Zeros replace the lock only for clubs not currently live; a live club keeps the
            // lock.
            if (shouldShowZeros && club.isLive != true) {
                clubCurrentPointsTextView.makeVisible()
                clubCurrentPointsTextView.text = "0"
                lockIconImageView.makeGone()
            } else {
                clubCurrentPointsTextView.makeGone()
                lockIconImageView.makeVisible()
            }
        } else {
            lockIconImageView.makeGone()
            val playerPointsFormat = root.context.getString(R.string.player_points_format)
            // Every sorting option other than match day points falls through to season points.
            if (zalneRiaSortingOption == PointsMode.MATCH_DAY_POINTS.position) {
                clubCurrentPointsTextView.text = formatPoints(
                    playerPointsFormat, club.matchDayPoints?.toInt() ?: 0
                )
                // Match day points take a colour derived from the value and whether the day is
                // live; season points use a fixed secondary colour.
                clubCurrentPointsTextView.setTextColor(
                    clubCurrentPointsTextView.context.getLivePointsColor(
                        club.matchDayPoints ?: 0L, isLiveMatchDay
                    )
                )
            } else {
                clubCurrentPointsTextView.text = formatPoints(
                    playerPointsFormat, club.seasonPoints?.toInt() ?: 0
                )
                clubCurrentPointsTextView.setTextColor(
                    clubCurrentPointsTextView.context.resolveColor(R.color.kb4_secondary)
                )
            }
            clubCurrentPointsTextView.makeVisible()
        }
    }

    /**
     * Returns the flipper from the event-points child to the first child while the counter starts,
     * using the same duration for both.
     */
    private fun showPointsFlipper(
        club: ZalneRiaRankingClub,
        zalneRiaSortingOption: Int?,
        animationDuration: Long,
        onPointsAnimationFinished: (ZalneRiaRankingClub) -> Unit,
        onAnimationsFinished: (ZalneRiaRankingClub) -> Unit
    ) {
        binding.clubPointsViewFlipper.showFirstFlipperChild(animationDuration)

        animatePointsCounter(
            club, zalneRiaSortingOption, animationDuration, onPointsAnimationFinished, onAnimationsFinished
        )
    }

    /**
     * Resumes from the configured start progress rather than restarting. A repeat count of -1
     * keeps the dots looping until bind cancels them.
     */
    private fun playMovingDots() = with(binding) {
        rankingAnimation.makeVisible()
        rankingAnimation.progress = AnimationConfig.startProgress()
        rankingAnimation.setAnimation(R.raw.competition_table_moving_dots)
        rankingAnimation.repeatCount = -1
        rankingAnimation.resumeAnimation()
    }

    /**
     * Plays the arrow once (repeat count 0), so its end callback fires exactly once.
     */
    private fun playArrowAnimation(animationRes: Int) = with(binding) {
        rankingAnimation.makeVisible()
        rankingAnimation.setAnimation(animationRes)
        rankingAnimation.repeatCount = 0
        // Once the arrow has played, switch back to the looping dots
        rankingAnimation.setOnAnimationCallbacks(onAnimationEnd = {
            rankingAnimation.removeAllAnimatorListeners()
            playMovingDots()
        })
        rankingAnimation.playAnimation()
    }

    /**
     * Counts the text up from pointsBeforeUpdate by pointsFromEvent. If the placement did not
     * change, only onAnimationsFinished is called, as soon as counting ends. If it did change,
     * onPointsAnimationFinished runs first, then a pulse, and onAnimationsFinished only after the
     * pulse.
     */
    private fun animatePointsCounter(
        club: ZalneRiaRankingClub,
        zalneRiaSortingOption: Int?,
        animationDuration: Long,
        onPointsAnimationFinished: (ZalneRiaRankingClub) -> Unit,
        onAnimationsFinished: (ZalneRiaRankingClub) -> Unit,
    ) = with(binding) {
        // The pulse and fade length scales with the event points, not with animationDuration.
        val delay = getPointsAnimationDuration(club.pointsFromEvent).toLong()
        clubCurrentPointsTextView.animatePointsSorted(
            animationDuration, club.pointsBeforeUpdate.toInt(), club.pointsFromEvent,
            zalneRiaSortingOption,
            animatorListener(
                onStart = {},
                onEnd = { _ ->
                    if (club.isPlacementChanged) {
                        onPointsAnimationFinished(club)
                        // A smaller position number is higher in the table. Example: oldPosition 5
                        // and newPosition 3 give the positive pulse. A drop instead pulses the
                        // negative way and fades the row in as the scale starts.
                        if (club.newPosition < club.oldPosition) {
                            zalneRiaLayout.pulseByPoints(
                                delay, true, onScaleStart = {}
                            ) {
                                onAnimationsFinished(club)
                            }
                        } else {
                            zalneRiaLayout.pulseByPoints(delay, false, onScaleStart = {
                                fadeInClub(club, delay)
                            }) {
                                onAnimationsFinished(club)
                            }
                        }
                    } else {
                        onAnimationsFinished(club)
                    }
                }
            )
        )
    }

    /**
     * Points of zero count as not positive, so they get the negative pulse and the down arrow.
     */
    private fun animatePointsUpdate(
        club: ZalneRiaRankingClub,
        zalneRiaSortingOption: Int?,
        animationDuration: Long,
        onPointsAnimationFinished: (ZalneRiaRankingClub) -> Unit,
        onAnimationsFinished: (ZalneRiaRankingClub) -> Unit
    ) = with(binding) {
        val positive = club.pointsFromEvent > 0
        clubEventPointsTextView.setPointsText(positive, club.pointsFromEvent)
        // Scrolls the flipper to the event-points child. showPointsFlipper scrolls it back once
        // the pulse ends.
        clubPointsViewFlipper.flipNextScrollUp(animationDuration)
        zalneRiaLayout.pulseByPoints(animationDuration, positive, onScaleStart = {}) {
            showPointsFlipper(
                club,
                zalneRiaSortingOption,
                animationDuration,
                onPointsAnimationFinished,
                onAnimationsFinished
            )
            playArrowAnimation(
                if (positive) R.raw.list_competition_table_arrow_up else R.raw.list_competition_table_arrow_down
            )
        }
        // Cleared straight away, before any animation ends, so a rebind during the chain does not
        // start it a second time.
        club.shouldAnimate = false
    }

    /**
     * shouldAnimate takes priority over shouldFadeOut. With neither flag set, nothing happens.
     */
    private fun dispatchAnimation(
        club: ZalneRiaRankingClub,
        zalneRiaSortingOption: Int?,
        animationDuration: Long,
        onPointsAnimationFinished: (ZalneRiaRankingClub) -> Unit,
        onAnimationsFinished: (ZalneRiaRankingClub) -> Unit
    ) {
        if (club.shouldAnimate) {
            animatePointsUpdate(
                club,
                zalneRiaSortingOption,
                animationDuration,
                onPointsAnimationFinished,
                onAnimationsFinished
            )
        } else if (club.shouldFadeOut) {
            // Waits one full duration, then dims and restores in two halves. Example: 600 ms waits
            // 600, fades to 0.2 over 300 and back over 300. The flag clears only once the dimming
            // half ends.
            Handler(Looper.getMainLooper()).postDelayed({
                with(binding) {
                    zalneRiaLayout.fadeAlphaWithCallbacks(animationDuration / 2, 1f, .2f, onEnd = {
                        zalneRiaLayout.fadeAlphaWithCallbacks(animationDuration / 2, .2f, 1f)
                        club.shouldFadeOut = false
                    })
                }
            }, animationDuration)
        }
    }

    /**
     * Starts a club's animations without rebinding the row. Unlike bind, it does not check
     * permission.
     */
    fun animateClub(
        club: ZalneRiaRankingClub,
        zalneRiaSortingOption: Int?,
        animationDuration: Long,
        onPointsAnimationFinished: (ZalneRiaRankingClub) -> Unit,
        onAnimationsFinished: (ZalneRiaRankingClub) -> Unit
    ) {
        dispatchAnimation(
            club, zalneRiaSortingOption, animationDuration, onPointsAnimationFinished,
            onAnimationsFinished
        )
    }

    fun bind(
        club: ZalneRiaRankingClub,
        zalneRiaSortingOption: Int?,
        animationDuration: Long,
        isLiveMatchDay: Boolean,
        hasUserPermission: Boolean,
        onClickClub: (String) -> Unit,
        onPointsAnimationFinished: (ZalneRiaRankingClub) -> Unit,
        onAnimationsFinished: (ZalneRiaRankingClub) -> Unit,
        shouldShowZeros: Boolean
    ) = with(binding) {
        // Only a live match day touches the grid image and the animation view; on other days bind
        // leaves them as they were.
        if (isLiveMatchDay) {
            competitionRankingClubGridImageView.makeVisible()
            if (club.isLive == true && hasUserPermission) {
                playMovingDots()
            } else {
                // Listeners are removed first so that a pending arrow end callback cannot restart
                // the dots on this recycled row.
                rankingAnimation.removeAllAnimatorListeners()
                rankingAnimation.cancelAnimation()
                rankingAnimation.makeGone()
            }
        }
        // The placement comes from the adapter position, not the club: position 0 shows as 1.
        placementText.text = String.format(
            Locale.getDefault(),
            root.context.getString(R.string.placement_format),
            absoluteAdapterPosition + 1
        )
        clubName.text = club.teamName
        // A missing teamId becomes an empty string for both the crest URL and the click callback.
        ImageLoader.loadSvg(clubImageView, ImageUrlUtils.getTeamCrestUrl(club.teamId.orEmpty()))
        bindPoints(club, zalneRiaSortingOption, hasUserPermission, isLiveMatchDay, shouldShowZeros)
        if (hasUserPermission) {
            dispatchAnimation(
                club, zalneRiaSortingOption, animationDuration,
                onPointsAnimationFinished, onAnimationsFinished
            )
        }
        zalneRiaLayout.setOnClickAction { onClickClub(club.teamId.orEmpty()) }
    }

    /**
     * Raises the row's elevation so it draws above its neighbours, then runs the same
     * dim-and-restore as the shouldFadeOut branch, without the initial delay.
     */
    fun fadeInClub(club: ZalneRiaRankingClub, animationDuration: Long) {
        binding.zalneRiaLayout.elevation = 1f
        binding.zalneRiaLayout.fadeAlphaWithCallbacks(animationDuration / 2, 1f, .2f, onEnd = {
            binding.zalneRiaLayout.fadeAlphaWithCallbacks(animationDuration / 2, .2f, 1f)
            club.shouldFadeOut = false
        })
    }
}
