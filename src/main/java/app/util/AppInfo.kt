/*
 * Builds a user-agent string from a fixed app version and the device's Android release, formatted
 * with the default locale.
 */
package app.util

import android.os.Build
import java.util.Locale

internal class AppInfo {

    companion object {
        fun userAgent() = String.format(
            Locale.getDefault(), "SampleApp/%1\$s (Android %2\$s)", "4.0.18",
            Build.VERSION.RELEASE
        )
    }
}
