package d9

import android.view.View

/** Fades of the older screens' toolbar titles (also imported as helpers./util./utils.ProgressAnimator). */
object ProgressAnimator {

    private const val FADE_MILLIS = 200L

    @JvmStatic fun fadeIn(view: View) {
        if (view.visibility == View.VISIBLE && view.alpha == 1f) return
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_MILLIS).start()
    }

    @JvmStatic fun fadeOut(view: View) {
        if (view.visibility != View.VISIBLE) return
        view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction { view.visibility = View.INVISIBLE }.start()
    }
}
