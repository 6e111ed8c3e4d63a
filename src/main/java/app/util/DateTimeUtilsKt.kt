/*
 * Parses timestamp strings, mostly in the "yyyy-MM-dd'T'HH:mm:ss'Z'" shape, into java.time values,
 * Date objects or epoch millis, and turns them into display text. That text is either a relative
 * "ago" or "left" phrase from plural resources, a yesterday, today, tomorrow or weekday label with
 * a time, or a plain date. Most parse and format helpers catch failures, report them through
 * logParseError to CrashReporter, and return null, 0L or "" instead of throwing. Every day check
 * compares against LocalDate.now() in the device zone, so results depend on the clock and zone at
 * the moment of the call. formatDate and formatTimeOrDate both route through formatRelativeDay,
 * which picks a label and hands the time part to formatWithTime.
 */
package app.util

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import app.schedule.ExpirationUnit
import com.jalnetix.bundesliga.R
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Gives the 24-hour time for an event that falls today in the device zone, and the uppercased
 * short weekday name for any other day. It gives an empty string when Instant.parse rejects the
 * value.
 */
fun Context.formatDayLabel(dateValue: String): String {
    val eventDateTime = dateValue.parseInstantZoned()
    val eventDate = eventDateTime?.toLocalDate()

    return eventDateTime?.let { dateTime ->
        if (eventDate?.isToday() == false) {
            getShortDayName(dateTime.dayOfWeek).uppercase()
        } else {
            formatTime24h(this, dateTime)
        }
    } ?: ""
}
/**
 * Always uses the 24-hour resource pattern, whatever the device setting, after moving the value
 * into the device zone.
 */
private fun formatTime24h(context: Context, time: ZonedDateTime): String {
    val pattern = context.getString(R.string.match_time_format_24)
    val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
    return time.withZoneSameInstant(ZoneId.systemDefault()).format(formatter)
}
/**
 * Always uses the non-24-hour resource pattern; formatRelativeDay calls it for today's entries in
 * single-line mode.
 */
private fun ZonedDateTime.formatTimeOfDay(context: Context): String {
    val pattern = context.getString(R.string.match_time_format)
    val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
    return withZoneSameInstant(ZoneId.systemDefault()).format(formatter)
}
fun LocalDate.isYesterday(): Boolean {
    return isEqual(LocalDate.now().minusDays(1))
}
/**
 * The text is read as wall-clock time with no offset, because the quoted 'Z' is matched as a
 * literal and carries no zone. So "…T10:00:00Z" becomes 10:00 in zoneId, which is the device zone
 * by default, not 10:00 UTC. Null or blank input returns null before parsing and is not logged.
 */
fun String?.parseLocalDateTime(
    pattern: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
    zoneId: ZoneId = ZoneId.systemDefault()
): ZonedDateTime? {
    return try {
        if (isNullOrBlank()) return null
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
        LocalDateTime.parse(this, formatter)
            .atZone(zoneId)
    } catch (e: Throwable) {
        logParseError(this, e)
        null
    }
}

/**
 * The result is negative when this Date lies in the past.
 */
fun Date.millisUntil(): Long {
    val now = Instant.now().toEpochMilli()
    val target = this.toInstant().toEpochMilli()
    return target - now
}
/**
 * Thresholds are checked from the largest unit down, and each test is strictly greater. A value
 * exactly equal to a unit's period therefore falls through to the next smaller unit. The receiver
 * must be in the same unit as the period values.
 */
fun Long.getTimeUnit(): ExpirationUnit {
    return when {
        this.toFloat() > ExpirationUnit.WEEKS.period -> ExpirationUnit.WEEKS
        this.toFloat() > ExpirationUnit.HOURS.period -> ExpirationUnit.HOURS
        this.toFloat() > ExpirationUnit.MINUTES.period -> ExpirationUnit.MINUTES
        else -> ExpirationUnit.SECONDS
    }
}
/*
 * Returns the number of days from now to the given date.
 *
 * @param from Date in "yyyy-MM-dd'T'HH:mm:ss'Z'" format (e.g., "2024-06-01T00:00:00Z"),
 *             or in "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ" format when longer than 24 characters.
 * @return Number of days until the given date, 0 if today, negative if in the past,
 *         or null if the value is blank or cannot be processed.
 */
