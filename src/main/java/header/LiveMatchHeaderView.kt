/*
 * A list header whose bind call decides from three times whether the match is live. Its minute
 * updates apply only while the match is live.
 */
package header

import android.content.Context
import android.view.Gravity
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnetix.bundesliga.R
import model.LiveMatchData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The live-scores list's header: both clubs with their goals, and the kick-off time before the match or the minute while it runs. */
class LiveMatchHeaderView(context: Context) : LinearLayout(context) {
    private val scoreText = TextView(context)
    private val timeText = TextView(context)
    private var live = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // AbsListView params, as a ListView header needs; the height comes from a dimension.
        layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.live_scores_header_height))
        addView(scoreText)
        addView(timeText)
    }

    fun bind(match: LiveMatchData, start: Calendar, now: Calendar, end: Calendar) {
        scoreText.text = "${match.t1Name.orEmpty()} ${match.t1Goals ?: "-"} : ${match.t2Goals ?: "-"} ${match.t2Name.orEmpty()}"
        // Live includes the exact start and end instants; after the end the time text stays blank.
        live = !now.before(start) && !now.after(end)
        timeText.text = if (now.before(start)) SimpleDateFormat("HH:mm", Locale.getDefault()).format(start.time) else ""
        if (live) setMatchTime(match.currentMinute)
    }

    fun setMatchTime(minute: Int?) {
        // Ignored unless the last bind found the match live; minute 67 shows as 67', null as empty
        // text.
        if (live) timeText.text = minute?.let { "$it'" }.orEmpty()
    }
}
