package util

import android.content.Context
import android.graphics.Bitmap

object BitmapUtils {
    /** A one-colour placeholder bitmap of 1 x 1 dp. */
    @JvmStatic fun createPlaceholder(context: Context, color: Int): Bitmap? =
        DimensionUtils.dpToPx(1, context).let { Bitmap.createBitmap(it, it, Bitmap.Config.ARGB_8888) }.apply { eraseColor(color) }
}
