package extensions

import android.os.SystemClock
import android.view.View

/** A click listener that ignores a click following the one before within a second (double taps). */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick.let { it == null || now - it >= 1000L }) {
            lastClick = now
            onSafeClick(it)
        }
    }
}
