/*
 * Shows the remaining countdown as a mm:ss clock. The layout is inflated during construction. Each
 * tick reveals the container if it was gone, splits the remaining whole seconds into minutes and
 * seconds, and pads each part to two digits.
 */
package ads.countdown

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnetix.bundesliga.R

class TimerCountdownView(context: Context?) : CountdownView(context) {

    @JvmField
    var timerText: TextView? = null

    @JvmField
    var timerContainer: RelativeLayout? = null

    init {
        inflateViews(context)
    }

    override fun onTick(progress: Long, max: Long) {
        if (timerContainer!!.visibility == View.GONE) {
            timerContainer!!.visibility = View.VISIBLE
        }

        // Worked example: max 90000 and progress 0 give 90 + 1 = 91 seconds, which is 1 minute and
        // 31 seconds, shown as "01:31".
        val totalSecondsRemaining = (max - progress) / 1000 + 1
        val minutesRemaining = totalSecondsRemaining / 60
        val secondsRemaining = totalSecondsRemaining % 60

        // Values under 10 get a leading zero, and minutes of 100 or more just print all their
        // digits.
        val minutesString = if (minutesRemaining >= 10) minutesRemaining.toString() else "0$minutesRemaining"
        val secondsString = if (secondsRemaining >= 10) secondsRemaining.toString() else "0$secondsRemaining"

        timerText!!.text = "$minutesString:$secondsString"
    }

    fun inflateViews(context: Context?) {
        val root: View = inflate(context, R.layout.timer_count_down, this)
        timerText = root.findViewById(R.id.view_progress_text)
        timerContainer = root.findViewById(R.id.timer_container)
    }

}
