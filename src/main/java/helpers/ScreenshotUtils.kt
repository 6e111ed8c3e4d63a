package helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.util.ErrorLogger
import java.io.File
import java.io.FileOutputStream

/** Captures a view into a JPEG file for sharing. */
object ScreenshotUtils {

    /** Draws the view as laid out and writes it to the app's pictures folder; the file's path, or null when it fails. */
    @JvmStatic
    fun saveScreenshot(view: View, fileName: String): String? {
        return try {
            if (view.width <= 0 || view.height <= 0) return null
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val dir = view.context.getExternalFilesDir(null) ?: view.context.filesDir
            val file = File(dir, fileName)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        } catch (e: Exception) {
            ErrorLogger.log(e)
            null
        }
    }
}
