/*
 * Builds and launches a system calendar insert screen for one event as soon as the object is
 * constructed, because the init block calls insertEvent directly. Text fields are added only when
 * non-empty. Times go through CalendarRecurrence.parseDate, status and transparency words map to
 * CalendarContract constants, and a JSON recurrence becomes an RRULE. A missing start time, an
 * unparsable date or no app able to handle the intent ends the method with a log entry, and no
 * activity is started.
 */
package app.calendar

import android.content.Intent
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import java.text.ParseException
import logging.LogCategory
import logging.LogLevel
import logging.Logger
import manager.AdManager

class CalendarEventIntent(
    private val manager: AdManager,
    eventID: String,
    private val description: String,
    private val location: String,
    private val summary: String,
    private val start: String,
    private val end: String,
    private val status: String,
    private val transparency: String,
    private val recurrence: String,
    private val reminder: String
) {

    init {
        // eventID is not used
        insertEvent()
   }

    private fun insertEvent() {
        val insertIntent = Intent(Intent.ACTION_INSERT)
        insertIntent.data = CalendarContract.Events.CONTENT_URI

        val packageManager = manager.activity.packageManager
        // Everything below runs only when some activity handles ACTION_INSERT on the events URI;
        // otherwise only a remote log entry is written.
        if (insertIntent.resolveActivity(packageManager) != null) {
            if (location.isNotEmpty()) {
                insertIntent.putExtra(Events.EVENT_LOCATION, location)
            }
            if (summary.isNotEmpty()) {
                insertIntent.putExtra(Events.TITLE, summary)
            }
            if (description.isNotEmpty()) {
                insertIntent.putExtra(Events.DESCRIPTION, description)
            }
            // The start time is required: an empty value, or one parseDate rejects, returns before
            // startActivity. An empty end time is simply left out.
            if (start.isNotEmpty()) {
                try {
                    insertIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, CalendarRecurrence.parseDate(start).time)
                } catch (e: ParseException) {
                    manager.webView?.log("Date format for start time is invalid.","createCalendarEvent")
                    Logger.log(LogCategory.REMOTE_LOGGING, TAG, "MraidCreateCalenderFailed Date format for start time is invalid.", LogLevel.INFO, "initCalendarEvent", manager)
                    return
                }
            } else {
                Logger.log(LogCategory.REMOTE_LOGGING, TAG, "MraidCreateCalenderFailed Start time null or empty", LogLevel.INFO, "initCalendarEvent", manager)
                return
            }

            if (end.isNotEmpty()) {
                try {
                    insertIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, CalendarRecurrence.parseDate(end).time)
                } catch (e: ParseException) {
                    manager.webView?.log("Date format for end time is invalid.","createCalendarEvent")
                    Logger.log(LogCategory.REMOTE_LOGGING, TAG, "MraidCreateCalenderFailed Date format for end time is invalid.", LogLevel.INFO, "initCalendarEvent", manager)
                    return
                }
            }
            // Only the words tentative, confirmed and cancelled set a status; pending and any
            // other value leave Events.STATUS unset.
            if (status.isNotEmpty() && status != "pending") {
                if (status == "tentative") {
                    insertIntent.putExtra(Events.STATUS, Events.STATUS_TENTATIVE)
                } else if (status == "confirmed") {
                    insertIntent.putExtra(Events.STATUS, Events.STATUS_CONFIRMED)
                } else if (status == "cancelled") {
                    insertIntent.putExtra(Events.STATUS, Events.STATUS_CANCELED)
                }
            }

            if (transparency.isNotEmpty()) {
                // Only transparent maps to AVAILABILITY_FREE; any other value adds no availability
                // extra.
                if (transparency == "transparent") {
                    insertIntent.putExtra(
                        Events.AVAILABILITY,
                        Events.AVAILABILITY_FREE
                    )
                }
            }

            // In the shown converter a ParseException can only come from the recurrence's expires
            // date, which is why the message names that date; text that is not a JSON object makes
            // toRecurrenceRule return null instead.
            if (recurrence.isNotEmpty()) {
                try {
                    insertIntent.putExtra(Events.RRULE, CalendarRecurrence.toRecurrenceRule(recurrence))
                } catch (e: ParseException) {
                    manager.webView?.log("Date format for recurrence expiration date is invalid.","createCalendarEvent")
                    Logger.log(LogCategory.REMOTE_LOGGING, TAG, "MraidCreateCalenderFailed Date format for recurrence expiration date is invalid.", LogLevel.INFO, "initCalendarEvent", manager)
                    return
                }
            }

            // Each failure path above returns before this point, so the calendar screen opens only
            // with a valid start time.
            manager.activity.startActivity(insertIntent)
        }
        else {
            Logger.log(LogCategory.REMOTE_LOGGING, TAG, "MraidCreateCalenderFailed Calendar Application NOT found on device!", LogLevel.INFO, "initCalendarEvent", manager)
        }
    }

    companion object {
        private const val TAG = "CalendarHandler"
    }

}
