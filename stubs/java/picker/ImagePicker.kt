// Stand-in for the kbeanie multipicker library (not served): the base of the gallery and camera pickers. It starts
// the system's picker for a result and, given that result in submit, saves the image (scaled to the maximum size)
// as a JPEG in the app's cache and hands it to the listener.
package picker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.kbeanie.multipicker.api.entity.ChosenImage
import pickercallback.PickerListener
import java.io.File

abstract class ImagePicker(protected val activity: Activity) {
    private var listener: PickerListener? = null
    private var maxSize = 0
    protected var multiple = false

    fun setListener(listener: PickerListener) { this.listener = listener }
    fun setMaxSize(size: Int) { maxSize = size }
    fun setMultiSelect(multiSelect: Boolean) { multiple = multiSelect }

    protected abstract fun images(data: Intent?): List<Bitmap>

    fun submit(data: Intent?) {
        val chosen = try {
            images(data).mapIndexed { i, bitmap -> ChosenImage(save(scaled(bitmap), i).path) }
        } catch (e: Exception) {
            listener?.onError(e.message ?: e.toString())
            return
        }
        if (chosen.isEmpty()) listener?.onError("no image") else listener?.onImagesChosen(chosen)
    }

    protected open fun newFile(index: Int): File = File(activity.cacheDir, "picked_${System.currentTimeMillis()}_$index.jpg")

    private fun save(bitmap: Bitmap, index: Int): File =
        newFile(index).also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }

    private fun scaled(bitmap: Bitmap): Bitmap {
        val longest = maxOf(bitmap.width, bitmap.height)
        if (maxSize <= 0 || longest <= maxSize) return bitmap
        return Bitmap.createScaledBitmap(bitmap, bitmap.width * maxSize / longest, bitmap.height * maxSize / longest, true)
    }
}
