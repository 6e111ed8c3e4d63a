/*
 * Base view that subclasses update on each countdown tick.
 */
package ads.countdown

import android.content.Context
import android.widget.FrameLayout

abstract class CountdownView(
    context: Context?,
) : FrameLayout(context!!) {
    abstract fun onTick(progress: Long, max: Long)
}
