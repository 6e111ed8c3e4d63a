/*
 * Shows a circular progress bar that fills as the countdown advances, with the whole seconds
 * remaining printed inside it. Construction inflates the layout and turns the bar a quarter turn.
 * Each tick then sets the background once, syncs max, secondary and primary progress with the tick
 * values, and updates the number.
 */
package ads.countdown

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ProgressBar
import android.widget.TextView
import com.jalnetix.bundesliga.R

class SpinnerCountdownView(context: Context?) : CountdownView(context) {

    @JvmField
    var backgroundSet = false

    @JvmField
    var progressBar: ProgressBar? = null

    @JvmField
    var progressText: TextView? = null

    init {
        inflateViews(context)
    }

    override fun onTick(progress: Long, max: Long) {
        // The backgroundSet flag makes sure the drawable is loaded only on the first tick and not
        // on every update.
        if (!backgroundSet) {
            backgroundSet = true
            progressBar!!.background =
                resources.getDrawable(R.drawable.circle_progress_background)
        }
        progressBar!!.max = max.toInt()
        // Secondary progress is always set to max, so the secondary track is drawn full behind the
        // primary progress.
        progressBar!!.secondaryProgress = max.toInt()
        progressBar!!.progress = progress.toInt()
        // Same rounding as the other countdowns: max 5000 and progress 2500 give 2500 / 1000 + 1 =
        // 3.
        val timeTillContinue = ((max - progress) / 1000 + 1)
        progressText!!.text = timeTillContinue.toString()
    }

    fun inflateViews(context: Context?) {
        val root: View = inflate(context, R.layout.player_count_down, this)
        progressBar = root.findViewById(R.id.view_progress_bar)
        progressText = root.findViewById(R.id.view_progress_text)
        // Rotates the bar 90 degrees counter-clockwise about its own centre; fillAfter keeps it at
        // that angle after the animation ends.
        progressBar?.startAnimation(
            RotateAnimation(
                0f, -90f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                fillAfter = true
            }
        )
    }
}
