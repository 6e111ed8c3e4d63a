/*
 * Shrinks a bitmap by SAMPLING and blurs it with two box-blur passes, first along rows and then
 * along columns. Both passes overwrite one shared pixel array, which is then copied into a bitmap
 * taken from Glide's pool. Together the passes average a square of up to 9 × 9 samples.
 */
package app.transformation

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the image for Android versions without RenderEffect: the bitmap is scaled down by [SAMPLING],
 * box-blurred with [RADIUS] along rows and columns, and scaled back up by the view.
 */
class BlurTransformation(@Suppress("UNUSED_PARAMETER") context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division with a floor of 1, so a 1080 × 720 source becomes 135 × 90.
        val width = maxOf(1, toTransform.width / SAMPLING)
        val height = maxOf(1, toTransform.height / SAMPLING)
        val small = Bitmap.createScaledBitmap(toTransform, width, height, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        // In the row pass each line is a row of width pixels, 1 apart, and rows start width apart.
        // The next call swaps these roles, so each column of height pixels, width apart, is a
        // line.
        boxBlur(pixels, width, height, 1, width)
        boxBlur(pixels, height, width, width, 1)
        val out = pool.get(width, height, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, width, 0, 0, width, height)
        // createScaledBitmap may return the input itself when the size is unchanged, so only a
        // bitmap made here is recycled.
        if (small !== toTransform) small.recycle()
        return out
    }

    /** Averages each pixel with its RADIUS neighbours along one direction ([step] apart), line by line. */
    private fun boxBlur(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        val line = IntArray(length)
        for (l in 0 until lines) {
            val start = l * lineStep
            // The line is copied out first, so every average reads values from before this pass
            // rather than neighbours already overwritten.
            for (i in 0 until length) line[i] = pixels[start + i * step]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                // The window is clipped at both ends: with RADIUS 4, i = 0 averages 5 pixels and
                // interior pixels average 9.
                for (j in maxOf(0, i - RADIUS)..minOf(length - 1, i + RADIUS)) {
                    val c = line[j]
                    // ushr keeps alpha in 0..255, where shr would sign-extend opaque colours to
                    // negative values.
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
                }
                pixels[start + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Both constants are part of the key, so changing either one stops older cached results
        // from matching.
        messageDigest.update("$ID$RADIUS/$SAMPLING".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is BlurTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "app.transformation.BlurTransformation"
        const val RADIUS = 4
        const val SAMPLING = 8
    }
}
