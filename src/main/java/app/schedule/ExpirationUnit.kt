/*
 * Pairs each expiration unit with a format string resource and its length in seconds, for example
 * HOURS with period 3600.
 */
package app.schedule

import androidx.annotation.StringRes
import com.jalnetix.bundesliga.R

enum class ExpirationUnit(
    @StringRes val format: Int,
    val period: Float
) {
    SECONDS(R.string.expiration_time__seconds_format, 1f),
    MINUTES(R.string.expiration_time__minutes_format, 60f),
    HOURS(R.string.expiration_time__hours_format, 3600f),
    WEEKS(R.string.expiration_time__weeks_format, 604800f)
}
