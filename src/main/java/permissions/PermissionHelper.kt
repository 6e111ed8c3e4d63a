/*
 * Answers permission questions for one storage permission chosen by API level: READ_MEDIA_IMAGES
 * from TIRAMISU on, else READ_EXTERNAL_STORAGE.
 */
package permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The storage permission the picture pickers need. */
object PermissionHelper {
    fun requiredPermissions(context: Context): Array<String> = arrayOf(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * True when any required permission is not yet granted.
     */
    fun needsPermissions(context: Context) =
        requiredPermissions(context).any { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }

    /**
     * An empty result, as when the request was interrupted, counts as not granted.
     */
    fun isGranted(grantResults: IntArray) = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /**
     * True if the system advises explaining the request for any required permission.
     */
    fun shouldShowRationale(activity: Activity) =
        requiredPermissions(activity).any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
}
