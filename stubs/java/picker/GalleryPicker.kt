// Stand-in for the kbeanie multipicker library (not served): picks images from the gallery (result code 3111).
package picker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory

class GalleryPicker(activity: Activity) : ImagePicker(activity) {
    fun pickImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        activity.startActivityForResult(intent, 3111)
    }

    override fun images(data: Intent?): List<Bitmap> {
        val clip = data?.clipData
        val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data?.data)
        return uris.take(if (multiple) uris.size else 1).mapNotNull { uri ->
            activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }
    }
}
