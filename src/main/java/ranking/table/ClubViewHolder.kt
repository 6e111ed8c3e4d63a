package ranking.table

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnetix.bundesliga.R
import app.ui.binding.ZalneRiaOfficialItemBinding
import app.model.ZalneRiaClub
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.animatePoints
import app.util.animatorListener
import app.util.fadeAlphaWithCallbacks
import app.util.getPointsAnimationDuration
import app.util.makeGone
import app.util.makeVisible
import app.util.pulseScale
import app.util.setOnClickAction
import java.util.Locale

/**
 * ViewHolder for a single competition table row (official league standings).
 * Renders club info (placement, name, logo), key stats (matches played, goal diff, points),
 * and optional trend indicators (up/down) based on placement delta.
 *
 * Also provides dynamic updates & animations triggered from live competition updates:
 * - Points count-up animation (old -> new)
 * - Pulse/scale animations on the points and the row.
 * - If the club changes placement animates depending if it moves up or down.
 * The caller (RankingAdapter) executes `notifyItemChanged(position, payload)` or `notifyDataSetChanged()`
 * depending on the flags inside [ZalneRiaClub].
 */
class ClubViewHolder(private val binding: ZalneRiaOfficialItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        club: ZalneRiaClub,
        animationDuration: Long,
        onClickClub: (clubId: String) -> Unit,
        onPointsAnimationFinished: (club: ZalneRiaClub) -> Unit,
        onAnimationsFinished: (club: ZalneRiaClub) -> Unit,
    ) {
        // The placement number follows the current list order, including a move made by moveClub,
        // not competitionPlacement.
        binding.apply {
            // Placement shown is the row's adapter position
            clubPlacementTextView.text = String.format(
                Locale.getDefault(),
                binding.root.context.getString(R.string.placement_format),
                absoluteAdapterPosition + 1
            )
            clubNameTextView.text = club.teamName

            ImageLoader.loadSvg(clubImageView, ImageUrlUtils.getTeamCrestUrl(club.teamId.orEmpty()))

            bindStats(club)

            bindTrendIndicators(club.competitionPlacement, club.previousCompetitionPlacement)

            // Runs on every full bind, so a notifyDataSetChanged while shouldAnimate is still true
            // restarts the count-up.
            animateClubChanges(club, animationDuration, onPointsAnimationFinished, onAnimationsFinished)

            zalneRiaOfficialLayout.setOnClickAction {
                onClickClub(club.teamId.orEmpty())
            }
        }
    }

    private fun animateClubChanges(
        club: ZalneRiaClub,
        animationDuration: Long,
        onPointsAnimationFinished: (club: ZalneRiaClub) -> Unit,
        onAnimationsFinished: (club: ZalneRiaClub) -> Unit,
    ) {
        // shouldAnimate takes precedence over shouldFadeOut, so the updated club does not fade
        // through this path.
        if (club.shouldAnimate) {
            animateClubPoints(club, onPointsAnimationFinished, onAnimationsFinished)
        } else if (club.shouldFadeOut) {
            scheduleFadeOut(club, animationDuration)
        }
    }

    fun updatePoints(
        club: ZalneRiaClub,
        animationDuration: Long,
        onPointsAnimationFinished: (club: ZalneRiaClub) -> Unit,
        onAnimationsFinished: (club: ZalneRiaClub) -> Unit
    ) {
        animateClubChanges(
            club = club,
            animationDuration = animationDuration,
            onPointsAnimationFinished = onPointsAnimationFinished,
            onAnimationsFinished = onAnimationsFinished
        )
    }

    fun scheduleFadeOut(club: ZalneRiaClub, animationDuration: Long) {
        // Waits a full animationDuration, then dims over half of it and restores over the other
        // half. Example: 800 ms waits 800, dims to 0.2 in 400, restores in 400. shouldFadeOut is
        // cleared only when the dimming ends.
        Handler(Looper.getMainLooper()).postDelayed({
            // Dim the row, then restore it and clear the fade flag
            binding.zalneRiaOfficialLayout.fadeAlphaWithCallbacks(animationDuration / 2, 1.0F, 0.2F, onEnd = {
                binding.zalneRiaOfficialLayout.fadeAlphaWithCallbacks(animationDuration / 2, 0.2F, 1.0F)
                club.shouldFadeOut = false
            })
        }, animationDuration)
    }

    /**
     * Main "points update" orchestrator:
     * - Triggers points count-up animation, then pulses the points view
     * - When the pulse ends, it either:
     * - calls onAnimationsFinished if the placement did not change, or
     * - if placement changed, after a delay calls onPointsAnimationFinished and runs the move animation via [animateMove]
     * There are caller provided hooks to link the flow with the parent adapter, see adapter description.
     */
    private fun animateClubPoints(
        club: ZalneRiaClub,
        onPointsAnimationFinished: (club: ZalneRiaClub) -> Unit,
        onAnimationsFinished: (club: ZalneRiaClub) -> Unit
    ) {
        // The duration comes from the new point total, not from the size of the change.
        val pointsAnimationDuration = getPointsAnimationDuration(club.pointsFromEvent).toLong()

        // Counts from the pre-update value to the event value, both set in
        // RankingAdapter.applyCompetitionUpdate.
        binding.officialPointsTextView.animatePoints(
            duration = pointsAnimationDuration,
            pointsBefore = club.pointsBeforeUpdate.toInt(),
            newPoints = club.pointsFromEvent,
            listener = animatorListener(
                onEnd = { _ ->
                    animateOfficialPoints(
                        club,
                        pointsAnimationDuration,
                        binding.officialPointsTextView,
                        onPointsAnimationFinished,
                        onAnimationsFinished
                    )
                },
                onStart = { }
            )
        )
    }

    /**
     * Pulses the club points, then continues with the move animation if the placement changed
     */
    private fun animateOfficialPoints(
        club: ZalneRiaClub,
        duration: Long,
        viewToAnimate: TextView,
        onPointsAnimationFinished: (club: ZalneRiaClub) -> Unit,
        onAnimationsFinished: (club: ZalneRiaClub) -> Unit,
    ) {
        viewToAnimate.pulseScale(
            duration = duration,
            value = 1.4F,
            onEnd = {
                if (club.isPlacementChanged) {
                    // After a 100 ms pause onPointsAnimationFinished is called first and only then
                    // the move animation starts; onAnimationsFinished still fires only when
                    // animateMove ends.
                    Handler(Looper.getMainLooper()).postDelayed({
                        onPointsAnimationFinished(club)
                        animateMove(club, duration, onAnimationsFinished)
                    }, 100L)
                } else {
                    // With no placement change onPointsAnimationFinished is never called;
                    // onAnimationsFinished alone ends the flow.
                    onAnimationsFinished(club)
                }
            }
        )
    }

    /**
     * Animates the club on move
     *
     * A club moving up is raised and pulsed larger; a club moving down
     * shrinks and schedules its fade when the animation starts.
     */
    private fun animateMove(
        club: ZalneRiaClub,
        duration: Long,
        onAnimationsFinished: (club: ZalneRiaClub) -> Unit,
    ) {
        // A smaller index is a better placement, so this branch is a club moving up.
        if (club.newPosition < club.oldPosition) {
            // Elevation 2 here against 1 for a club moving down.
            binding.zalneRiaOfficialLayout.elevation = 2F
            binding.zalneRiaOfficialLayout.pulseScale(
                duration = duration,
                value = 1.1F,
                onEnd = { onAnimationsFinished(club) }
            )
        } else {
            binding.zalneRiaOfficialLayout.elevation = 1F
            // A club moving down dims its own row, starting one duration after the shrink begins.
            binding.zalneRiaOfficialLayout.pulseScale(
                duration = duration,
                value = 0.9F,
                onStart = { scheduleFadeOut(club, duration) },
                onEnd = { onAnimationsFinished(club) }
            )
        }
    }

    private fun bindStats(club: ZalneRiaClub) {
        binding.apply {
            // Missing stats show as 0 rather than an empty field.
            if (club.playedMatchesCount != null) {
                matchesPlayedCountTextView.text = club.playedMatchesCount.toString()
            } else {
                matchesPlayedCountTextView.text = "0"
            }
            if (club.goalDifference != null) {
                goalDifferenceCountTextView.text = club.goalDifference.toString()
            } else {
                goalDifferenceCountTextView.text = "0"
            }
            if (club.competitionPoints != null) {
                officialPointsTextView.text = club.competitionPoints.toString()
            } else {
                officialPointsTextView.text = "0"
            }
        }
    }

    /**
     * Shows the up/down trend arrow from the change between the previous and current placement
     */
    private fun bindTrendIndicators(competitionPlacement: Int?, previousCompetitionPlacement: Int?) {
        // A lower placement number is better, so a current value above the previous one means the
        // club dropped. Without either placement no arrow is shown.
        if (competitionPlacement != null) {
            if (previousCompetitionPlacement == null) {
                hideTrendIndicators()
            } else if (competitionPlacement > previousCompetitionPlacement) {
                // Trend went down
                binding.downTrendIndicatorImageView.makeVisible()
                binding.upTrendIndicatorImageView.makeGone()
            } else if (competitionPlacement < previousCompetitionPlacement) {
                // Trend went up
                binding.upTrendIndicatorImageView.makeVisible()
                binding.downTrendIndicatorImageView.makeGone()
            } else {
                hideTrendIndicators()
            }
        } else {
            hideTrendIndicators()
        }
    }

    private fun hideTrendIndicators() {
        binding.upTrendIndicatorImageView.makeGone()
        binding.downTrendIndicatorImageView.makeGone()
    }
}
