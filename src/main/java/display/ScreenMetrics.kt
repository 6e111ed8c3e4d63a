package display

import android.content.Context
import android.util.Size

object ScreenMetrics {
    /** Screen size in pixels, from the display metrics of the context's resources. */
    @JvmStatic
    fun getScreenSize(context: Context): Size {
        val metrics = context.resources.displayMetrics
        return Size(metrics.widthPixels, metrics.heightPixels)
    }
}
