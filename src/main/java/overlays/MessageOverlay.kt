/*
 * A dimmed full-screen layer with a centered column: white message text, then one button per pair
 * in the given order.
 */
package overlays

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnetix.bundesliga.R

/** A full-screen notice of the older home with its buttons; every overlay of the home is one. */
open class MessageOverlay(context: Context, message: String?, vararg buttons: Pair<Int, () -> Unit>) : FrameLayout(context) {
    init {
        // Clickable, so taps on the dimmed area stop here instead of reaching views underneath.
        isClickable = true
        setBackgroundColor(0xCC000000.toInt())
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = message; setTextColor(-1) })
            // Each pair is a string resource id for the label and the action its click runs.
            buttons.forEach { (label, action) -> addView(Button(context).apply { setText(label); setOnClickListener { action() } }) }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
