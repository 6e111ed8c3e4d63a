/*
 * Fades views in and out, animates their height, counts numbers up in a TextView and slides views
 * down. Every animation starts at once, and none is returned to the caller.
 */
package helpers

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.widget.TextView

/** Fades of the older screens' toolbar titles. */
object ProgressAnimator {

    private const val FADE_MILLIS = 200L

    @JvmStatic fun fadeIn(view: View) {
        // A view already shown at full opacity is left alone, so repeated calls do not make it
        // jump back to transparent.
        if (view.visibility == View.VISIBLE && view.alpha == 1f) return
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_MILLIS).start()
    }

    @JvmStatic fun fadeOut(view: View) {
        // Only visible views fade. At the end the view becomes INVISIBLE, so it keeps its space in
        // the layout.
        if (view.visibility != View.VISIBLE) return
        view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction { view.visibility = View.INVISIBLE }.start()
    }

    /** Shrinks the view's height from [fromHeight] to 0, then hides it. */
    @JvmStatic fun expand(view: View, fromHeight: Int, resources: Resources, listener: Animator.AnimatorListener?) =
        animateHeight(view, fromHeight, 0, resources, listener) { view.visibility = View.GONE }

    /** Grows the view's height from 0 to [toHeight]. */
    @JvmStatic fun collapse(view: View, toHeight: Int, resources: Resources, listener: Animator.AnimatorListener?) =
        animateHeight(view, 0, toHeight, resources, listener) {}

    /** Counts the view's number up (or down) from [from] to [to]. */
    @JvmStatic fun animate(view: TextView?, from: Int?, to: Int?) = ValueAnimator.ofInt(from ?: 0, to ?: 0).apply {
        // A null from or to counts as 0. Each frame writes the current integer as the text.
        addUpdateListener { view?.text = it.animatedValue.toString() }
    }.start()

    /** Moves the view down by [distance] px over [duration] ms. */
    @JvmStatic fun animate(view: View, distance: Int, duration: Int) =
        view.animate().translationYBy(distance.toFloat()).setDuration(duration.toLong()).start()

    private fun animateHeight(view: View, from: Int, to: Int, resources: Resources,
                              listener: Animator.AnimatorListener?, onEnd: () -> Unit) {
        ValueAnimator.ofInt(from, to).apply {
            // The length is the platform's short animation time.
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            addUpdateListener {
                // Writes into the view's existing layout params, so the view must already have
                // them. requestLayout applies the new height on each frame.
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            // The end action is added before the caller's listener, so the caller hears
            // onAnimationEnd after the end action has run.
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onEnd()
            })
            listener?.let { addListener(it) }
            start()
        }
    }
}
