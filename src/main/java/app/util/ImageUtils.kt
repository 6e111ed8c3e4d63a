/*
 * Copies a picked image into an app-specific folder as a downsampled JPEG, saves bitmaps to the
 * shared MediaStore image collection, and sizes or loads drawables. A copy runs in this order: a
 * bounds-only decode, then computeSampleSize, then loadScaledBitmap on a freshly opened stream,
 * then compression to the new file. Gallery saves insert a row first and write the pixels
 * afterwards.
 */
package app.util

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.jalnetix.bundesliga.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.math.roundToInt

// Doubles the sample size until the decoded ARGB_8888 bitmap fits into targetSize bytes.
private fun computeSampleSize(options: BitmapFactory.Options, targetSize: Int): Int {
    var inputHeight = options.outHeight
    var inputWidth = options.outWidth
    var sampleSize = 1
    // Example with a 2 MiB target: a 4000x3000 image needs 48,000,000 bytes at size 1, 12,000,000
    // at 2 and 3,000,000 at 4, so the loop returns 8, which gives 750,000 bytes.
    while (inputWidth / sampleSize * (inputHeight / sampleSize) * 4 > targetSize) {
        sampleSize *= 2
    }
    return sampleSize
}

/**
 * Returns null for a null path, a missing context or stream, or a failed decode; any exception is
 * swallowed and leaves null.
 */
private fun loadScaledBitmap(context : Context?, photoPath: Uri?, sampleSize: Int): Bitmap? {
    var bitmap: Bitmap? = null
    if (photoPath != null) {
        try {
            val inputStream = context?.contentResolver?.openInputStream(photoPath)
            val bitmapOptions = BitmapFactory.Options()
            bitmapOptions.inSampleSize = sampleSize
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
            val decodedBitmap = BitmapFactory.decodeStream(inputStream, null, bitmapOptions)
            inputStream?.close()
            bitmap = decodedBitmap
        } catch (e: Exception) {
            // an unreadable image yields null
        }
    }
    return bitmap
}

/**
 * Only builds the path. The folder is created if it is absent, but the file itself is not, and the
 * name comes from the current time in milliseconds.
 */
private fun createImagePath(context: Context?): String {
    val tempStorageDir = File(context?.getExternalFilesDir(""), "patient_data");
    if (!tempStorageDir.exists()) {
        tempStorageDir.mkdirs()
    }
    val imageFileName = "IMG_${System.currentTimeMillis()}.png"
    return "${tempStorageDir.absolutePath}/${imageFileName}"
}

/**
 * The callback is skipped when the loader delivers a null drawable.
 */
fun loadImageDrawable(context:Context, imageUrl : String, onDrawableLoaded : (drawable : Drawable) -> Unit){

    ImageLoader.loadProfileImage(context, imageUrl, false, R.drawable.ic_kickbase){
        drawable -> drawable?.let { onDrawableLoaded(it) }
    }
}


/**
 * Returns the new content Uri, or null if the insert fails or writing the pixels throws.
 */
fun saveToGallery(context: Context, bitmap: Bitmap): Uri?{
    // Add a specific media item.
    val resolver = context.contentResolver

    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, "Title")
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // On Q and later the pending flag keeps the item hidden until its bytes are written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
    }
    val newImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    if(newImageUri != null){

        try {
            // writeJpeg rethrows, so a failed write reaches this catch, which deletes the
            // half-created row.
            bitmap.writeJpeg(context.contentResolver.openOutputStream(newImageUri))
        } catch (e: Exception) {
            resolver.delete(newImageUri, null, null)
            return null
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
        }
        // The update runs on every version; before Q it only writes the same name and type again.
        context.contentResolver.update(newImageUri, values, null, null)
    }

    return newImageUri

}

/**
 * Returns the absolute path of the JPEG copy, or null if the file already exists, the Uri is null
 * or decoding fails. The context argument takes precedence over the receiving activity.
 */
fun Activity.copyImageToCache(context : Context?, photoPath : Uri?) : String?{
    val imagePath = createImagePath(context ?: this)
    val newFile = File(imagePath)
    try {
        if(newFile.createNewFile() && photoPath != null) {
            val inputStream = if (context != null) context.contentResolver.openInputStream(photoPath) else contentResolver?.openInputStream(photoPath)
            val bitmapOptions = BitmapFactory.Options()
            bitmapOptions.run {
                // Only read the image bounds, don't decode the pixels.
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds, only outWidth and outHeight are filled in; this stream is
            // used up, so loadScaledBitmap opens its own.
            BitmapFactory.decodeStream(inputStream, null, bitmapOptions)
            inputStream?.close()
            // The budget is in bytes at four bytes per pixel.
            val maxSize = 1024 * 1024 * 2

            val sampleSize = computeSampleSize(bitmapOptions, maxSize)

            val fileBmp = loadScaledBitmap(context ?: this, photoPath,sampleSize)

            val outStream = FileOutputStream(newFile)
            // If decoding returned null, the empty new file is deleted and null is returned.
            fileBmp?.let {
                it.compress(Bitmap.CompressFormat.JPEG, 90, outStream)
            }
            outStream.close()
            if (fileBmp == null) {
                newFile.delete()
                return null
            }
            return newFile.absolutePath
        }
    }catch (e : IOException){
        e.printStackTrace()
    }
    return null
}

fun sizeDrawable(context: Context, drawable: Drawable, sizePixels: Int = 44): Drawable{
    // sizePixels is multiplied by the screen density, so it acts as dp: 44 at density 3 gives 132
    // px.
    val redBallSize = context.resources.displayMetrics.density * sizePixels
    val redBallSizePx = redBallSize.roundToInt()

    return LayerDrawable(arrayOf<Drawable>(drawable)).apply {
        setLayerSize(0, redBallSizePx, redBallSizePx)
    }
}


/**
 * A null stream writes nothing. A failed compress is logged and rethrown so the caller can clean
 * up.
 */
private fun Bitmap.writeJpeg(output : OutputStream?){
    if (output != null) {
        try {
            this.compress(Bitmap.CompressFormat.JPEG, 100, output)
            output.close()
        }catch (e : Exception){
            e.printStackTrace()
            throw e
        }
    }
}
