/*
 * Extension functions that animate views. Position, scale and fade effects go through each view's
 * ViewPropertyAnimator, and the fade helpers start the matching slide helper from their start
 * action. The counter helpers run a ValueAnimator over Ints on a possibly null TextView: each
 * frame they rewrite the text and sometimes the colour, and they pass a caller's listener to the
 * animator. The ViewFlipper helpers pick the displayed child and then hand off to
 * runFlipAnimations. The clip-reveal helpers build 0-to-1 float animators that widen or narrow
 * each mapped view's clip bounds and alpha; the caller must start these animators.
 */
package app.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import app.competition.table.PointsMode
import app.model.LeagueRankingUser
import com.jalnetix.bundesliga.R
import java.util.Locale
import java.util.WeakHashMap
import kotlin.math.absoluteValue

fun View.slideUpBy(animationDuration: Long, distance: Float) {
    // Sets translationY to -distance as an absolute target, so a second call with the same
    // distance does not move the view any further.
    animate().translationY(-distance).duration = animationDuration
}

fun View.slideDownBy(animationDuration: Long, distance: Float) {
    // Target translationY is +distance, an absolute value like the one slideUpBy sets.
    animate().translationY(distance).duration = animationDuration
}

fun View.slideLeftBy(animationDuration: Long, distance: Float) {
    // The X counterparts target -distance and +distance on translationX.
    animate().translationX(-distance).duration = animationDuration
}

fun View.slideRightBy(animationDuration: Long, distance: Float) {
    animate().translationX(distance).duration = animationDuration
}

// Scales to the given value and back within the total duration (700 ms when 0 is passed).
fun View.pulseScale(
    duration: Long,
    value: Float,
    onStart: () -> Unit = {},
    onEnd: () -> Unit = {}
) {
    // A zero duration becomes 700 ms, so each half takes 350 ms; with 701 ms integer division
    // gives 350 + 350.
    val duration = if (duration == 0L) 700L else duration
    val half = duration / 2

    animate()
        .scaleX(value).scaleY(value)
        .setDuration(half)
        .withStartAction { onStart.invoke() }
        .withEndAction {
            // Starts the return to scale 1 only after the first half ends, then runs onEnd.
            animate().scaleX(1f).scaleY(1f)
                .setDuration(half)
                .withEndAction { onEnd.invoke() }
                .start()
        }
        .setInterpolator(LinearInterpolator())
        .start()
}

/**
 * Positive points grow the view to scaleUpValue (1.1 by default); any other case shrinks it to
 * scaleDownValue (0.9). Either way it then returns to normal size.
 */
fun ConstraintLayout.pulseByPoints(
    duration: Long,
    arePointsPositive: Boolean,
    scaleUpValue: Float = 1.1f,
    scaleDownValue: Float = 0.9f,
    onScaleStart: () -> Unit = {},
    onScaleFinished: () -> Unit = {}
) {
    pulseScale(
        duration = duration,
        value = if (arePointsPositive) scaleUpValue else scaleDownValue,
        onStart = onScaleStart,
        onEnd = onScaleFinished
    )
}

fun View.fadeOutSlideUp(
    animationDuration: Long,
    distance: Float,
    startDelay: Long = 0L,
    fromAlpha: Float = 1f,
    onEnd: () -> Unit = {}
) {
    // The slide starts in the fade's start action, so it waits out startDelay and then runs
    // alongside the fade for the same duration.
    fadeAlphaWithCallbacks(
        duration = animationDuration,
        fromAlpha = fromAlpha,
        toAlpha = 0.0f,
        startDelay = startDelay,
        onStart = {
            slideUpBy(animationDuration, distance)
        },
        onEnd = onEnd
    )
}

fun View.fadeSlideIn(
    animationDuration: Long,
    distance: Float,
    startDelay: Long = 0L,
    fromAlpha: Float = 0f
) {
    // Through animateAlpha, the view is made visible at fromAlpha before the fade-in, and it moves
    // to translationY -distance as the fade starts.
    animateAlpha(
        duration = animationDuration,
        fromAlpha = fromAlpha,
        toAlpha = 1.0f,
        startDelay = startDelay,
        onStart = {
            slideUpBy(animationDuration, distance)
        }
    )
}

