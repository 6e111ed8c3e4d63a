/*
 * Crops the image to a circle with Glide's circleCrop and paints a stroked ring onto that same
 * bitmap. Border width and colour feed equality, the hash and the cache key, so each combination
 * is cached separately.
 */
package app.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Crops the image to a circle, as CircleCrop does, and rings it with a border of the given width and colour. */
class BorderTransformation(private val borderWidth: Float, @ColorInt private val borderColor: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
            color = borderColor
        }
        // A stroke is centred on its path, so the radius shrinks by half the border width. A
        // 100-pixel circle with a 10-pixel border gets radius 45, and the ring spans 40 to 50 from
        // the centre.
        val radius = (minOf(circle.width, circle.height) - borderWidth) / 2f
        // Drawing onto the cropped bitmap in place needs no second bitmap.
        Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, radius, paint)
        return circle
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$borderWidth/$borderColor".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is BorderTransformation && other.borderWidth == borderWidth && other.borderColor == borderColor

    override fun hashCode(): Int = ID.hashCode() * 31 + borderWidth.hashCode() * 17 + borderColor

    private companion object {
        const val ID = "app.transformation.BorderTransformation"
    }
}
