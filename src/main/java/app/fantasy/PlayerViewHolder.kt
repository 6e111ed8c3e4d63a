package app.fantasy

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.BudgetFormatter
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.animateAlpha
import app.util.animatePointsColored
import app.util.pulseByPoints as animateSlide
import app.util.animatorListener
import app.util.flipNextScrollUp
import app.util.fadeIn
import app.util.getLivePlayerPointsColor
import app.util.getPointsAnimationDuration
import app.util.getSquadStatusIcon
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.setOnAnimationCallbacks
import app.util.setOnClickAction
import app.util.showFirstFlipperChild
import app.util.toKeyEvents
import app.model.ClubCenterPlayer
import app.model.ClubMatch
import app.model.MatchEventType
import app.model.PlayerStatus
import app.playerkeys.ui.PlayerKeyEventAdapter
import app.ui.binding.ClubPlayerBinding
import api.response.MatchStatus
import com.airbnb.lottie.LottieDrawable
import com.jalnetix.bundesliga.R
import animation.AnimationConfig

class PlayerViewHolder(private val binding: ClubPlayerBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on first access and kept for the life of this holder.
     */
    private val adapterLazy = lazy { createAdapter() }

    // Live match day flag from the latest bind.
    private var liveMatchDay: Boolean = false

    private val keyEventsAdapter: PlayerKeyEventAdapter
        get() = adapterLazy.value

    /**
     * Animates a player's points and visual representation when there is a change.
     *
     * This function checks if a player's points need to be animated due to a recent event
     * or if the player needs to be faded out. It then updates the UI accordingly.
     *
     * @param clubCenterPlayer The player whose data is being animated.
     * @param onPointsAnimationFinished A callback invoked after the points animation is complete.
     * @param onAnimationsFinished A callback invoked after all animations are complete.
     * @param pointsAnimationDuration The duration of the animation for the points.
     * @param matchData The match data for the current match, providing context for live events.
     */
    private fun animatePlayerChange(
        clubCenterPlayer: ClubCenterPlayer,
        onPointsAnimationFinished: (ClubCenterPlayer) -> Unit,
        onAnimationsFinished: (ClubCenterPlayer) -> Unit,
        pointsAnimationDuration: Long,
        matchData: ClubMatch?
    ) {
        // shouldAnimate takes precedence; when both flags are set, only the points animation runs,
        // and that animation fades the card only when the card slides down.
        if (clubCenterPlayer.shouldAnimate) {
            animatePointsUpdate(
                clubCenterPlayer,
                onPointsAnimationFinished,
                onAnimationsFinished,
                pointsAnimationDuration,
                matchData
            )
        } else if (clubCenterPlayer.shouldFadeOut) {
            // The fade uses the full duration, half to dim and half to restore.
            fadeOut(clubCenterPlayer, pointsAnimationDuration)
        }
    }

    /**
     * Updates the key events displayed for a player card.
     *
     * This function is responsible for:
     * - Configuring the [PlayerKeyEventAdapter] with the player's current status.
     * - Managing the visibility of the "Live" or "Halftime" indicator based on match status.
     * - Triggering or stopping the wave animation.
     * - Populating and displaying the list of key events that occurred for the player.
     * - Calling a callback function once the update is complete.
     *
     * @param clubCenterPlayer The player data model containing all necessary information for display.
     * @param matchData The current match data, used for determining match status and time.
     * @param onKeyEventsUpdated A callback function to be executed after the key events have been updated.
     */
    private fun updateKeyEvents(
        clubCenterPlayer: ClubCenterPlayer,
        matchData: ClubMatch?,
        onKeyEventsUpdated: () -> Unit = {}
    ) {

        // The adapter lives as long as this holder and is reused across bound players, so the
        // status is reset first; otherwise a previous player's status icon would stay when the new
        // player has no status icon.
        keyEventsAdapter.setPlayerStatus(-1)

        binding.liveOrHalfTimeIndicatorTextView.makeGone()

        // True when the key events contain the JOINED_MATCH type.
        val hadAsSubstitute: Boolean = if (clubCenterPlayer.keyEvents != null) {
            clubCenterPlayer.keyEvents!!.contains(MatchEventType.JOINED_MATCH.type)
        } else {
            false
        }

        // With no match or no match status, the live indicator stays hidden and the animation view
        // is left as it was.
        if (matchData != null && matchData.matchStatus != null) {

            val matchStatus: Int = matchData.matchStatus!!.toInt()

            // A status is compared only when its value is defined; these three statuses count as
            // live, halftime included.
            if (
                (MatchStatus.STARTED.status != null && matchStatus == MatchStatus.STARTED.status) ||
                (MatchStatus.FIRST_HALF_FINISHED.status != null && matchStatus == MatchStatus.FIRST_HALF_FINISHED.status) ||
                (MatchStatus.SECOND_HALF_STARTED.status != null && matchStatus == MatchStatus.SECOND_HALF_STARTED.status)
            ) {

                if (
                    !binding.pointsGridAnimationView.isAnimating && liveMatchDay &&
                    clubCenterPlayer.playerMatchDayStatus in listOf(
                        PlayerStatus.START_11.status,
                        PlayerStatus.SUBSTITUTED.status,
                    )
                ) {
                    startWaveAnimation()
                }

                // Without a formatted live time the indicator stays hidden, even during a live
                // match.
                if (matchData.matchLiveTimeFormatted != null) {

                    // Only a starter, or a player who joined the match, gets the live or halftime
                    // label.
                    if (
                        (clubCenterPlayer.playerMatchDayStatus != null && clubCenterPlayer.playerMatchDayStatus == PlayerStatus.START_11.status) || hadAsSubstitute
                    ) {

                        binding.liveOrHalfTimeIndicatorTextView.makeVisible()

                        if (
                            MatchStatus.FIRST_HALF_FINISHED.status != null &&
                            matchStatus == MatchStatus.FIRST_HALF_FINISHED.status
                        ) {

                            binding.liveOrHalfTimeIndicatorTextView.setText(
                                binding.root.resources.getString(R.string.live_half_time)
                            )

                        } else {

                            binding.liveOrHalfTimeIndicatorTextView.setText(
                                binding.root.resources.getString(R.string.club_center__live)
                            )

                        }
                    }
                } else {
                    binding.liveOrHalfTimeIndicatorTextView.makeGone()
                }
            } else {
                // Outside the live statuses the animation view is hidden.
                binding.pointsGridAnimationView.cancelAnimation()
                binding.pointsGridAnimationView.makeGone()
            }
        }

        // The list starts with the status entry, followed by the key events in their given order.
        if (clubCenterPlayer.keyEvents != null && clubCenterPlayer.keyEvents!!.isNotEmpty()) {

            binding.keyEventsList.makeVisible()

            val allEvents = ArrayList<Int>()

            val playerMatchDayStatus: Int? = clubCenterPlayer.playerMatchDayStatus

            val squadStatusIconResId: Int? =
                getSquadStatusIcon(playerMatchDayStatus, true)

            if (squadStatusIconResId != null) {
                // The status goes first in the list, and only when it has an icon.
                allEvents.add(clubCenterPlayer.playerMatchDayStatus ?: -1)
                keyEventsAdapter.setPlayerStatus(squadStatusIconResId)
            }

            allEvents.addAll(clubCenterPlayer.keyEvents ?: arrayListOf())

            val keyEvents = toKeyEvents(allEvents)

            keyEventsAdapter.setKeyEvents(keyEvents)

        } else {

            // With no key events, only the status is shown, or the list is hidden when the status
            // is 0.
            updateKeyEventList(clubCenterPlayer.playerMatchDayStatus)

        }

        // Called on every path, including when the match data is null.
        onKeyEventsUpdated.invoke()
    }

    /**
     * Shows only the player's match day status in the key events list,
     * or hides the list when the status is 0.
     *
     * @param playerMatchDayStatus The player's status on match day (e.g., starter, substitute, on the bench).
     */
    private fun updateKeyEventList(playerMatchDayStatus: Int?) {

        // A null status is not 0, so the list stays visible and is empty when no icon exists.
        if (playerMatchDayStatus == 0) {

            binding.keyEventsList.makeGone()

        } else {

            binding.keyEventsList.makeVisible()

            val onlyPlayerStatus = ArrayList<Int>()

            val squadStatusIconResId: Int? =
                getSquadStatusIcon(playerMatchDayStatus, true)

            if (squadStatusIconResId != null) {
                onlyPlayerStatus.add(playerMatchDayStatus ?: -1)
                keyEventsAdapter.setPlayerStatus(squadStatusIconResId)
            }

            keyEventsAdapter.setKeyEvents(toKeyEvents(onlyPlayerStatus))
        }
    }

    /**
     * Invokes the provided click callback function with the given [ClubCenterPlayer]'s ID.
     *
     * This function is used as the lambda passed to [setOnClickAction]
     * on the player layout to handle click events.
     *
     * @param onClickPlayer A function to be invoked when the player layout is clicked.
     * It takes a [String] parameter representing the player's ID.
     * @param clubCenterPlayer The player data object containing the player's ID.
     */
    private fun invokeClickCallback(
        onClickPlayer: (String) -> Unit,
        clubCenterPlayer: ClubCenterPlayer
    ) {
        clubCenterPlayer.id?.let { onClickPlayer.invoke(it) }
    }

    /**
     * Loads and displays the player and team images in the view.
     *
     * @param playerId The ID of the player to load the image for.
     * @param clubId The ID of the club to load the team image for.
     */
    private fun openPlayerDetails(playerId: String?, clubId: String) {
        val context = binding.root.context
        ImageLoader.loadPhotoWithPermission(
            context,
            ImageUrlUtils.getPlayerImageUrl(playerId),
            ImageUrlUtils.getTeamUrl(clubId),
            binding.playerImageCard.playerImage
        )
    }

    private fun bindPoints(
        points: Long?,
        hasUserPermission: Boolean,
        playerStatusDuringMatchDay: Int?,
        keyEvents: ArrayList<Int>?
    ) {
        val pointsTextView: TextView = binding.currentPointsTextView

        var context: Context = pointsTextView.context
        val pointForegroundColorResId = context.getLivePlayerPointsColor(points ?: 0, true, true)
        var pointsText = BudgetFormatter.formatPoints(
            pointsTextView.context.getString(R.string.player_points_format),
            points?.toInt() ?: 0
        )

        // The colour is set before the check, so the primary-colour branch is the only path that
        // changes it.
        pointsTextView.setTextColor(pointForegroundColorResId)

        // A benched player without key events, or a player with zero points, shows 0 in the primary colour
        if (
            (playerStatusDuringMatchDay == null || playerStatusDuringMatchDay != PlayerStatus.ON_BENCH.status || (keyEvents != null && keyEvents.isNotEmpty())) &&
            (points == null || points != 0L)
        ) {
            pointsTextView.setTextColor(pointForegroundColorResId)
        } else {
            pointsTextView.setTextColor(
                resolveColor(pointsTextView.context, R.color.kb4_primary)
            )
            pointsText = "0"
        }

        // Only the text is replaced by "?"; the colour chosen above stays. bind always passes
        // true.
        binding.currentPointsTextView.text = if (hasUserPermission) pointsText else "?"
    }

    private fun createAdapter(): PlayerKeyEventAdapter {
        return PlayerKeyEventAdapter()
    }

    /**
     * Runs on every bind. Each call sets a new layout manager but attaches the same adapter
     * instance.
     */
    private fun setupRecyclerView() {
        binding.keyEventsList.layoutManager =
            LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

        this.binding.keyEventsList.adapter = keyEventsAdapter
        // Nested scrolling is turned off so that this horizontal list does not take part in nested
        // scrolling with its parent.
        this.binding.keyEventsList.isNestedScrollingEnabled = false
    }

    /**
     * Plays a Lottie arrow animation.
     *
     * This function makes the Lottie animation view visible, sets the desired animation,
     * and configures it to play once. After the animation finishes, the wave animation
     * is started again.
     *
     * @param animationResourceFileName The resource ID of the Lottie animation file to be played.
     */
    private fun playArrowAnimation(animationResourceFileName: Int) {
        binding.pointsGridAnimationView.makeVisible()
        binding.pointsGridAnimationView.setAnimation(animationResourceFileName)
        // Plays once, so the end callback below runs and returns to the looping wave.
        binding.pointsGridAnimationView.repeatCount = 0

        binding.pointsGridAnimationView.setOnAnimationCallbacks(
            onAnimationEnd = {
                binding.pointsGridAnimationView.removeAllAnimatorListeners()
                startWaveAnimation()
            }
        )

        binding.pointsGridAnimationView.playAnimation()
    }

    /**
     * Starts a repeating wave animation on the view.
     *
     * This function makes the animation view visible, sets a starting progress,
     * applies the Lottie animation file, and starts it to loop forever.
     */
    private fun startWaveAnimation() {
        binding.pointsGridAnimationView.makeVisible()
        // Progress is set before the animation file is applied.
        binding.pointsGridAnimationView.setProgress(AnimationConfig.startProgress())
        binding.pointsGridAnimationView.setAnimation(R.raw.ranking_wave_animation)
        // Loops until the view is stopped or hidden.
        binding.pointsGridAnimationView.repeatCount = LottieDrawable.INFINITE
        binding.pointsGridAnimationView.resumeAnimation()
    }

    /**
     * Prepares the view's UI for the points change animation.
     *
     * This function shows the first child of the points view flipper
     * and then initiates the animation of the points change.
     *
     * @param clubCenterPlayer The player whose points are being updated.
     * @param pointsAnimationDuration The duration of the animation.
     * @param matchData Optional match data to be passed to the animation logic.
     * @param onPointsAnimationFinished A callback triggered when the points animation is finished.
     * @param onAnimationsFinished A callback triggered when the animation sequence is complete.
     */
    private fun prepareAnimation(
        clubCenterPlayer: ClubCenterPlayer,
        pointsAnimationDuration: Long,
        matchData: ClubMatch?,
        onPointsAnimationFinished: (ClubCenterPlayer) -> Unit,
        onAnimationsFinished: (ClubCenterPlayer) -> Unit
    ) {
        // Flips back from the event points to the first child before the count starts.
        binding.pointsViewFlipper.showFirstFlipperChild(pointsAnimationDuration)
        animatePointsChange(
            clubCenterPlayer,
            matchData,
            onPointsAnimationFinished,
            onAnimationsFinished
        )
    }

    private fun animatePointsChange(
        clubCenterPlayer: ClubCenterPlayer,
        matchData: ClubMatch?,
        onPointsAnimationFinished: (ClubCenterPlayer) -> Unit,
        onAnimationsFinished: (ClubCenterPlayer) -> Unit
    ) {
        // The counting duration comes from pointsFromEvent, not from the duration passed in; that
        // duration only drives the flipper and the first slide.
        val pointsAnimationDurationFinal = getPointsAnimationDuration(
            clubCenterPlayer.pointsFromEvent
        ).toLong()

        binding.currentPointsTextView.animatePointsColored(
            pointsBeforeUpdate = clubCenterPlayer.pointsBeforeUpdate,
            pointsFromEvent = clubCenterPlayer.pointsFromEvent,
            duration = pointsAnimationDurationFinal,
            allowedToReceivePoints = true,
            listener = animatorListener(
                onStart = {},
                onEnd = {
                    onPointsFinishedCallback(
                        onPointsAnimationFinished,
                        clubCenterPlayer,
                        pointsAnimationDurationFinal,
                        matchData,
                        onAnimationsFinished
                    )
                }
            )
        )
    }

    /**
     * Handles the post-points animation logic.
     *
     * This function updates the key events and then, if the player's placement changed,
     * slides the player card up or down; a card sliding down is faded out and in.
     *
     * @param onPointsUpdateFinished Callback invoked when the player's placement changed.
     * @param player The player whose data was updated.
     * @param pointsAnimationDurationFinal The duration of the animations.
     * @param matchData The current match data.
     * @param onSlideAnimationFinished Callback invoked when the slide animation finishes, or right away without a placement change.
     */
    private fun onPointsFinishedCallback(
        onPointsUpdateFinished: (ClubCenterPlayer) -> Unit,
        player: ClubCenterPlayer,
        pointsAnimationDurationFinal: Long,
        matchData: ClubMatch?,
        onSlideAnimationFinished: (ClubCenterPlayer) -> Unit,
    ) {
        // updateKeyEvents calls its callback before returning, so the placement slide starts right
        // after the key events are set.
        updateKeyEvents(player, matchData) {
            if (player.isPlacementChanged) {
                // Invoked only when the placement changed, and before the slide starts, not after
                // it.
                onPointsUpdateFinished.invoke(player)
                // A smaller position means the card moves up; moving down also fades the card out
                // and back in while it slides.
                if (player.newPosition < player.oldPosition) {
                    binding.centerPlayerLayout.animateSlide(
                        pointsAnimationDurationFinal,
                        true,
                        onScaleStart = {
                        },
                        onScaleFinished = {
                            onSlideAnimationFinished.invoke(player)
                        }
                    )
                } else {
                    binding.centerPlayerLayout.animateSlide(
                        pointsAnimationDurationFinal,
                        false,
                        onScaleStart = {
                            fadeOut(player, pointsAnimationDurationFinal)
                        },
                        onScaleFinished = {
                            onSlideAnimationFinished.invoke(player)
                        }
                    )
                }
            } else {
                // Without a placement change the sequence ends here with no slide.
                onSlideAnimationFinished.invoke(player)
            }
        }
    }


    /**
     * Animates the points change for a player card.
     *
     * This function triggers a slide and flip animation to display the points earned
     * from an event and then plays an arrow animation.
     *
     * @param player The ClubCenterPlayer whose points are being updated.
     * @param onPointsUpdateFinished A callback to be invoked when the main points animation is finished.
     * @param afterArrowAnimation A callback to be invoked when the animation is fully complete.
     * @param pointsAnimationDuration The total duration of the animation.
     * @param matchData The match data, used to determine if the match is live.
     */
    private fun animatePointsUpdate(
        player: ClubCenterPlayer,
        onPointsUpdateFinished: (ClubCenterPlayer) -> Unit,
        afterArrowAnimation: (ClubCenterPlayer) -> Unit,
        pointsAnimationDuration: Long,
        matchData: ClubMatch?,
    ) {
        // Zero counts as not positive, so an event worth 0 points slides the card with false and
        // plays arrow_down.
        val isPositivePointsSign = player.pointsFromEvent > 0

        BudgetFormatter.setPointsText(
            binding.eventPointsTextView,
            isPositivePointsSign,
            player.pointsFromEvent
        )

        // Brings in the flipper child that shows the event points set above.
        binding.pointsViewFlipper.flipNextScrollUp(pointsAnimationDuration)

        // Order of the chain: slide, then flip back and count the points, with the arrow played at
        // the same time, then key events, then the placement slide. Every later step starts only
        // from the previous onAnimationEnd.
        binding.centerPlayerLayout.animateSlide(
            pointsAnimationDuration,
            isPositivePointsSign,
            onScaleStart = {
            },
            onScaleFinished = {
                prepareAnimation(
                    player,
                    pointsAnimationDuration,
                    matchData,
                    onPointsUpdateFinished,
                    afterArrowAnimation
                )

                playArrowAnimation(
                    if (isPositivePointsSign) R.raw.arrow_up else R.raw.arrow_down
                )
            }
        )

        // Cleared as soon as the animation is scheduled, not when it ends, so a rebind or another
        // animatePoints call while it runs finds shouldAnimate false and does not start it again.
        player.shouldAnimate = false
    }

    /**
     * Fades the player card out and then back in.
     *
     * @param player The player data model for the player being faded out.
     * @param animationDuration The total duration of the animation.
     */
    fun fadeOut(
        player: ClubCenterPlayer,
        animationDuration: Long
    ) {
        // Raises the layout above its siblings
        binding.centerPlayerLayout.setElevation(1f)

        // The given duration is split between two halves. Example: 1000 ms fades to 0.2 alpha over
        // 500 ms, then back to 1.0 over 500 ms.
        binding.centerPlayerLayout.animateAlpha(
            animationDuration / 2,
            1.0f,
            0.2f,
            onEnd = {
                onAnimationFinished(player, animationDuration)
            }
        )
    }

    private fun onAnimationFinished(
        clubCenterPlayer: ClubCenterPlayer,
        pointsAnimationDuration: Long
    ) {
        binding.centerPlayerLayout.fadeIn(
            pointsAnimationDuration / 2,
            0.2f,
            1.0f
        )
        // Cleared only after the fade-out half has finished, so it stays true while the card is
        // dimming.
        clubCenterPlayer.shouldFadeOut = false
    }

    /**
     * Binds the given [ClubCenterPlayer] data to the UI components of this ViewHolder.
     *
     * This function sets the player's image, name, and points, and also animates the
     * points update. It sets up a click listener to trigger the provided lambda when
     * the player's view is tapped.
     *
     * @param player The player data object to display.
     * @param teamId The ID of the player's team, used for the team image.
     * @param animationDuration The duration of the animation for updating the points.
     * @param matchData The data for the current match, used to update match-related information.
     * @param isLiveMatchDay Whether the points grid image and the wave animation are shown.
     * @param onClickPlayer A lambda to be invoked when the player's view is clicked,
     * providing the player's ID.
     * @param onPointsAnimationFinished A callback to be invoked when the points animation is
     * complete, providing the updated player data.
     * @param onAnimationsFinished A callback to be invoked after all animations related to the
     * bind are finished, providing the updated player data.
     */
    fun bind(
        player: ClubCenterPlayer,
        teamId: String,
        animationDuration: Long,
        matchData: ClubMatch?,
        isLiveMatchDay: Boolean,
        onClickPlayer: (String) -> Unit,
        onPointsAnimationFinished: (ClubCenterPlayer) -> Unit,
        onAnimationsFinished: (ClubCenterPlayer) -> Unit,
    ) {

        // The grid image and wave appear only on a live match day, and the wave only for players
        // who started or were substituted.
        liveMatchDay = isLiveMatchDay
        if (isLiveMatchDay) {
            binding.pointsGridImageView.makeVisible()
            if (player.playerMatchDayStatus in listOf(
                    PlayerStatus.START_11.status,
                    PlayerStatus.SUBSTITUTED.status,
                )
            ) {
                startWaveAnimation()
            }
        }

        setupRecyclerView()

        binding.nameTextView.text = player.name

        openPlayerDetails(player.id, teamId)

        bindPoints(
            player.points,
            true,
            player.playerMatchDayStatus,
            player.keyEvents
        )

        // Key events are set before any animation starts; the chain later sets them again once the
        // points have been counted.
        updateKeyEvents(player, matchData)

        animatePlayerChange(
            player,
            onPointsAnimationFinished,
            onAnimationsFinished,
            animationDuration,
            matchData
        )

        // The click passes the id of the player captured at this bind.
        binding.centerPlayerLayout.setOnClickAction {
            invokeClickCallback(onClickPlayer, player)
        }
    }

    /**
     * Animates the points of a player on the ViewHolder.
     *
     * This function delegates to [animatePlayerChange], which contains the core animation logic.
     *
     * @param player The player whose points are being animated.
     * @param animationDuration The duration of the points animation.
     * @param matchData The contextual match data for the current event.
     * @param onPointsAnimationFinished A callback to be invoked once the points animation is finished.
     * @param onAnimationsFinished A callback to be invoked once all animations are finished.
     */
    fun animatePoints(
        player: ClubCenterPlayer,
        animationDuration: Long,
        matchData: ClubMatch?,
        onPointsAnimationFinished: (ClubCenterPlayer) -> Unit,
        onAnimationsFinished: (ClubCenterPlayer) -> Unit
    ) {
        // Runs the same animation path as bind without rebinding the name, image or points.
        animatePlayerChange(
            player,
            onPointsAnimationFinished,
            onAnimationsFinished,
            animationDuration,
            matchData
        )
    }

    /**
     * Does nothing.
     *
     * @param clubCenterPlayer The updated player data object.
     */
    fun onClubCenterPlayerChanged(clubCenterPlayer: ClubCenterPlayer) {

    }
}
