/*
 * Turns a mask drawable and a colour into a bitmap drawable of that colour in the mask's shape.
 * The mask is drawn first, then a full rectangle of the colour is drawn over it with SRC_IN.
 */
package helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat

/** A solid colour clipped to the shape of a mask drawable. */
object MaskDrawableHelper {

    @JvmStatic
    fun createMaskedDrawable(context: Context, color: Int, maskRes: Int): BitmapDrawable {
        // Throws when maskRes names no drawable.
        val mask = ContextCompat.getDrawable(context, maskRes)!!
        // Drawables without an intrinsic size (-1) get a side of 1 pixel, since createBitmap
        // rejects zero or negative sizes.
        val width = mask.intrinsicWidth.coerceAtLeast(1)
        val height = mask.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        mask.setBounds(0, 0, width, height)
        mask.draw(canvas)
        // Keeps the colour only where the mask is drawn.
        val paint = Paint().apply {
            this.color = color
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        return BitmapDrawable(context.resources, bitmap)
    }
}
