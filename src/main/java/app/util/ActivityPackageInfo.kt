/*
 * Reads this app's own PackageInfo with no flags. On Android 13 (TIRAMISU) and later it uses the
 * flags-object overload, and the older int-flags overload below that, whose deprecation warning
 * the annotation silences.
 */
package app.util

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

@Suppress("DEPRECATION")
fun Activity.getPackageInfo2(): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0.toLong()))
    } else {
        packageManager.getPackageInfo(packageName, 0)
    }
}
