package app.util

import android.content.Context
import android.text.format.DateFormat
import com.jalnetix.bundesliga.R

/**
 * Kick-off time of an ISO-8601 match date in the device zone, in the device's 12/24-hour style.
 * A missing or unparseable date gives an empty string.
 */
fun formatMatchTime(context: Context, matchTimeDate: String?): String =
    formatWithPattern(
        context,
        matchTimeDate.orEmpty(),
        context.getString(
            if (DateFormat.is24HourFormat(context)) R.string.match_time_format_24 else R.string.match_time_format
        )
    )
