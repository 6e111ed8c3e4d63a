/*
 * Decides which runtime permissions to request and checks whether they are granted. From Android Q
 * onward only CAMERA is needed; below it, WRITE_EXTERNAL_STORAGE is needed too.
 * isStoragePermissionMissing applies the same version cut, so arePermissionsMissing and
 * getRequiredPermissions agree on every SDK level.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

fun getRequiredPermissions(): Array<String> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        arrayOf(
            Manifest.permission.CAMERA,
        )
    } else {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }
}

fun Activity.hasPermission(permissionType: String): Boolean =
    ContextCompat.checkSelfPermission(this, permissionType) == PackageManager.PERMISSION_GRANTED

private fun isCameraPermissionMissing(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
}

private fun isStoragePermissionMissing(context: Context): Boolean {
    // On Q and above the version check short-circuits, so storage never counts as missing there.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
}

fun arePermissionsMissing(context: Context): Boolean {
    return isCameraPermissionMissing(context) || isStoragePermissionMissing(context)
}

/**
 * An empty array returns false, where all{} alone would return true, so a request with no results
 * is treated as denied.
 */
fun allGranted(grantResults: IntArray): Boolean {
    return when {
        grantResults.isEmpty() -> false
        else -> grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }
}
