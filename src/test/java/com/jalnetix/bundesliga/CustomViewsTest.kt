/*
 * Builds the app's custom views directly under a themed context, sets their inputs, and checks
 * what they show or report. Countdowns are driven by advancing the main looper's clock, charts and
 * the progress circle by reading sizes they compute, and tappable views by calling performClick
 * and capturing what their callbacks receive. Each test makes its own view, and no state is shared
 * between tests.
 */
package com.jalnetix.bundesliga

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.jalnetix.bundesliga.data.model.LeagueMatchDayStatsData
import com.jalnetix.bundesliga.data.model.ManagerProfileUserDayModel
import com.jalnetix.bundesliga.modules.main.achievements.view.AchievementFlagView
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleTextView
import com.jalnetix.bundesliga.ui.customView.LMDCircleProgressBar
import com.jalnetix.bundesliga.ui.livematch2.listener.CounterTimerListener
import com.jalnetix.bundesliga.ui.livematch2.widget.TeamCenterCounterHeaderView
import com.jalnetix.bundesliga.ui.managerProfile.graphs.HorizontalBarChart
import java.time.Duration
import models.AchievementData
import com.jalnetix.bundesliga.ui.managerProfile.graphs.MatchDayBarView
import app.model.TeamCenterPlayer
import ui.pitch.PlayerPitchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {

    /**
     * Wrapping the application context in AppTheme lets the views resolve theme attributes while
     * they inflate.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    @Test
    fun counterHeaderCountsDownEachSecondAndTellsItsListenerWhenTimeRunsOut() {
        val view = TeamCenterCounterHeaderView(context, null)
        var finished = 0
        view.setTimerListener(object : CounterTimerListener {
            override fun onTimerFinished() { finished++ }
        })
        // 62,500 ms is 1 minute and 2.5 seconds.
        view.setCountdown(62_500L)

        // After one second, 61.5 seconds remain, shown as 01 minutes and 01 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("01", view.findViewById<TextView>(R.id.minutes_text_view).text.toString())
        assertEquals("01", view.findViewById<TextView>(R.id.seconds_text_view).text.toString())
        assertEquals(0, finished)

        // 62 more seconds bring the total to 63, past the 62.5-second countdown, so the listener
        // fires exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62))
        assertEquals(1, finished)
    }

    @Test
    fun collapsibleTextShowsTheTextItsLayoutGivesIt() {
        // The text is given as a layout attribute, the way an XML layout would pass it.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.collapsibleText, "Office league, Fridays only").build()
        val view = CollapsibleTextView(context, attrs)
        assertEquals("Office league, Fridays only", view.findViewById<TextView>(R.id.collapsible_text).text.toString())
    }

    @Test
    fun placementChartScalesEachDaysBarToTheBestDay() {
        val chart = HorizontalBarChart(context, Robolectric.buildAttributeSet().build())
        val day = { number: Int, points: Int ->
            ManagerProfileUserDayModel(number, Gson().fromJson("{\"dayPoints\":$points}", LeagueMatchDayStatsData::class.java))
        }
        // 200 is the widest bar, given to the best day: 800 points maps to 200, 400 to 400 / 800 ×
        // 200 = 100, and 0 to 0.
        chart.drawPlacements(listOf(day(1, 400), day(2, 800), day(3, 0)), 200)

        val container = chart.findViewById<LinearLayout>(R.id.chart_container)
        // Each MatchDayBarView's second child is its bar, and the width set in its layout params
        // is what gets compared.
        val barWidths = (0 until container.childCount).map {
            ((container.getChildAt(it) as MatchDayBarView).getChildAt(1)).layoutParams.width
        }
        assertEquals(listOf(100, 200, 0), barWidths)
    }

    @Test
    fun achievementFlagShowsTheNamesLastPartAndReportsTapsWithItsAchievement() {
        val flag = AchievementFlagView(context, null)
        // The name's last part after "/" is expected with its trailing space trimmed off.
        val achievement = AchievementData(
            type = app.model.AchievementData.AchievementType.Goals,
            attrs = achievement.AchievementAttrs("Season / Top Scorer ")
        )
        var tapped: AchievementData? = null
        flag.bindAchievement(achievement) { tapped = it }

        assertEquals("Top Scorer", flag.findViewById<TextView>(R.id.achievement_name).text.toString())
        flag.findViewById<android.view.View>(R.id.flag_image).performClick()
        // The callback must receive the same instance that was bound, not a copy.
        assertSame(achievement, tapped)
    }

    @Test
    fun pitchPlayerReportsATapWithThePlayersId() {
        val player = TeamCenterPlayer(id = "p7", name = "Keeper", points = 12, teamId = "t1", lineupOrder = 1,
            matchId = "m1", keyEvents = null, position = 1)
        val view = PlayerPitchView(context)
        var clickedId: String? = null
        // The lambda in the fourth argument receives the id of the tapped player.
        view.bind(player, true, false, { clickedId = it }, false)

        // The view's first child takes the tap.
        view.getChildAt(0).performClick()
        assertEquals("p7", clickedId)
    }

    @Test
    fun circleProgressBarFillingItsParentSizesItsCircleToTheSpaceItGets() {
        val parent = FrameLayout(context)
        val bar = LMDCircleProgressBar(context, null)
        parent.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Measuring and laying out the parent at exactly 200 px each way gives the MATCH_PARENT
        // bar a 200 × 200 area.
        val exactly200 = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)
        parent.measure(exactly200, exactly200)
        parent.layout(0, 0, 200, 200)

        // 200 px less the 20 px bar, halved, less the bar again, plus one
        assertEquals(71, bar.circleRadius)
    }
}
