/*
 * Starts and finishes activities with paired enter and exit animation resources, which the two
 * enums select. Each helper calls overridePendingTransition right after startActivity or finish,
 * because the platform needs that order for the override to apply. A null activity turns every
 * call into a no-op.
 */
package app.util

import android.app.Activity
import android.content.Intent
import com.jalnetix.bundesliga.R

object ActivityTransitions {

    enum class EnterTransition {
        NATURAL,    // translate_left_in
        BOTTOM_UP,  // bottom_up
        NONE,       // no animation
    }

    enum class ExitTransition {
        NATURAL,    // stay + translate_right_out_more_slower
        SLIDE_DOWN, // stay + slide_down
        NONE,       // stay + stay
        FADE_OUT    // fade_in + fade_out
    }

    /**
     * In every case except FADE_OUT, the activity underneath stays still and only the closing
     * screen animates; FADE_OUT also fades the underlying screen in.
     */
    fun closeWithTransition(activity: Activity?, transition : ExitTransition = ExitTransition.NATURAL) {
        activity?.finish()
        when (transition) {
            ExitTransition.NATURAL -> activity?.overridePendingTransition(R.anim.stay, R.anim.translate_right_out_more_slower)
            ExitTransition.SLIDE_DOWN -> activity?.overridePendingTransition(R.anim.stay, R.anim.slide_down)
            ExitTransition.FADE_OUT -> activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            ExitTransition.NONE -> activity?.overridePendingTransition(R.anim.stay, R.anim.stay)
        }
    }

    fun applyEnterTransition(activity: Activity?, transition: EnterTransition) {
        when (transition) {
            EnterTransition.NATURAL -> activity?.overridePendingTransition(R.anim.translate_left_in, R.anim.stay)
            EnterTransition.BOTTOM_UP -> activity?.overridePendingTransition(R.anim.bottom_up, R.anim.stay)
            EnterTransition.NONE -> activity?.overridePendingTransition(0, 0)
        }
    }

    /**
     * With the default NATURAL, the new screen slides in while the caller stays in place.
     */
    fun startWithTransition(activity: Activity?, intent : Intent, transition : EnterTransition = EnterTransition.NATURAL) {
        activity?.startActivity(intent)
        applyEnterTransition(activity, transition)
    }
}