fun daysUntil(from: String): Int? {
    return try {
        // from is non-null here, so this test only catches empty or whitespace input.
        if (from.isNullOrBlank()) return null

        fun longOrZero(value: Long?): Long = value ?: 0L

        // Inputs longer than 24 characters use the microsecond pattern with a numeric offset. In
        // both branches a failed parse returns null.
        val targetMillis = if (from.length > 24) {
            // The failure path leaves through return null, so longOrZero never receives null here.
            // parseDate has already logged the failure.
            longOrZero(parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", from)
                ?.toInstant()
                ?.toEpochMilli() ?: return null)
        } else {
            // A null pattern makes parseDate use its default literal-'Z' pattern with GMT as the
            // zone.
            parseDate(null, from)?.toInstant()?.toEpochMilli() ?: return null
        }

        val currentMillis = Instant.now().toEpochMilli()
        val diffMillis = targetMillis - currentMillis

        // toDays truncates toward zero, and the sign is put back after abs. A difference of -36
        // hours gives -1, +36 hours gives 1, and anything under 24 hours either way gives 0.
        var days = 0
        if (diffMillis < 0) {
            days = TimeUnit.MILLISECONDS.toDays(abs(diffMillis)).toInt() * -1
        }else{
            days = TimeUnit.MILLISECONDS.toDays(diffMillis).toInt()
        }
        days
    } catch (e: Throwable) {
        logParseError(from, e)
        null
    }
}
/**
 * When a reference time is supplied, the event is parsed with parseUtcMillis; otherwise it uses
 * parseMillisOrZero and the current clock. Both read the string as UTC and yield 0L on failure. A
 * minimum resolution of 0 lets DateUtils choose the unit.
 */
fun getRelativeTime(
    eventDate: String,
    currentTimeInMillis: Long?=null,
    format: Int = DateUtils.FORMAT_ABBREV_RELATIVE
): String {
    return DateUtils.getRelativeTimeSpanString(
        if (currentTimeInMillis != null) eventDate.parseUtcMillis()
        else eventDate.parseMillisOrZero(),
        currentTimeInMillis ?: currentMillis(),
        0L,
        format
    ).toString()
}

/**
 * The string is parsed as UTC and shown in the device zone. The buckets are under 60 seconds,
 * minutes, hours, and days under 30; anything older prints as yyyy-MM-dd. For example, 90 minutes
 * ago has minutes equal to 90, so the hours bucket is used with a count of 1.
 */
fun Context.formatTimeAgo(dataDate: String): String? {
    return try {
        val dateTime =
            ZonedDateTime.parse(dataDate, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .withZone(ZoneId.of("UTC")))
                .withZoneSameInstant(ZoneId.systemDefault())

        val now = ZonedDateTime.now(ZoneId.systemDefault())
        val duration = Duration.between(dateTime, now)

        val seconds = duration.seconds
        val minutes = duration.toMinutes()
        val hours = duration.toHours()
        val days = duration.toDays()

        // A future timestamp gives a negative duration, so it lands in the seconds branch with a
        // negative count.
        val timeAgo  = when {
            seconds < 60 -> resources.getQuantityString(R.plurals.timestamp_seconds, seconds.toInt(), seconds.toInt())
            minutes < 60 -> resources.getQuantityString(R.plurals.timestamp_minutes, minutes.toInt(), minutes.toInt())
            hours < 24 -> resources.getQuantityString(R.plurals.timestamp_hours, hours.toInt(), hours.toInt())
            days < 30 -> resources.getQuantityString(R.plurals.timestamp_days, days.toInt(), days.toInt())
            else -> dateTime.format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
            )
        }

        return timeAgo
    } catch (e: Throwable) {
        logParseError(dataDate, e)
        return null
    }
}

/**
 * timeDouble is a number of seconds and is rounded to whole seconds. A NaN input makes roundToLong
 * throw, and the catch then turns that into null.
 */
