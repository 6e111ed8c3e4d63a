package util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Dates of the server (see [DateFormatter]) as the older screens show and compare them. */
object CalendarUtils {
    /** The day of a server date, e.g. "05.03.2025", in the device zone; "" when it can't be read. */
    @JvmStatic
    fun formatDate(date: String?): String =
        DateUtils.parseDate(date)?.let { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(it) } ?: ""

    /** Whether now lies between [from] and [to]. */
    @JvmStatic
    fun isWithin(from: Calendar, to: Calendar): Boolean = Calendar.getInstance().let { !it.before(from) && !it.after(to) }

    @JvmStatic
    fun isToday(day: Calendar): Boolean = DateUtils.isSameDay(day.time, Calendar.getInstance().time)

    /** The time of a server date; 0 when it can't be read. */
    @JvmStatic
    fun parseMillis(date: String?): Long = DateUtils.parseDate(date)?.time ?: 0L

    @JvmStatic
    fun nowMillis(): Long = System.currentTimeMillis()
}
