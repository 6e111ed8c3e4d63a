/*
 * Converts a JSON recurrence description into an iCalendar-style RRULE string, and parses date
 * strings that end in a signed hh:mm offset. toRecurrenceRule stores the parsed JSON and a fresh
 * builder in object-level fields, then the append helpers read those fields in a fixed order. The
 * parts therefore come out as FREQ, INTERVAL, BYMONTHDAY, BYDAY, BYYEARDAY, UNTIL and BYMONTH,
 * each skipped when its key is absent. parseDate is also called directly by CalendarEventIntent
 * for start and end times.
 */
package app.calendar

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

internal object CalendarRecurrence {
    /**
     * Shared working state for one conversion; both are reset at the start of toRecurrenceRule, so
     * the append helpers work only after that call has set them.
     */
    private var recurrenceBuilder: StringBuilder? = null
    private var jsonObject: JSONObject? = null

    @Throws(ParseException::class)
    fun toRecurrenceRule(jsonRecurrence: String): String? {
        val value: String
        try {
            // Only the JSONObject constructor lets a JSONException reach this catch, because the
            // helpers catch their own; null therefore means the text was not a JSON object.
            // Example: {"frequency":"weekly","interval":2,"daysInWeek":[1,3]} yields
            // FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE.
            jsonObject = JSONObject(jsonRecurrence)
            recurrenceBuilder = StringBuilder()
            appendFrequency()
            appendIntervalAndDays()
            appendUntil()
            value = recurrenceBuilder.toString()
            return value
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Indexed by the integers in daysInWeek, so 0 is Sunday and 6 is Saturday.
     */
    private val WEEK_DAYS = arrayOf("SU", "MO", "TU", "WE", "TH", "FR", "SA")

    //frequency appending to recurrence
    private fun appendFrequency() {
        try {
            val recurrenceList = CalendarRecurrence.jsonObject!!.getString("frequency")
            recurrenceBuilder!!.append("FREQ=")
                .append(recurrenceList.uppercase(Locale.ROOT))
        } catch (e: JSONException) {
            val msg = e.message ?: "setFrequency JSONException message null"
            Log.w("VISX_SDK --->", msg)
        }
    }

    //interval and days appending to recurrence
    private fun appendIntervalAndDays() {
        try {

            // interval appending to recurrence
            val recurrenceList = CalendarRecurrence.jsonObject!!.getInt("interval")
            // Checking for existing text keeps a missing frequency from producing a leading
            // semicolon.
            if (recurrenceBuilder!!.toString() != "") {
                recurrenceBuilder!!.append(";")
            }
            recurrenceBuilder!!.append("INTERVAL=").append(recurrenceList)
        } catch (e: JSONException) {
            val msg = e.message ?: "setInterval JSONException message null"
            Log.w("VISX_SDK --->", msg)
        }

        //daysInMonth by comma separated values appending to recurrence
        val daysInMonth = joinIntArray(CalendarRecurrence.jsonObject!!, "daysInMonth", "BYMONTHDAY")
        if (daysInMonth != "") {
            if (recurrenceBuilder!!.toString() != "") {
                recurrenceBuilder!!.append(";")
            }

            recurrenceBuilder!!.append(daysInMonth)
        }
        try {
            // daysInWeek appending to recurrence
            val eventDates = CalendarRecurrence.jsonObject!!.getJSONArray("daysInWeek")
            if (recurrenceBuilder!!.toString() != "") {
                recurrenceBuilder!!.append(";")
            }
            recurrenceBuilder!!.append("BYDAY=")
            for (i in 0 until eventDates.length()) {
                if (i > 0) {
                    recurrenceBuilder!!.append(",")
                }

                val day = eventDates.getInt(i)
                recurrenceBuilder!!.append(if (day < 0 || day > 6) null else WEEK_DAYS[day])
            }
        } catch (e: JSONException) {
        }

        // daysInYear by comma separated values appending to recurrence
        val daysInYear = joinIntArray(CalendarRecurrence.jsonObject!!, "daysInYear", "BYYEARDAY")
        if (daysInYear != "") {
            if (recurrenceBuilder!!.toString() != "") {
                recurrenceBuilder!!.append(";")
            }

            recurrenceBuilder!!.append(daysInYear)
        }
    }

    // until appending to recurrence
    @Throws(ParseException::class)
    private fun appendUntil() {
        try {
            // The expiry goes through parseDate, so it needs the same trailing sign and offset as
            // event times. It is written as local date and time with no zone suffix. A
            // ParseException is not caught here and propagates out of toRecurrenceRule.
            val expires = CalendarRecurrence.jsonObject!!.getString("expires")
            if (recurrenceBuilder!!.toString() != "") {
                recurrenceBuilder!!.append(";")
            }
            recurrenceBuilder!!.append("UNTIL=")
                .append(SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault())
                    .format(parseDate(expires))
                )
        } catch (e: JSONException) {
        }

        //monthsInYear by comma separated values appending to recurrence
        val monthsInYear =
            joinIntArray(CalendarRecurrence.jsonObject!!, "monthsInYear", "BYMONTH")
        // BYMONTH is written here, after UNTIL, so it ends up last in the rule.
        if (monthsInYear != "") {
            if (recurrenceBuilder!!.toString() != "") {
                recurrenceBuilder!!.append(";")
            }

            recurrenceBuilder!!.append(monthsInYear)
        }
    }

    // Returns array of integers in a json object as string with comma separated
    private fun joinIntArray(json: JSONObject, key: String, query: String): String {
        // Returns an empty string when the key is missing or not an array, because getJSONArray
        // throws before the prefix is appended; callers test for that empty result. For [1,15]
        // with query BYMONTHDAY the result is BYMONTHDAY=1,15. An element getInt cannot read stops
        // the list at the entries already written.
        val stringBuilder = StringBuilder()
        try {
            val eventDates = json.getJSONArray(key)
            stringBuilder.append(query).append("=")
            val length = eventDates.length()
            for (i in 0 until length) {
                if (i > 0) {
                    stringBuilder.append(",")
                }

                stringBuilder.append(eventDates.getInt(i))
            }
        } catch (e: JSONException) {
        }

        return stringBuilder.toString()
    }

    @Throws(ParseException::class)
    fun parseDate(input: String): Date {
        var date: Date? = null
        var length = input.length
        // Split positions are fixed. Everything before the sixth-from-last character is the
        // date, that character is the sign, and the last five are the offset. Input shorter than
        // six characters throws StringIndexOutOfBoundsException.
        val dateString = input.substring(0, length - 6)
        val sign = input.get(length - 6)
        val timeZoneString = input.substring(length - 5)

        var date1: Date?

        val iso8601GmtMilSdf = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.getDefault()
        )
        val iso8601GmtSdf = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm",
            Locale.getDefault()
        )
        val iso8601UnFormattedGmtMilSdf = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        )
        val iso8601UnFormattedGmtSdf = SimpleDateFormat(
            "yyyy-MM-dd HH:mm",
            Locale.getDefault()
        )

        val dateFormatArray =
            arrayOf(iso8601GmtMilSdf, iso8601GmtSdf, iso8601UnFormattedGmtMilSdf, iso8601UnFormattedGmtSdf)

        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        // Patterns are tried in order and the first that parses wins: a T separator with seconds,
        // a T without seconds, then the same two with a space. Only the last pattern's
        // ParseException is rethrown, so input that no pattern accepts fails with that exception.
        list@ for (i in dateFormatArray.indices) {
            try {
                date1 = dateFormatArray[i].parse(dateString)
                date = date1
                break@list
            } catch (ex: ParseException) {
                if (i == dateFormatArray.size - 1) throw ex
            }
        }

        if (timeZoneString.contains("+")) {
            date1 = timeFormat.parse(timeZoneString.replace("+", ""))
        }
        else {
            date1 = timeFormat.parse(timeZoneString)
        }

        val calendar1 = Calendar.getInstance()
        if (date != null) {
            calendar1.time = date
        }
        val calendar2 = Calendar.getInstance()
        if (date1 != null) {
            calendar2.time = date1
        }

        // A '+' sign subtracts the offset and any other sign adds it. The hour and minute fields
        // of the offset are applied.
        val mDuration = if ((sign == '+'))
            -1
        else
            1

        // Example: for an input ending in +02:30, mDuration is -1, so two hours and thirty minutes
        // are subtracted from the parsed date.
        calendar1.add(
            Calendar.HOUR_OF_DAY,
            calendar2.get(Calendar.HOUR_OF_DAY) * mDuration
        )
        calendar1.add(Calendar.MINUTE, calendar2.get(Calendar.MINUTE) * mDuration)

        // Adds the default time zone's offset at that time, including daylight saving.
        return Date(calendar1.timeInMillis + calendar1.timeZone.getOffset(calendar1.timeInMillis))
    }
}
