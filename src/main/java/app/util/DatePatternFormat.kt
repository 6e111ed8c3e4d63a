package app.util

import android.content.Context
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Formats an ISO-8601 instant (e.g. 2024-05-01T18:30:00Z) in the device zone with the given
 * pattern, e.g. "MMM. d" gives "May. 1". Unparseable input gives an empty string.
 */
fun formatWithPattern(context: Context, dateString: String, pattern: String): String =
    dateString.parseInstantZoned()
        ?.format(DateTimeFormatter.ofPattern(pattern, context.resources.configuration.locales[0] ?: Locale.getDefault()))
        .orEmpty()
