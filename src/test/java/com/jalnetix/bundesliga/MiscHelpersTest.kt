/*
 * Checks mapping helpers on fixed inputs: match day rows, player match rows, status icons, the
 * countdown interval and the live match timeline. Dates far in the past or in 2099 keep rows
 * played or coming no matter when the test runs. Only parseTimeRange is fed times relative to now.
 */
package com.jalnetix.bundesliga

import app.util.DranoZoMapper
import app.util.MatchDayMapper
import app.util.MatchTimelineBuilder
import app.fixture.MatchDetailsResponse
import com.google.gson.Gson
import app.util.getPlayerStatusIcon
import app.util.parseTimeRange
import app.model.ManagerProfileMatchDayPerformance
import app.model.PlayerMatchDayPerformance
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MiscHelpersTest {

    @Test
    fun matchDayRowsShowPointsForPlayedDaysAndTheDateForComingOnes() {
        val played = ManagerProfileMatchDayPerformance(3, false, 1400, "2020-01-05T12:00:00Z", true, 0)
        val coming = ManagerProfileMatchDayPerformance(30, false, null, "2099-05-01T12:00:00Z", false, 1)

        // The null entry in the middle is dropped, leaving two rows in input order.
        val rows = MatchDayMapper.mapMatchDays(listOf(played, null, coming))

        assertEquals(2, rows.size)
        val (p, c) = rows
        assertEquals("1400", p.matchDayPointsText)
        assertFalse(p.isMatchDayDateVisible)
        assertTrue(p.colorIndicatorViewVisible)
        assertEquals(App.instance.getColor(R.color.kb4_positive), p.matchDayPointsTextColor)
        assertNull(c.matchDayPointsText)
        assertTrue(c.isMatchDayDateVisible)
        // The coming row shows its date as month and day, "May. 1" for 2099-05-01, and no points.
        assertEquals("May. 1", c.matchDayDateText)
        assertFalse(c.colorIndicatorViewVisible)
    }

    @Test
    fun playerMatchRowsMarkBenchedPlayersAndLeaveComingMatchesOpen() {
        val benched = PlayerMatchDayPerformance(
            matchDayNumber = 5, matchDate = "2020-02-01T12:00:00Z",
            playerStatusDuringMatchDay = 3, teamOneGoals = 2
        )
        val coming = PlayerMatchDayPerformance(matchDayNumber = 6, matchDate = "2099-05-01T12:00:00Z")

        // The first input has a past date and status 3; the second has only a future date, so both
        // its minutes and points read as a dash.
        val (b, c) = DranoZoMapper.mapPlayerPerformances(listOf(benched, coming))

        assertEquals("0", b.minutesPlayed)
        assertEquals("0", b.points)
        assertTrue(b.scoreVisible)
        assertFalse(b.dateVisible)
        assertEquals(1f, b.leftTeamAlpha)
        assertEquals("-", c.minutesPlayed)
        assertEquals("-", c.points)
        assertTrue(c.dateVisible)
        assertEquals("May. 1", c.dateText)
        assertEquals(0.3f, c.rightTeamAlpha)
    }

    @Test
    fun playerStatusMapsToItsIconWithLineupOutlineAndFitFallback() {
        assertEquals(R.drawable.ic_injured, getPlayerStatusIcon(1))
        assertEquals(R.drawable.ic_injured_green_outline, getPlayerStatusIcon(1, isForLineUp = true))
        assertEquals(R.drawable.icon_fit, getPlayerStatusIcon(0, includeFitIcon = true))
        assertNull(getPlayerStatusIcon(null))
    }

    @Test
    fun matchCountdownTicksByMinuteThenBySecondAndOnlyWithinTwoDays() {
        // Builds a UTC time stamp with a literal Z, s seconds from now, in the form parseTimeRange
        // reads.
        fun inSeconds(s: Long) = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
            .withZone(ZoneOffset.UTC).format(Instant.now().plusSeconds(s))

        // 5400 s is 90 minutes ahead and ticks each minute; the millis left may fall up to 10 s
        // short, since formatting drops the fraction of a second and time passes before parsing.
        val (interval, left) = parseTimeRange(inSeconds(5400))!!
        assertEquals(60000L, interval)
        assertTrue(left in 5_390_000L..5_400_000L)
        assertEquals(1000L, parseTimeRange(inSeconds(60))!!.first)
        // Three days ahead lies outside the two-day window, so no countdown is returned.
        assertNull(parseTimeRange(inSeconds(3 * 24 * 3600)))
        assertNull(parseTimeRange("not a date"))
    }

    @Test
    fun liveTimelineKeepsPlayerEventsAndPeriodMarkersAndDropsTheRest() {
        // Five raw entries: the first and last carry ke 10 and 11, the second nests a rev entry,
        // and of the two with ke 4 only the first has pn and pi.
        val details = Gson().fromJson(
            """{"t1":"7","events":[
              {"ke":10,"mt":0,"tid":"7"},
              {"ke":1,"pn":"Muller","mt":12,"tid":"7","pi":"p1","rev":{"ke":3,"pn":"Kane","mt":12,"tid":"7"}},
              {"ke":4,"pn":"Ruiz","mt":30,"tid":"9","pi":"p2"},
              {"ke":4,"mt":31,"tid":"9"},
              {"ke":11,"mt":45,"tid":"7"}]}""",
            MatchDetailsResponse::class.java
        )

        // Of the five entries four become items; the goal is the one with a rev entry, hence
        // hasRelatedEvent.
        val timeline = MatchTimelineBuilder.buildTimeline(true, details)

        assertEquals(listOf(2, 1, 1), listOf(timeline.minuteEventsCount, timeline.goalEventsCount, timeline.regularEventsCount))
        assertEquals(4, timeline.events.size)
        val (kickoff, goal, card, halfTime) = timeline.events
        assertEquals(R.drawable.ic_fixture_event_whistle, kickoff.matchMinutes!!.iconRes)
        // With true passed to buildTimeline, the closing marker reports isLive and the opening one
        // does not.
        assertFalse(kickoff.matchMinutes!!.isLive)
        assertTrue(goal.event!!.isPositive && goal.event!!.hasRelatedEvent)
        assertEquals(1, goal.event!!.layoutType)
        assertEquals(R.color.kb4_alert, goal.event!!.textColor)
        assertEquals(2, card.event!!.layoutType)
        assertFalse(card.event!!.isPositive)
        assertEquals(R.drawable.ic_fixture_event_halftime, halfTime.matchMinutes!!.iconRes)
        assertTrue(halfTime.matchMinutes!!.isLive)
    }
}
