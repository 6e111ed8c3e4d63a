package util

import android.content.Context
import app.util.formatDate
import java.util.Calendar
import java.util.Date

/**
 * Date checks of the older screens. Backend times are
 * "yyyy-MM-dd'T'HH:mm:ss'Z'" in UTC, read through DateFormatter.
 */
object DateUtils {

    /** Whole days until the date (negative when past); 0 when it can't be read. */
    @JvmStatic fun daysUntil(date: String): Int = app.util.daysUntil(date) ?: 0

    /** A date that can't be read counts as neither past nor future. */
    @JvmStatic fun isInPast(date: String): Boolean = parseDate(date)?.let { it.time < System.currentTimeMillis() } ?: false

    @JvmStatic fun isInFuture(date: String): Boolean = parseDate(date)?.let { it.time > System.currentTimeMillis() } ?: false

    /** Null when the text can't be read. */
    @JvmStatic fun parseDate(date: String?): Date? = try { DateFormatter.parse(date) } catch (e: Exception) { null }

    @JvmStatic fun toCalendar(date: String?): Calendar = DateFormatter.toCalendar(date)

    /** Midnight of the date's day in the device zone. */
    @JvmStatic fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    @JvmStatic fun isSameDay(first: Date, second: Date): Boolean = startOfDay(first) == startOfDay(second)

    /** Today/tomorrow/weekday wording with the time, as the newer screens show match dates. */
    @JvmStatic fun formatDate(context: Context, date: String?, pattern: String): String = context.formatDate(date, pattern)
}