fun Context.formatTimeLeft(timeDouble: Double?): String? {
    return try {
        if (timeDouble == null) return null

        val duration =
            Duration.ofSeconds(timeDouble.roundToLong())

        val minutes = duration.toMinutes()
        val hours = duration.toHours()
        val days = duration.toDays()
        // Integer division truncates the week count, so 27 days gives 3 weeks and 28 days gives 4.
        val weeks = (days / 7).toInt()
        val formattedTime = when {

            minutes < 60 -> {
                // A zero or negative remaining time still reads as 1 minute.
                val minutesLeft = if (minutes <= 0) 1 else minutes.toInt()
                resources.getQuantityString(
                    R.plurals.timestamp__minutes_left,
                    minutesLeft,
                    minutesLeft
                )
            }

            hours < 24 ->
                resources.getQuantityString(
                    R.plurals.timestamp__hours_left,
                    hours.toInt(),
                    hours.toInt()
                )

            days < 7 ->
                resources.getQuantityString(
                    R.plurals.timestamp__days_left,
                    days.toInt(),
                    days.toInt()
                )

            // Weeks are used for 7 to 27 days; for example, 20 days shows 2 weeks.
            weeks < 4 ->
                resources.getQuantityString(
                    R.plurals.n_weeks_left_format,
                    weeks,
                    weeks
                )

            // Only 28 and 29 days reach this branch, because weeks is 4 for them. They are shown
            // again as days.
            days < 30 ->
                resources.getQuantityString(
                    R.plurals.timestamp__days_left,
                    days.toInt(),
                    days.toInt()
                )

            else ->
                resources.getQuantityString(
                    R.plurals.n_months_left_format,
                    (days / 30).toInt(),
                    (days / 30).toInt()
                )
        }
        formattedTime
    } catch (e: Throwable) {
        logParseError(timeDouble.toString(), e)
        null
    }
}
/**
 * Reads the string as UTC wall time. Any parse failure is logged and returns 0L, which is the
 * epoch.
 */
fun String.parseUtcMillis(): Long {
    return try {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val localDateTime = LocalDateTime.parse(this, formatter)
        localDateTime.toInstant(ZoneOffset.UTC).toEpochMilli()
    } catch (e: Throwable) {
        logParseError(this, e)
        0L
    }
}
fun Long.toZonedDateTime(zoneId: ZoneId = ZoneId.systemDefault()): ZonedDateTime =
    java.time.Instant.ofEpochMilli(this)
        .atZone(zoneId)
/**
 * A null receiver counts as not before.
 */
fun LocalDateTime?.isBeforeDate(beforeDate: LocalDateTime): Boolean {
    return this?.isBefore(beforeDate) ?: false
}
fun ExpirationUnit.isMinutesOrSeconds(): Boolean {
    return this == ExpirationUnit.MINUTES || this == ExpirationUnit.SECONDS
}
fun Context.getShortDayName(dayOfWeek: DayOfWeek): String {
    return when (dayOfWeek) {
        DayOfWeek.SUNDAY -> getString(R.string.sunday_short)
        DayOfWeek.SATURDAY -> getString(R.string.saturday_short)
        DayOfWeek.FRIDAY -> getString(R.string.friday_short)
        DayOfWeek.THURSDAY -> getString(R.string.thursday_short)
        DayOfWeek.WEDNESDAY -> getString(R.string.wednesday_short)
        DayOfWeek.TUESDAY -> getString(R.string.tuesday_short)
        DayOfWeek.MONDAY -> getString(R.string.monday_short)
    }
}
fun LocalDate.isTomorrow(): Boolean {
    return isEqual(LocalDate.now().plusDays(1))
}
/**
 * Both strings are parsed by parseLocalDateTime into the same device zone, so the calendar dates
 * written in the strings are compared directly. A null or unparseable value on either side gives
 * false.
 */
fun String?.isSameDay(
    secondDate: String?
): Boolean {

    val firstLocalDate =  parseLocalDateTime()?.toLocalDate()

    val secondLocalDate = secondDate.parseLocalDateTime()?.toLocalDate()

    return if (firstLocalDate != null && secondLocalDate != null) {
        firstLocalDate.isSameLocalDate(secondLocalDate)
    } else {
        false
    }
}

fun LocalDate.isSameLocalDate(comparedWith: LocalDate): Boolean {
    return this.isEqual(comparedWith)
}

/**
 * The week number follows the locale's week rules and is paired with the week-based year.
 */