fun View.fadeSlideDirectionalOut(
    animationDuration: Long,
    distance: Float,
    startDelay: Long = 0,
    fromAlpha: Float = 1f,
    animateToLeft: Boolean = true
) {
    // Left moves to -distance and right to +distance on X. At the end the view is hidden with
    // makeGone.
    fadeAlphaWithCallbacks(
        duration = animationDuration,
        fromAlpha = fromAlpha,
        toAlpha = 0.0f,
        startDelay = startDelay,
        onStart = {
            if (animateToLeft) slideLeftBy(animationDuration, distance)
            else slideRightBy(animationDuration, distance)
        },
        onEnd = { makeGone() }
    )
}

fun View.slideInDirectional(
    animationDuration: Long,
    distance: Float,
    startDelay: Long = 0,
    fromAlpha: Float = 0f,
    animateFromRight: Boolean = true
) {
    // animateFromRight picks slideRightBy, which targets translationX +distance. Otherwise
    // slideLeftBy targets -distance.
    animateAlpha(
        duration = animationDuration,
        fromAlpha = fromAlpha,
        toAlpha = 1f,
        startDelay = startDelay,
        onStart = {
            if (animateFromRight) slideRightBy(animationDuration, distance)
            else slideLeftBy(animationDuration, distance)
        }
    )
}

fun ViewFlipper.flipNextScrollUp(animationDuration: Long) {
    with(this) {
        setInAnimation(context, R.anim.scroll_up_in)
        setOutAnimation(context, R.anim.scroll_up_out)
        // Turns off auto-start, so the flipper does not start flipping by itself.
        isAutoStart = false
        // Switching to child 1 uses the scroll-up animations set just above.
        displayedChild = 1
    }
    // Halves the durations of both animations and starts them.
    runFlipAnimations(animationDuration)
}

fun View.dropIn(duration: Long = 500L) {
    makeVisible()
    // Starts 100 px above the resting position and animates down to 0. The ViewPropertyAnimator
    // starts on its own without an explicit start().
    translationY = -100f

    animate()
        .translationY(0f)
        .setDuration(duration)
        .withEndAction { translationY = 0f }
}

fun TextView?.animatePointsWithOptions(
    isPlayer: Boolean,
    duration: Long,
    pointsBefore: Int,
    pointsToAdd: Int,
    isSeasonOption: Boolean,
    isSeasonHalfOption: Boolean,
    allowedToReceivePoints: Boolean,
    listener: Animator.AnimatorListener?,
    shouldChangeColor: Boolean = true,
    averageNumberDivider: Long? = null

) {
    // Goes from pointsBefore to pointsBefore + pointsToAdd, e.g. 12 and 5 count 12 to 17.
    val pointsAnimator = ValueAnimator.ofInt(
        pointsBefore,
        pointsBefore + pointsToAdd
    )
    with(pointsAnimator) {
        this.duration = duration
        addUpdateListener {
            val animateValue = it.animatedValue as Int
            // A null TextView skips every frame update, but the animator still runs and the
            // listener still gets its callbacks.
            this@animatePointsWithOptions?.apply {
                text =
                    BudgetFormatter.formatPoints(
                        context.getString(R.string.player_points_format),
                        animateValue
                    )
                if (shouldChangeColor) {
                    // Players are coloured by the live player rule. Others use the season rule,
                    // where the divider uses Long division: a frame value of 45 with divider 3
                    // gives 15, and with no divider the value 45 itself is used.
                    setTextColor(
                        if (isPlayer) context.getLivePlayerPointsColor(
                            animateValue.toLong(),
                            true,
                            allowedToReceivePoints
                        )
                        else context.getSeasonPointsColor(
                            points = if (averageNumberDivider != null) animateValue / averageNumberDivider else animateValue.toLong(),
                            isSeasonOption = isSeasonHalfOption || isSeasonOption,
                            isLiveMatchDay = true,
                            allowedToReceivePoints = allowedToReceivePoints
                        )
                    )
                }
            }
        }
        // The caller's listener sees the animator's start and end.
        addListener(listener)
        start()
    }
}

fun TextView?.animatePlayersCount(
    duration: Long,
    playersCountBefore: Int,
    playersCountAfter: Int,
    listener: Animator.AnimatorListener?
) {
    // Counts straight from the before value to the after value, formatted in the default locale.
    val playersCountAnimator = ValueAnimator.ofInt(
        playersCountBefore,
        playersCountAfter
    )
    with(playersCountAnimator) {
        this.duration = duration
        addUpdateListener {
            this@animatePlayersCount?.apply {
                text =
                    String.format(
                        Locale.getDefault(),
                        context.getString(R.string.number_of_lined_up_players_format),
                        it.animatedValue as Int
                    )
            }
        }
        addListener(listener)
        start()
    }
}

