/*
 * Match helpers: countdown timing from a start time, score and ordinal-day text from string
 * resources, tests on status and event codes, and checks of the current time against parsed
 * instants. Each function stands alone, and the date checks return false when a string is missing
 * or parseInstantZoned cannot read it.
 */
package app.util

import android.content.Context
import com.jalnetix.bundesliga.R
import api.response.MatchStatus
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Returns the tick interval and the milliseconds left only when fewer than two whole days remain:
 * 1000 ms ticks under two minutes, 60000 ms otherwise. A start 90 minutes away gives (60000,
 * 5400000). A later start or an unparseable date gives null.
 */
fun parseTimeRange(startDate: String): Pair<Long, Long>? {
    val matchDate = parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'", startDate)
    matchDate?.let {
        val timeUntilMatch = it.millisUntil()

        val timeUntilMatchInMinutes =
            TimeUnit.MILLISECONDS.toMinutes(timeUntilMatch)
        val timeUntilMatchInDays =
            TimeUnit.MILLISECONDS.toDays(timeUntilMatch)

        if (timeUntilMatchInDays < 2) {
            val countDownInterval =
                if (timeUntilMatchInMinutes < 2) 1000L else 60000L

            return Pair(countDownInterval, timeUntilMatch)
        }
        return null
    }
    return null
}

fun Context.formatMatchResult(clubOneGoals: Int?, clubTwoGoals: Int?): String {
    return String.format(
        Locale.getDefault(),
        getString(R.string.match_result_format),
        clubOneGoals,
        clubTwoGoals
    )
}

/**
 * 11, 12 and 13 take the th suffix despite their last digit, so 21 gives st but 11 gives th.
 */
fun Context.withOrdinalSuffix(day: Int): String {
    val suffix = when {
        day % 10 == 1 && day % 100 != 11 -> "$day${getString(R.string.st_prefix)}"
        day % 10 == 2 && day % 100 != 12 -> "$day${getString(R.string.nd_prefix)}"
        day % 10 == 3 && day % 100 != 13 -> "$day${getString(R.string.rd_prefix)}"
        else -> "$day${getString(R.string.th_prefix)}"
    }
    return suffix
}

fun isActiveOrFinished(matchStatus: Int?): Boolean {
    return setOf(
        MatchStatus.FINISHED.status,
        MatchStatus.STARTED.status,
        MatchStatus.EXTRA_TIME_FINISHED.status
    ).contains(matchStatus)
}

/**
 * Both bounds are exclusive, so a current time equal to the start or the end returns false.
 */
fun isNowBetween(startDate: String?, endDate: String?): Boolean {
    if (startDate == null || endDate == null) {
        return false
    }

    // Parse start and end dates
    val startZonedDateTime = startDate.parseInstantZoned() ?: return false
    val endZonedDateTime = endDate.parseInstantZoned() ?: return false


    // Get the current date and time zone
    val nowZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())
    // Check if the current date is between start and end dates
    return nowZonedDateTime.isAfter(startZonedDateTime) && nowZonedDateTime.isBefore(
        endZonedDateTime
    )
}

fun isInFuture(startDate: String?): Boolean {
    if (startDate == null || startDate.isBlank()) {
        return false
    }

    // Get the current date and time zone
    val nowZonedDateTime = nowZoned()

    // Parse start date
    val startZonedDateTime = startDate.parseInstantZoned() ?: return false

    // Check if the start date is in the future
    return nowZonedDateTime.isBefore(startZonedDateTime)
}

fun isInPast(startDate: String): Boolean {
    val nowZonedDateTime = nowZoned()

    val startZonedDateTime = startDate.parseInstantZoned() ?: return false

    // Check if the start date is in the past
    return nowZonedDateTime.isAfter(startZonedDateTime)
}

/**
 * This is a negated test: any status outside these four, unlisted codes included, counts as
 * ongoing.
 */
fun isMatchOngoing(matchStatus: Int?): Boolean {
    return !setOf(
        MatchStatus.NONE.status,
        MatchStatus.FINISHED.status,
        MatchStatus.POSTPONED.status,
        MatchStatus.EXTRA_TIME_FINISHED.status
    ).contains(matchStatus)
}

/**
 * Two null match days compare equal, so in that case only the status decides.
 */
fun isCurrentlyLive(matchStatus: Int?, matchDay: Int?, currentMatchDay: Int?): Boolean {
    return matchDay == currentMatchDay &&
            ( matchStatus == MatchStatus.STARTED.status
            || matchStatus == MatchStatus.FIRST_HALF_FINISHED.status
            || matchStatus == MatchStatus.SECOND_HALF_STARTED.status )
}

/**
 * Covers -12 through -1 inclusive; null is never contained.
 */
fun isEventTypeInNegativeRange(eventTypeId: Int?): Boolean {
    return (-1 downTo -12).contains(eventTypeId)
}
/**
 * Unlike the range check, this includes 0 and leaves out -1, -2, -7, -8, -10 and -12.
 */
fun isEventTypeInFixedSet(eventTypeId: Int?): Boolean {
    return listOf(0, -3, -4, -5, -6, -9, -11).contains(eventTypeId)
}