fun isSameWeek(
    date1: LocalDate = LocalDate.now(),
    eventDate: LocalDate,
    locale: Locale = Locale.getDefault()
): Boolean {
    // With ISO rules, a Monday late in December and the Wednesday after it in January can share
    // week 1 of the next week-based year. Comparing the week-based year as well, rather than the
    // calendar year, lets those dates match.
    val weekFields = WeekFields.of(locale)

    val week1 = date1.get(weekFields.weekOfWeekBasedYear())
    val week2 = eventDate.get(weekFields.weekOfWeekBasedYear())

    val year1 = date1.get(weekFields.weekBasedYear())
    val year2 = eventDate.get(weekFields.weekBasedYear())

    return week1 == week2 && year1 == year2
}
fun LocalDate.isToday(): Boolean {
    val today = LocalDate.now()
    return today.isEqual(this)
}
/**
 * With futureDate true, this counts days from today to this date; with false, from this date back
 * to today. The range 0..6 accepts today plus six days in the chosen direction, so +6 is true, +7
 * is false, and any day on the other side is negative and false.
 */
fun LocalDate.isWithinSevenDays(futureDate: Boolean = true): Boolean {

    val isWithin7Days =
         if (futureDate) {
            ChronoUnit.DAYS.between(LocalDate.now(), this)
        } else {
            ChronoUnit.DAYS.between(this, LocalDate.now())
        }
    return isWithin7Days in 0..6
}
fun LocalDate.isDayBeforeToday(): Boolean {
    return this.isEqual(LocalDate.now().minusDays(1))
}
/**
 * Converts the millis to a device-local date and checks whether it is today or up to six days
 * earlier.
 */
fun Long.isWithinWeekFromMillis(): Boolean {
    val localDate = Instant.ofEpochMilli(this)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
    return localDate.isWithinSevenDays(false)
}

fun currentMillis(): Long {
    return Instant.now().toEpochMilli()
}
fun nowInBerlinIso(): String {
    // The trailing Z is only a literal, so the digits are Berlin wall-clock time rather than UTC.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.GERMANY)
    return LocalDateTime.now(ZoneId.of("Europe/Berlin")).format(formatter)
}
fun nowZoned(): ZonedDateTime {
    return Instant.now()
        .atZone(ZoneId.systemDefault())
}
fun currentTimestamp(): Pair<String, Long> {
    // A single clock read feeds both the string and the number, so the two describe the same
    // instant. GMT wall time is used, which matches the literal Z.
    val millis = currentMillis()

    val instant = Instant.ofEpochMilli(millis)
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
    val timestamp = LocalDateTime.ofInstant(instant, ZoneId.of("GMT")).format(formatter)

    return timestamp to millis
}

/**
 * Works like formatTimeAgo but has no seconds bucket. Anything under an hour, including future
 * times, shows at least 1 minute. Only Exception is caught here, not Error.
 */
fun Context.formatRelativeTime(
    dataDate: String,
    showMonths: Boolean = false
): String? {
    return try {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        val dateTime = ZonedDateTime.parse(dataDate, formatter.withZone(ZoneId.of("UTC")))
            .withZoneSameInstant(ZoneId.systemDefault())
        val now = ZonedDateTime.now(ZoneId.systemDefault())
        val duration = Duration.between(dateTime, now)

        val minutes = duration.toMinutes()
        val hours = duration.toHours()
        val days = duration.toDays()

        when {
            minutes < 60 -> {
                val minutesAgo = (minutes.takeIf { it > 0 } ?: 1).toInt()
                resources.getQuantityString(R.plurals.timestamp_minutes, minutesAgo, minutesAgo)
            }
            hours < 24 -> resources.getQuantityString(R.plurals.timestamp_hours, hours.toInt(), hours.toInt())
            days < 30 -> resources.getQuantityString(R.plurals.timestamp_days, days.toInt(), days.toInt())
            else -> dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()))
        }
    } catch (e: Exception) {
        logParseError(dataDate, e)
        null
    }
}

