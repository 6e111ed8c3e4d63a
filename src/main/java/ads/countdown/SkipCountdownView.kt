/*
 * Shows a "You can skip ad in Ns" message that counts down the seconds before an ad can be
 * skipped. The layout is inflated during construction, and each tick makes the container visible
 * if it was gone, then rewrites the text.
 */
package ads.countdown

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnetix.bundesliga.R

class SkipCountdownView(context: Context?) : CountdownView(context) {

    @JvmField
    var skipText: TextView? = null

    @JvmField
    var container: RelativeLayout? = null

    init {
        inflateViews(context)
    }

    override fun onTick(progress: Long, max: Long) {
        if (container!!.visibility == View.GONE) {
            container!!.visibility = View.VISIBLE
        }
        // Whole seconds left, rounded up through integer division plus one: max 5000 and progress
        // 1200 give 3800 / 1000 + 1 = 4, and progress equal to max still shows 1.
        val timeRemaining = (max - progress) / 1000 + 1
        skipText!!.text = """
            You can skip
            ad in ${timeRemaining}s
            """.trimIndent()
    }

    fun inflateViews(context: Context?) {
        val root: View = inflate(context, R.layout.progress_count_down, this)
        skipText = root.findViewById(R.id.view_progress_text)
        container = root.findViewById(R.id.progress_container)
    }

}
