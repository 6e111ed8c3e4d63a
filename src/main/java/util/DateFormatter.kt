package util

import android.content.Context
import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates of the older screens. The backend sends times as
 * "yyyy-MM-dd'T'HH:mm:ss'Z'" in UTC.
 */
object DateFormatter {

    private const val SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    private fun serverFormat() = SimpleDateFormat(SERVER_PATTERN, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /** Throws ParseException for null or unreadable text; callers catch it. */
    @JvmStatic
    @Throws(ParseException::class)
    fun parse(date: String?): Date {
        if (date == null) throw ParseException("no date", 0)
        return serverFormat().parse(date) ?: throw ParseException(date, 0)
    }

    @JvmStatic
    @Throws(ParseException::class)
    fun parseDateToMillis(date: String?): Long = parse(date).time

    /** A Calendar set to the parsed time (callers add to it). */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseDate(date: String?): Calendar = Calendar.getInstance().apply { time = parse(date) }

    @JvmStatic
    @Throws(ParseException::class)
    fun toCalendar(date: String?): Calendar = parseDate(date)

    /** A short day label for a graph axis, e.g. "05.03.", in the device zone. */
    @JvmStatic
    fun format(millis: Long): String = SimpleDateFormat("dd.MM.", Locale.getDefault()).format(Date(millis))

    /** How long ago date was, seen from now, in days at the finest ("Today", "3 days ago"); "" without a date. */
    @JvmStatic
    fun format(context: Context, date: Date?, now: Date): String {
        if (date == null) return ""
        return DateUtils.getRelativeTimeSpanString(date.time, now.time, DateUtils.DAY_IN_MILLIS).toString()
    }

    @JvmStatic fun now(): Date = Date()

    @JvmStatic fun currentTimeMillis(): Long = System.currentTimeMillis()

    @JvmStatic fun getCurrentTime(): Long = System.currentTimeMillis()

    @JvmStatic fun currentTimestamp(): Long = System.currentTimeMillis()
}