fun Context.formatTimeOrDate(timeInMillis: Long?): String {
    // Null, zero and negative millis all give an empty string. A null single-line format always
    // selects the day-label path in formatRelativeDay.
    return if (timeInMillis != null && timeInMillis > 0) {
        try {
            Instant.ofEpochMilli(timeInMillis)
                .atZone(ZoneId.systemDefault())
                .formatRelativeDay(this, singleLineDateTimeFormat = null)
        } catch (ex: Throwable) {
            // Failures here go straight to CrashReporter, without logging the input value.
            CrashReporter.recordError(ex)
            ""
        }
    } else {
        ""
    }
}
fun Context.formatDate(
    dateString: String?,
    format: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
    singleLineDateTimeFormat: String? = null
): String {
    return if (!dateString.isNullOrBlank()) {
        try {
            // The pattern carries no zone of its own, so withZone makes the parsed wall time count
            // as GMT before it is moved into the device zone.
            ZonedDateTime.parse(
                dateString,
                DateTimeFormatter.ofPattern(format, Locale.getDefault())
                    .withZone(ZoneId.of("GMT"))
            ).withZoneSameInstant(ZoneId.systemDefault()).formatRelativeDay( this,singleLineDateTimeFormat)
        } catch (ex: Throwable) {
            logParseError(dateString, ex)
            ""
        }
    } else {
        ""
    }
}
/**
 * Order matters: today and tomorrow also fall in isWithinSevenDays' 0..6 range, so the named-day
 * checks must come first. Day tests use the date in this value's own zone (the device zone from
 * formatDate), and formatWithTime prints the time in the device zone.
 */
private fun ZonedDateTime.formatRelativeDay(
    context: Context,
    singleLineDateTimeFormat:String?
): String {
    val eventDate = this.toLocalDate()

    return when {
        // In single-line mode, today's entries show only the time and every other day shows "MMM.
        // d". The yesterday, tomorrow and weekday labels are skipped in this mode.
        singleLineDateTimeFormat != null -> {
            if (eventDate.isToday()) {
                this.formatTimeOfDay(context)
            } else {
                val formatter = DateTimeFormatter.ofPattern("MMM. d", Locale.getDefault())
                this.format(formatter)
            }
        }
        eventDate.isDayBeforeToday() -> {
            val pattern = context.getString(R.string.timestamp_yesterday)
            this.formatWithTime(context, pattern, useContext = true)
        }

        eventDate.isToday() -> {
            val pattern = context.getString(R.string.timestamp_today)
            this.formatWithTime(context, pattern, useContext = true)
        }

        eventDate.isTomorrow() -> {
            val pattern = context.getString(R.string.timestamp_tomorrow)
            this.formatWithTime(context, pattern, useContext = true)
        }

        // isWithinSevenDays is called with its future default here, so past days before yesterday
        // fall to the plain-date branch. An event three days ago therefore prints as yyyy-MM-dd.
        eventDate.isWithinSevenDays() -> {
            val pattern = context.getShortDayName(this.dayOfWeek)
            this.formatWithTime(context, pattern, useContext = false)
        }

        else -> {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
            this.format(formatter)
        }
    }
}

// With useContext the pattern formats the time itself, otherwise it is a day label combined with the time.
private fun ZonedDateTime.formatWithTime(
    context: Context,
    pattern: String,
    useContext: Boolean = false
): String {
    // The time pattern follows the device's 24-hour setting, unlike formatTime24h and
    // formatTimeOfDay.
    val timePattern = context.getString(
        if (DateFormat.is24HourFormat(context)) R.string.match_time_format_24
        else R.string.match_time_format
    )
    val timeFormatter = DateTimeFormatter.ofPattern(timePattern, Locale.getDefault())
    val time = this.withZoneSameInstant(ZoneId.systemDefault()).format(timeFormatter)

    return if (useContext) {
        // The formatted time is the only argument given to the resource pattern.
        String.format(Locale.getDefault(), pattern, time)
    } else {
        // The week_day_with_time resource receives the day name first and the time second.
        String.format(
            Locale.getDefault(),
            context.getString(R.string.week_day_with_time),
            pattern,
            time
        )
    }
}

fun String.parseToDate(
    pattern: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
    zoneId: ZoneId = ZoneId.systemDefault()
): Date? {
    return try {
        // Only an empty string skips parsing. Blank input is parsed, fails, and is logged. As in
        // parseLocalDateTime, the literal Z is ignored and the wall time is placed in zoneId.
        if (isEmpty()) return null
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
        val localDateTime = LocalDateTime.parse(this, formatter)
        Date.from(localDateTime.atZone(zoneId).toInstant())
    } catch (e: Throwable) {
        logParseError(this, e)
        null
    }
}

