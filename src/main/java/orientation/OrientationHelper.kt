package orientation

import android.content.Context
import android.content.res.Configuration

object OrientationHelper {
    /** "landscape" or "portrait", from the context's current configuration. */
    @JvmStatic
    fun getOrientation(context: Context): String =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
}
