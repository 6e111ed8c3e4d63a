/*
 * Shows one player as a pitch token: photo, status icons, a details line holding points or a
 * match-day label, and a Lottie animation view. bind stores the player and the points flag, then
 * chooses between the live look and the static look. updateMatchStatus switches between those
 * looks when the ongoing state of the match changes. Points changes enter through
 * addPointsAnimation, which queues them while one is playing. Each change runs a pulse, then a
 * count animation with an arrow icon, then adds itself to player.points and starts the next queued
 * change. Call bind first: with no player, updateMatchStatus and the animations do nothing.
 */
package ui.pitch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import api.response.MatchStatus
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.pulseByPoints
import app.util.pulseScale
import app.util.animatePoints
import app.util.animatorListener
import app.util.flipNextScrollUp
import app.util.formatDayLabel
import app.util.formatPoints
import app.util.getLivePlayerPointsColor
import app.util.getLiveStatusIcon
import app.util.getSquadStatusIcon
import app.util.getPointsAnimationDuration
import app.util.intOrZero
import app.util.isActiveOrFinished
import app.util.isMatchOngoing
import app.util.longOrZero
import app.util.makeGone
import app.util.makeVisible
import app.util.resolveColor
import app.util.setOnAnimationCallbacks
import app.util.setOnClickAction
import app.util.setPointsText
import app.util.showFirstFlipperChild
import app.model.PlayerStatus
import app.model.TeamCenterPlayer
import app.ui.binding.MyLivePlayerItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.jalnetix.bundesliga.R
import java.util.ArrayDeque
import kotlin.math.abs

/**
 * The JvmOverloads constructors let the view be inflated from XML as well as built in code.
 */
class PlayerPitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the item layout's views become children of this view.
     */
    private val binding: MyLivePlayerItemBinding =
        MyLivePlayerItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The bound player is changed in place: points and matchStatus are written back as updates
     * arrive.
     */
    private var player: TeamCenterPlayer? = null
    private var allowedToReceivePoints: Boolean = false
    /**
     * Raised in animatePointsChange and lowered in onPointsAnimationFinished, which covers the
     * pulse and the count animation together.
     */
    private var pointsAnimating: Boolean = false
    /**
     * FIFO of (change, callback) pairs: added at the tail by addPointsAnimation and taken one at a
     * time from the head when an animation finishes.
     */
    private val pendingPointsUpdates: ArrayDeque<Pair<Int, (Int) -> Unit>> = ArrayDeque()


    /**
     * Null points are shown as 0. With shouldUpdatePlayer, the raw value is stored, so null points
     * leave player.points null even though 0 is shown.
     */
    fun setPointsText(points: Int?, allowedToReceivePoints: Boolean, shouldUpdatePlayer: Boolean = false) = with(binding) {
        detailsTextView.makeVisible()
        detailsTextView.text = formatPoints(detailsTextView.context.getString(R.string.player_points_format), points.intOrZero())
        detailsTextView.setTextColor(detailsTextView.context.getLivePlayerPointsColor(points.intOrZero().toLong(), true, allowedToReceivePoints))
        if(shouldUpdatePlayer) {
            player?.points = points?.toLong()
        }
    }

    /**
     * A click reports player.id, or an empty string when it is null. The challenge path shows
     * points only. The other path first sets the status icon and animation, then the details text.
     */
    fun bind(player: TeamCenterPlayer, allowedToReceivePoints: Boolean, isFromChallenge: Boolean?, mOnPlayerClicked: (playerId: String) -> Unit, isFromAd: Boolean) {
        this.allowedToReceivePoints = allowedToReceivePoints
        this.player = player
        binding.layout.setOnClickAction {
            notifyPlayerClicked(mOnPlayerClicked, player)
        }
        loadPlayerImage(isFromAd, player.id, player.teamId)
        // A null isFromChallenge takes the normal path.
        if (isFromChallenge == true) {
            setPointsText(player.points?.toInt() ?: 0, allowedToReceivePoints)
        } else {
            // Runs only when playerMatchDayStatus is non-null. When neither condition holds, the
            // status icon keeps whatever it showed before.
            player.playerMatchDayStatus?.let { matchDayStatus ->
                if (isMatchOngoing(player.matchStatus) && listOf(PlayerStatus.START_11.status, PlayerStatus.SUBSTITUTED.status, PlayerStatus.ON_BENCH.status).contains(matchDayStatus)) {
                    binding.detailsTextView.setTextAppearance(R.style.HeadlineSix)
                    setCardBackgroundTransparent()
                    binding.animationView.apply {
                        setAnimation(R.raw.pitch_breathing)
                        repeatCount = LottieDrawable.INFINITE
                        playAnimation()
                    }
                    setPlayerStatusIcon(getLiveStatusIcon(matchDayStatus))
                } else if (!isActiveOrFinished(player.matchStatus.intOrZero())) {
                    setPlayerStatusIcon(getSquadStatusIcon(player.playerMatchDayStatus, false))
                }
            }
            when {
                // When matchDate is null or blank, the text keeps its previous content, and only
                // the style changes.
                player.matchStatus == -1 ||
                        player.matchStatus == MatchStatus.NONE.status -> {
                    with(binding) {
                        detailsTextView.makeVisible()
                        if (!player.matchDate.isNullOrBlank()) {
                            detailsTextView.text = detailsTextView.context.formatDayLabel(player.matchDate)
                        }
                        detailsTextView.setTextAppearance(R.style.Micro_noPadding)
                    }
                }
                else -> {
                    // Known points win; without them, the match-day status decides which icons and
                    // text appear.
                    if (player.points != null) {
                        setPointsText(player.points?.toInt(), allowedToReceivePoints)
                    } else {
                        updateMatchDayStatus(player.playerMatchDayStatus)
                    }
                }
            }
        }
    }

    /**
     * Each branch changes only the views it names. For example, ON_BENCH leaves statusImageView as
     * it was. Any value outside the listed ones ends in the last branch, which shows the
     * not-in-squad icon and a cross.
     */
    private fun updateMatchDayStatus(playerMatchStatus: Int?) = with(binding) {
        when (playerMatchStatus) {
            in listOf(
                PlayerStatus.NONE.status,
                PlayerStatus.START_11.status,
                PlayerStatus.SUBSTITUTED.status
            ) -> {
                detailsImageView.makeGone()
                detailsTextView.makeGone()
            }
            PlayerStatus.ON_BENCH.status -> {
                detailsImageView.makeVisible()
                detailsImageView.setImageResource(R.drawable.ic_bench)
                detailsTextView.makeGone()
            }
            PlayerStatus.INJURED.status -> {
                statusImageView.makeVisible()
                statusImageView.setImageResource(R.drawable.ic_injured)
                detailsImageView.makeGone()
                detailsTextView.text = "×"
                detailsTextView.makeVisible()
            }
            else -> {
                detailsTextView.makeVisible()
                detailsTextView.text = "×"
                statusImageView.makeVisible()
                statusImageView.setImageResource(R.drawable.ic_not_in_squad)
            }
        }
    }

    /**
     * Does nothing without a bound player. The view is redrawn only when the stored and new
     * statuses differ in their ongoing state. Two different non-ongoing values only update the
     * stored status.
     */
    fun updateMatchStatus(matchStatus: Int?) {
        player?.apply {
            if (this.matchStatus != matchStatus) {
                if (isMatchOngoing(this.matchStatus) != isMatchOngoing(matchStatus.intOrZero())) {
                    this.matchStatus = matchStatus.intOrZero()
                    // This local shadows the property, with null read as 0.
                    val playerMatchDayStatus = playerMatchDayStatus.intOrZero()
                    // The live look applies only to starters, substitutes and bench players. Any
                    // other status, or a match that has stopped, gets the solid card colour and a
                    // paused animation.
                    if (isMatchOngoing(matchStatus.intOrZero()) && listOf(
                            PlayerStatus.START_11.status,
                            PlayerStatus.SUBSTITUTED.status,
                            PlayerStatus.ON_BENCH.status
                        ).contains(playerMatchDayStatus)
                    ) {
                        setCardBackgroundTransparent()
                        binding.detailsTextView.makeVisible()
                        // Null points are shown as 0, and the colour uses the same rule as
                        // setPointsText.
                        binding.detailsTextView.text = formatPoints(
                            binding.detailsTextView.context.getString(R.string.player_points_format),
                            points?.toInt().intOrZero()
                        )
                        binding.detailsTextView.setTextColor(
                            binding.detailsTextView.context.getLivePlayerPointsColor(
                                this.points.longOrZero(),
                                true,
                                allowedToReceivePoints
                            )
                        )
                        binding.animationView.apply {
                            setAnimation(R.raw.pitch_breathing)
                            repeatCount = LottieDrawable.INFINITE
                            playAnimation()
                        }
                    } else {
                        // The card keeps its background drawable so that the solid colour set
                        // next is what shows.
                        binding.playerImageCardView.setCardBackgroundColor(binding.playerImageCardView.context.resolveColor(R.color.kb4_live_squad_player_background))
                        binding.animationView.pauseAnimation()
                    }
                }
            }
            // Runs on every call, so the stored status always follows the latest value, with null
            // stored as 0.
            this.matchStatus = matchStatus.intOrZero()
        }

    }

    /**
     * A null icon hides the status image instead of leaving an old one.
     */
    private fun setPlayerStatusIcon(@DrawableRes playerStatusIcon: Int?) = with(binding) {
        if (playerStatusIcon != null) {
            statusImageView.makeVisible()
            statusImageView.setImageResource(playerStatusIcon)
        } else {
            statusImageView.makeGone()
        }
    }

    private fun notifyPlayerClicked(onPlayerClicked: (playerId: String) -> Unit, player: TeamCenterPlayer) {
        onPlayerClicked.invoke(player.id.orEmpty())
    }

    /**
     * A URL is built only for a non-null id, so a null player or team id passes null to the
     * loader.
     */
    private fun loadPlayerImage(isFromAd: Boolean, playerId: String?, teamId: String?) = with(binding) {
        // A player shown after an ad loads the same way: his photo, else his team's picture.
        ImageLoader.loadPhotoWithFallback(
            playerImageView.context,
            playerId?.let(ImageUrlUtils::getPlayerImageUrl),
            teamId?.let(ImageUrlUtils::getTeamUrl),
            playerImageView
        )
    }

    /**
     * Starts the looping breathing animation from frame 0. It first removes listeners so the
     * arrow's end callback cannot fire again.
     */
    private fun playBreathingAnimation(animationView: LottieAnimationView) {
        animationView.apply {
            cancelAnimation()
            repeatCount = LottieDrawable.INFINITE
            setAnimation(R.raw.pitch_breathing)
            frame = 0
            removeAllAnimatorListeners()
            resumeAnimation()
        }
    }

    /**
     * The radius is half the layout height. For example, a 48 px high card gets radius 24, which
     * is a circle when the card is square.
     */
    private fun setCardBackgroundTransparent() = with(binding.playerImageCardView) {
        setCardBackgroundColor(context.resolveColor(R.color.transparent))
        radius = this.layoutParams.height / 2f
    }

    /**
     * The text scales to 1.3 over half the count duration.
     */
    private fun animateDetailsText(duration: Long) = with(binding.detailsTextView) {
        val infoScale = 1.3F
        pulseScale(duration / 2, infoScale)
    }

    /**
     * The value is applied as a change, not a total. For example, with 5 points, a call with 3
     * counts from 5 to 8 and stores 8. A call with -2 made meanwhile waits, then counts from 8 to
     * 6.
     */
    fun addPointsAnimation(newTotalPoints: Int, doOnPointsAnimationStarted: (newTotalPoints: Int) -> Unit) {
        // Changes arriving during a running animation are played one after another
        if (pointsAnimating) {
            pendingPointsUpdates.add(Pair(newTotalPoints, doOnPointsAnimationStarted))
        } else {
            animatePointsChange(newTotalPoints, doOnPointsAnimationStarted)
        }
    }

    /**
     * Does nothing without a bound player, and then the callback is never run. The flag is set
     * before the pulse, so calls made during the pulse are queued. Zero counts as not positive.
     */
    private fun animatePointsChange(newPoints: Int, onPointsAnimationStarted: (newTotalPoints: Int) -> Unit) {
        player?.let { pointsPlayer ->
            pointsAnimating = true
            val duration = getPointsAnimationDuration(newPoints).toLong()
            val positive = newPoints > 0
            binding.eventPointsTextView.setPointsText(positive, newPoints)
            binding.pointsViewFlipper.flipNextScrollUp(duration)
            binding.layout.pulseByPoints(
                duration = duration,
                arePointsPositive = newPoints > 0,
                scaleUpValue =  1.2F,
                scaleDownValue = 0.9F,
                onScaleFinished = {
                    this@PlayerPitchView.startPointsAnimation(duration, pointsPlayer, newPoints, onPointsAnimationStarted)
                }
            )
        }
    }

    /**
     * Switches the flipper back to its first child. The count runs from the current points to
     * points plus the change, and player.points itself changes only when the count ends.
     */
    private fun startPointsAnimation(
        animationDuration: Long,
        player: TeamCenterPlayer,
        newPoints: Int,
        onPointsAnimationStarted: (newTotalPoints: Int) -> Unit
    ) {
        with(binding) {
            pointsViewFlipper.showFirstFlipperChild(animationDuration)
            detailsTextView.animatePoints(
                duration = animationDuration,
                pointsBefore = player.points?.toInt().intOrZero(),
                newPoints = player.points?.toInt().intOrZero() + newPoints,
                listener = animatorListener(
                    onStart = { onPointsAnimationStart(animationDuration, onPointsAnimationStarted, newPoints) },
                    onEnd = { isCancelled -> onPointsAnimationFinished(player, newPoints, isCancelled) }
                )
            )
            animationView.apply {
                cancelAnimation()
                frame = 0
                setOnAnimationCallbacks(
                    onAnimationEnd = { onIconAnimationEnd(animationView) }
                )
                // A change of 10 or more in either direction, such as -12, plays the arrow twice;
                // smaller changes play it once.
                repeatCount = if (abs(newPoints) >= 10) 1 else 0
                // Zero falls on the up arrow.
                setAnimation(if (newPoints < 0) R.raw.pitch_arrow_down else R.raw.pitch_arrow_up)
                playAnimation()
            }
        }
    }

    /**
     * Once the arrow has played, the token goes back to breathing.
     */
    private fun onIconAnimationEnd(view: LottieAnimationView) {
        view.removeAllAnimatorListeners()
        playBreathingAnimation(view)
    }

    private fun onPointsAnimationStart(animationDuration: Long, onPointsAnimationStarted: (newTotalPoints: Int) -> Unit, newPoints: Int) {
        // The flag is raised when the pulse starts and lowered when the count animation ends. Calls made
        // between those two moments are queued by addPointsAnimation rather than started at once.
        pointsAnimating = true
        animateDetailsText(animationDuration)
        // The callback receives the change, not the new total.
        onPointsAnimationStarted.invoke(newPoints)
    }

    /**
     * The change is added even when the count was cancelled. Each finish starts at most one queued
     * update, so the queue drains in order.
     */
    private fun onPointsAnimationFinished(player: TeamCenterPlayer, newPoints: Int, isCancelled: Boolean) {
        player.points = player.points.longOrZero() + newPoints
        pointsAnimating = false
        pendingPointsUpdates.pollFirst()?.let { animatePointsChange(it.first, it.second) }
    }

    /**
     * Removing listeners keeps a pending arrow end from restarting the breathing animation after
     * the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.animationView.apply {
            pauseAnimation()
            removeAllAnimatorListeners()
        }
    }
}