fun TextView?.animatePoints(
    duration: Long,
    pointsBefore: Int,
    newPoints: Int,
    listener: Animator.AnimatorListener?
) {
    // Here newPoints is the end value, unlike animatePointsSorted and animateBudget, which add it
    // to the start value.
    val pointsAnimator = ValueAnimator.ofInt(
        pointsBefore,
        newPoints
    )
    with(pointsAnimator) {
        this.duration = duration
        addUpdateListener {
            val animateValue = it.animatedValue as Int
            this@animatePoints?.apply {
                text =
                    BudgetFormatter.formatPoints(
                        context.getString(R.string.player_points_format),
                        animateValue
                    )
            }
        }
        addListener(listener)
        start()
    }
}

fun TextView?.animatePointsColored(
    pointsBeforeUpdate: Long,
    pointsFromEvent: Int,
    duration: Long,
    allowedToReceivePoints: Boolean,
    listener: Animator.AnimatorListener?
) {
    // The Long start value is converted to Int before the event's points are added to give the end
    // value.
    val pointsAnimator = ValueAnimator.ofInt(
        pointsBeforeUpdate.toInt().intOrZero(),
        pointsFromEvent + pointsBeforeUpdate.toInt().intOrZero()
    )
    with(pointsAnimator) {
        this.duration = duration
        addUpdateListener {
            val animateValue = it.animatedValue as Int
            this@animatePointsColored?.apply {
                text =
                    BudgetFormatter.formatPoints(
                        context.getString(R.string.player_points_format),
                        animateValue
                    )
                // The colour is recomputed on every frame, so it can change as the count crosses
                // thresholds.
                setTextColor(
                    context.getLivePlayerPointsColor(
                        animateValue.toLong(),
                        true,
                        allowedToReceivePoints
                    )
                )
            }
        }
        addListener(listener)
        start()
    }
}

fun TextView?.animatePointsSorted(
    duration: Long,
    pointsBefore: Int,
    newPoints: Int,
    zalneRiaSortingOption: Int?,
    listener: Animator.AnimatorListener?
) {
    // newPoints is a delta added to the start value: 20 and 3 count 20 to 23.
    val pointsAnimator = ValueAnimator.ofInt(
        pointsBefore,
        newPoints + pointsBefore
    )
    with(pointsAnimator) {
        this.duration = duration
        addUpdateListener {
            val animateValue = it.animatedValue as Int
            this@animatePointsSorted?.apply {
                text =
                    BudgetFormatter.formatPoints(
                        context.getString(R.string.player_points_format),
                        animateValue
                    )
                // The text is recoloured only when the sorting option equals the match-day points
                // position. Otherwise the current colour stays.
                if (zalneRiaSortingOption == PointsMode.MATCH_DAY_POINTS.position) {
                    setTextColor(context.getLivePointsColor(animateValue.toLong(), true))
                }
            }
        }
        addListener(listener)
        start()
    }
}

fun View.animateAlpha(
    duration: Long,
    fromAlpha: Float,
    toAlpha: Float,
    startDelay: Long = 0L,
    onStart: () -> Unit = {},
    onEnd: () -> Unit = {}
) {
    // Sets the starting alpha and makes the view visible before the animation starts, so a hidden
    // view can fade in.
    apply {
        alpha = fromAlpha
        makeVisible()
    }
    animate().apply {
        alpha(toAlpha)
        this.duration = duration
        this.startDelay = startDelay
        withStartAction {
            onStart.invoke()
        }
        withEndAction {
            this@animateAlpha.apply {
                // Pins the final alpha at the end, before running onEnd.
                alpha = toAlpha
            }
            onEnd.invoke()
        }
    }
}

fun View.fadeAlphaWithCallbacks(
    duration: Long,
    fromAlpha: Float,
    toAlpha: Float,
    startDelay: Long = 0,
    onStart: () -> Unit = {},
    onEnd: () -> Unit  = {},
) {
    // Unlike animateAlpha, visibility is left unchanged, so this suits fading out views that are
    // already shown.
    apply {
        alpha = fromAlpha
    }

    animate()
        .alpha(toAlpha)
        .setDuration(duration)
        .setStartDelay(startDelay)
        .withStartAction {
            onStart.invoke()
        }
        .withEndAction {
            this@fadeAlphaWithCallbacks.apply { alpha = toAlpha }
            onEnd.invoke()
        }
}

