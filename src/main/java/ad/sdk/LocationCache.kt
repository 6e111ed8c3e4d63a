/*
 * Holds the latest device location as process-wide mutable fields, which update overwrites from a
 * Location.
 */
package ad.sdk

import android.location.Location
import java.util.Date
import java.util.concurrent.TimeUnit

internal object LocationCache {

    internal var hasFix = false
    internal var accuracy = 0f
    internal var provider: String? = ""
    internal var latitude = -999.9
    internal var longitude = -999.9
    internal var ageSeconds: Long = 0

    internal fun update(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
        provider = location.provider
        accuracy = location.accuracy

        val loc = location.time
        val date = Date(loc)

        // Age is now minus the fix time, truncated to whole seconds: a fix taken 90,500 ms ago
        // gives 90.
        val diff = Date().time - date.time
        ageSeconds = TimeUnit.MILLISECONDS.toSeconds(diff)
    }
}
