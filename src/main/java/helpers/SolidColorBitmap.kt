package helpers

import android.content.Context
import android.graphics.Bitmap

/** One pixel of one colour (ARGB), for backgrounds set as scaled images. */
object SolidColorBitmap {
    @JvmStatic
    fun load(color: Int, context: Context): Bitmap =
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
}