/**
 * Only the end callback does anything; repeat and start are ignored.
 */
fun animationEndListener(onEnd: () -> Unit): Animation.AnimationListener {
    return object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            onEnd.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationStart(animation: Animation?) {}
    }
}

fun animatorListener(
    onStart: () -> Unit,
    onEnd: (isReverse: Boolean) -> Unit
): Animator.AnimatorListener {
    return object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator) {}
        /**
         * onStart runs when the animator starts.
         */
        override fun onAnimationStart(p0: Animator) {
            onStart.invoke()
        }

        /**
         * The one-argument end callback does nothing. onEnd is invoked only from the two-argument
         * overload, which passes isReverse.
         */
        override fun onAnimationEnd(p0: Animator) {}

        override fun onAnimationEnd(p0: Animator, isReverse: Boolean) {
            onEnd.invoke(isReverse)
        }

        override fun onAnimationCancel(p0: Animator) {}
    }
}

fun ViewFlipper.runFlipAnimations(animationDuration: Long) {
    this.apply {
        // Each of the in and out animations gets half the total, e.g. 600 ms gives 300 ms each.
        inAnimation.duration = animationDuration / 2
        outAnimation.duration = animationDuration / 2

        // Each listener cancels its own animation once it ends.
        inAnimation.setAnimationListener(animationEndListener { inAnimation.cancel() })
        outAnimation.setAnimationListener(animationEndListener { outAnimation.cancel() })

        // Out starts before in, but both are only scheduled and run together from the next draw.
        outAnimation.start()
        inAnimation.start()
    }
}

// Larger point changes get a longer animation.
fun getPointsAnimationDuration(points: Int?): Int {
    // Ranges are checked in order, so 10 falls in the first and gives 750. For example, -15 has an
    // absolute value of 15 and gives 1000, while 0, null and values above 25 give 1200.
    return when (points?.absoluteValue) {
        in 1..10 -> 750
        in 10..25 -> 1000
        else -> 1200
    }
}

fun View.slideOutUp(duration: Long = 500L, onEnd: () -> Unit = {}) {
    makeVisible()
    // Moves up by the view's full height, e.g. 120 px gives -120. A view that has not been laid
    // out has height 0 and does not move.
    val distanceBy = height * -1f

    // Resets translation first, so the slide always starts from the resting position.
    translationY = 0f
    animate()
        .translationY(distanceBy)
        .setDuration(duration)
        .withEndAction {
            this@slideOutUp.apply {
                // Keeps the final offset, then hides the view with makeGone before calling onEnd.
                translationY = distanceBy
                makeGone()
            }

            onEnd.invoke()
        }
}

fun ViewFlipper.showFirstFlipperChild(animationDuration: Long) {
    apply {
        // Returns to child 0 using whatever in and out animations are set at the time.
        displayedChild = 0
        runFlipAnimations(animationDuration)
    }
}

fun TextView?.animateBudget(
    duration: Long,
    amountBefore: Int,
    newAmount: Int,
    listener: Animator.AnimatorListener?
) {
    // amountBefore + newAmount is the end value: 100 and -30 count 100 down to 70.
    val costAnimator = ValueAnimator.ofInt(
        amountBefore,
        newAmount + amountBefore
    )
    with(costAnimator) {
        this.duration = duration

        addUpdateListener {
            val animateValue = it.animatedValue as Int
            this@animateBudget?.apply {
                // Values above 0 use the primary colour; 0 and negative values use the alert
                // colour.
                setTextColor(
                    if (animateValue > 0) context.resolveColor(R.color.kb4_primary_only_dark)
                    else context.resolveColor(R.color.kb4_alert_only_dark)
                )
                text =
                    BudgetFormatter.formatBudgetValue(
                        resources.getString(R.string.budget_format),
                        animateValue.toLong()
                    )
            }
        }
        addListener(listener)
        start()
    }
}

