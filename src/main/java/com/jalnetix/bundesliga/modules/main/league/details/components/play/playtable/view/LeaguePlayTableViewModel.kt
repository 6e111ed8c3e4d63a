/*
 * Keeps the matchday table and the start index the caller sets before load. load publishes both,
 * and every currentPosition change publishes the table entry at that index.
 */
package com.jalnetix.bundesliga.modules.main.league.details.components.play.playtable.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import leaguetable.MatchDayTable
import ranking.ManagerRanking

/** Holds the matchday table the screen was opened with and the entry of the page shown. */
class LeaguePlayTableViewModel : ViewModel() {
    var matchDayTable: MatchDayTable? = null
    var position = 0
    var currentPosition = 0
        set(value) {
            field = value
            // Reads the field, not the LiveData, so an index past the entries or a null table
            // gives null.
            selectedEntryData.value = matchDayTable?.entries?.getOrNull(value)
        }
    val positionData = MutableLiveData<Int>()
    val matchDayTableData = MutableLiveData<MatchDayTable>()
    val selectedEntryData = MutableLiveData<ManagerRanking>()

    /**
     * matchDayTable and position must be set before this call, or null and 0 are published.
     */
    fun load() {
        matchDayTableData.value = matchDayTable
        currentPosition = position
        positionData.value = position
    }
}