fun String?.takeDatePart(): String {
    // Only strings longer than 10 characters are cut. A bare 10-character date therefore returns
    // "", while a full timestamp returns its first 10 characters.
    return this?.takeIf { it.length > 10 }?.substring(0, 10) ?: ""
}
/**
 * Gives 23:59:59 of the value's local day, converted with the offset in effect on that day.
 */
fun Long.endOfDayMillis(): Long? {
    return try {
        val zone = ZoneId.systemDefault()
        // The seconds are set but the milliseconds stay at zero, so the last 999 ms of the day
        // fall after the returned value.
        ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(this), ZoneId.systemDefault())
            .toLocalDate()
            .atTime(23, 59, 59)
            .atZone(zone)
            .toInstant()
            .toEpochMilli()
    } catch (e: Throwable) {
        null
    }
}
 fun Context.formatIsoDate(dateValue:String?): String? {
    return try {
        val pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        val formatter = DateTimeFormatter.ofPattern(pattern)
        // Non-blank input is shown as a relative "ago" string. Null or blank input returns the
        // current device-local time, formatted with the literal-Z pattern.
        val renewLastTime =dateValue?.takeIf { !it.isNullOrBlank() }?.let{
            formatTimeAgo(it) ?: formatter.format(LocalDateTime.parse(it, formatter))
        }
        renewLastTime ?: LocalDateTime.now().format(formatter)
    } catch (e: Throwable) {
        logParseError(dateValue, e)
        null
    }
}
fun String.parseInstantZoned(): ZonedDateTime? {
    return try {
        // Instant.parse needs an ISO-8601 instant that includes its offset or Z. The result is
        // shown in the device zone.
        ZonedDateTime.ofInstant(
            java.time.Instant.parse(this),
            ZoneId.systemDefault()
        )
    } catch (e: Throwable) {
        logParseError(this, e)
        null
    }
}
fun String?.parseMillisOrZero(): Long {
    return try {
        // Null or blank input returns 0L without logging; otherwise this behaves like
        // parseUtcMillis.
        if (this.isNullOrBlank()) return 0L
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
        java.time.LocalDateTime.parse(this, formatter)
            .toInstant(java.time.ZoneOffset.UTC)
            .toEpochMilli()
    } catch (e: Throwable) {
        logParseError(this, e)
        0L
    }
}
 fun parseDate(
    datePattern: String?,
    dateValue: String
): Date? {
    return try {
        // A null pattern falls back to the default literal-Z pattern, and GMT supplies the zone
        // that this pattern cannot parse.
        val pattern = datePattern ?: "yyyy-MM-dd'T'HH:mm:ss'Z'"
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())

        val zonedDateTime = ZonedDateTime.parse(
            dateValue,
            formatter.withZone(ZoneId.of("GMT"))
        )
        Date.from(zonedDateTime.toInstant())
    } catch (e: Throwable) {
        logParseError(dateValue, e)
        null
    }
}
fun formatInGmt(format: String, dateAndTime: ZonedDateTime): String {
    // Converts to GMT first, so the digits are UTC whatever zone the argument carries.
    return DateTimeFormatter.ofPattern(format, Locale.getDefault())
        .format(dateAndTime.withZoneSameInstant(ZoneId.of("GMT")))
}
fun ZonedDateTime.formatIsoDateTime(): String {
    return try {
        // No zone conversion happens here, so the digits are in this value's own zone even though
        // a Z is appended.
        this.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()))
    } catch (e: Throwable) {
        logParseError(this.toString(), e)
        ""
    }
}

private fun logParseError(dateValue: String?, t: Throwable) {
    // The raw value is logged before the error is recorded, and a null value is logged as an empty
    // string.
    CrashReporter.logMessage(dateValue ?: "")
    CrashReporter.recordError(t)
}
fun Context.formatShortDate(date: LocalDate): String {
    return try {
        // The pattern comes from resources, and an invalid pattern is logged and gives "".
        val pattern = this.getString(R.string.short_date_format)
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
        date.format(formatter)
    } catch (e: Throwable) {
        logParseError(date.toString(), e)
        ""
    }
}
fun Date.toLocalDate2(
    zoneId: ZoneId = ZoneId.systemDefault()
): LocalDate = this.toInstant()
    .atZone(zoneId)
    .toLocalDate()