fun TextView?.animateUserPoints(
    user: LeagueRankingUser,
    duration: Long,
    isSeasonOption: Boolean,
    listener: Animator.AnimatorListener?,
    shouldChangeColor: Boolean,
    averageNumberDivider: Long?
) {
    // Counts from the user's earlier points to those points plus the event's points.
    val pointsAnimator = ValueAnimator.ofInt(
        user.pointsBeforeUpdate?.toInt().intOrZero(),
        user.pointsFromEvent + user.pointsBeforeUpdate?.toInt().intOrZero()
    )
    with(pointsAnimator) {
        this.duration = duration
        addUpdateListener {
            val animateValue = it.animatedValue as Int
            this@animateUserPoints?.apply {
                text =
                    BudgetFormatter.formatPoints(
                        context.getString(R.string.player_points_format),
                        animateValue
                    )
                if (shouldChangeColor)
                    // A missing allowedToReceivePoints counts as false for colouring.
                    setTextColor(
                        context.getSeasonPointsColor(
                            if (averageNumberDivider != null) animateValue / averageNumberDivider else animateValue.toLong(),
                            isSeasonOption = isSeasonOption,
                            isLiveMatchDay = true,
                            allowedToReceivePoints = user.allowedToReceivePoints ?: false
                        )
                    )
            }
        }
        addListener(listener)
        start()
    }
}

/**
 * Views are weak keys, so entries for views that have been garbage collected drop out. The Int is
 * the clip's right edge at full reveal.
 */
typealias AlphaViewList = WeakHashMap<View, Pair<Rect, Int>>

fun createRevealAnimator(
    animationDuration: Long,
    map: AlphaViewList
) : ValueAnimator {
    // Nothing starts the animator here; the caller must start it.
    return ValueAnimator.ofFloat(0f, 1f).apply {
        duration = animationDuration
        bindClipRevealListener(this, map)
    }
}

fun createDelayedRevealAnimator(
    animationDuration: Long,
    map: AlphaViewList
) : ValueAnimator {
    return ValueAnimator.ofFloat(0f, 1f).apply {
        duration = animationDuration
        // Same as createRevealAnimator, except that it waits 75 ms before starting.
        startDelay = 75
        bindClipRevealListener(this, map)
    }
}

fun View.scaleUpAndRun(duration: Long, onEnd: () -> Unit = {}) {
    // Returns the view from its current scale to 1 and calls onEnd when it finishes.
    animate()
        .scaleX(1.0f).scaleY(1.0f)
        .setDuration(duration)
        .withEndAction { onEnd.invoke() }
}

private fun applyClipRevealFrame(
    viewList: AlphaViewList,
    animator: ValueAnimator
) {
    val fraction = animator.animatedFraction
    viewList.forEach { (v, rs) ->
        applyRevealClip(rs, v, fraction)
    }
}

private fun applyClipHideFrame(
    viewList: AlphaViewList,
    animator: ValueAnimator
) {
    // Reversed fraction: the hide starts fully shown and ends clipped to zero width with alpha 0.
    val fraction = 1 - animator.animatedFraction
    viewList.forEach { (v, rs) ->
        applyHideClip(rs, v, fraction)
    }
}

private fun applyRevealClip(
    rs: Pair<Rect, Int>,
    v: View,
    fraction: Float
) {
    // Modifies the stored Rect in place, so it keeps the last frame's right edge. With a width of
    // 200 and a fraction of 0.25, right becomes 50 and alpha becomes 0.25.
    val clipRect = rs.first.apply {
        right = (rs.second * fraction).toInt()
    }
    v.clipBounds = clipRect
    v.alpha = fraction
}

private fun applyHideClip(
    rs: Pair<Rect, Int>,
    v: View,
    fraction: Float
) {
    // Same body as applyRevealClip. The hide effect comes only from the reversed fraction its
    // caller passes in.
    val clipRect = rs.first.apply {
        right = (rs.second * fraction).toInt()
    }
    v.clipBounds = clipRect
    v.alpha = fraction
}

fun bindClipRevealListener(animator: ValueAnimator, map: AlphaViewList) {
    // Each frame reapplies the clip to every view still in the map.
    animator.addUpdateListener { anim ->
        applyClipRevealFrame(map, anim)
    }
}

fun bindClipHideListener(animator: ValueAnimator, map: AlphaViewList) {
    // Same as bindClipRevealListener but uses the reversed fraction, so animators built by
    // createRevealAnimator would both reveal and hide if both listeners were bound.
    animator.addUpdateListener { anim ->
        applyClipHideFrame(map, anim)
    }
}
