/*
 * Callback through which MatchDayAdapter reports the tapped match day.
 */
package adapter

import com.jalnetix.bundesliga.modules.main.challenge.table.overview.model.BestMatchDay

interface MatchDayClickListener {
    fun onMatchDayClicked(day: BestMatchDay?)
}
