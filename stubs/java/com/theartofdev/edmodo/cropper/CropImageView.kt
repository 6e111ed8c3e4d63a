// Stand-in for the image cropper library's CropImageView (not served by Maven Central): a plain
// ImageView holding the bitmap it shows; the crop is the largest centred area of the set aspect
// ratio (the whole image when the ratio is not fixed), and rotation turns the held bitmap.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var bitmap: Bitmap? = null
    private var fixedAspectRatio = false
    private var aspectRatioX = 1
    private var aspectRatioY = 1

    fun setFixedAspectRatio(fixed: Boolean) {
        fixedAspectRatio = fixed
    }

    fun setAspectRatio(x: Int, y: Int) {
        aspectRatioX = x
        aspectRatioY = y
        fixedAspectRatio = true
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
    }

    fun rotateImage(degrees: Int) {
        val source = bitmap ?: return
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true))
    }

    fun getCroppedImage(): Bitmap? {
        val source = bitmap ?: return null
        if (!fixedAspectRatio || aspectRatioX <= 0 || aspectRatioY <= 0) return source
        var width = source.width
        var height = width * aspectRatioY / aspectRatioX
        if (height > source.height) {
            height = source.height
            width = height * aspectRatioX / aspectRatioY
        }
        return Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
    }
}
