// Stand-in for the kbeanie multipicker library (not served): takes a photo with the camera app (result code 4222).
// The camera returns its picture in the result; pickImage returns the path the photo is saved under.
package picker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import java.io.File

class CameraPicker(activity: Activity) : ImagePicker(activity) {
    private var path: String? = null

    fun pickImage(): String? {
        path = null
        path = newFile(0).path
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 4222)
        return path
    }

    fun restorePath(path: String?) { this.path = path }

    override fun newFile(index: Int): File = path?.let(::File) ?: super.newFile(index)

    @Suppress("DEPRECATION")
    override fun images(data: Intent?): List<Bitmap> = listOfNotNull(data?.extras?.get("data") as? Bitmap)
}
