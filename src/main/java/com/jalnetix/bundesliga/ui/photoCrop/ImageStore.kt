package com.jalnetix.bundesliga.ui.photoCrop

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import javax.inject.Inject

/** The images the user cropped, kept as JPEG files in the app's storage until they are uploaded. */
class ImageStore @Inject constructor(context: Context) {
    private val dir = File(context.filesDir, "cropped_images")

    fun saveBitmap(bitmap: Bitmap, name: String) {
        dir.mkdirs()
        getFile(name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    fun getFile(name: String): File = File(dir, name)

    fun clear() {
        dir.deleteRecursively()
    }
}
