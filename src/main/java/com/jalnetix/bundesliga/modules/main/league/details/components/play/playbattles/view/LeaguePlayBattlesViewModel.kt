/*
 * The caller sets the entry and the start position, then calls load. load fetches each battle type
 * in order, one call after another, and publishes the pages as one list. After binding that list,
 * the view calls onStatsListBound to apply the stored position. Each later page change goes
 * through selectPage, which updates the shown battle and the index together.
 */
package com.jalnetix.bundesliga.modules.main.league.details.components.play.playbattles.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.events.DisplaySettingsManager
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.game.GameRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.jalnetix.bundesliga.modules.main.league.details.components.battles.BattleEntry
import com.jalnetix.bundesliga.modules.main.league.details.components.battles.BattleEntryData

/** Loads each battle of the entry from the game server (one page each) and follows the page shown. */
class LeaguePlayBattlesViewModel : ViewModel() {
    @Inject lateinit var repository: GameRepository
    private var entry: BattleEntry? = null
    private var position = 0
    private val pageIndex = MutableLiveData<Int>()
    private val statsList = MutableLiveData<ArrayList<BattleEntryData>>()
    private val entryData = MutableLiveData<BattleEntryData?>()
    private val backgroundDark = MutableLiveData<Boolean>()

    init {
        App.instance.component.inject(this)
    }

    fun setEntry(entry: BattleEntry?) { this.entry = entry }

    fun setPosition(position: Int) { this.position = position }

    fun pageIndex(): LiveData<Int> = pageIndex

    fun statsList(): LiveData<ArrayList<BattleEntryData>> = statsList

    fun entryData(): LiveData<BattleEntryData?> = entryData

    fun backgroundDark(): LiveData<Boolean> = backgroundDark

    fun selectPage(position: Int) {
        this.position = position
        // Null before the list loads or when the position is past its end. Because failed battles
        // are dropped, types [1, 2, 3] with 2 failing give two pages, and position 2 then finds
        // nothing.
        entryData.value = statsList.value?.getOrNull(position)
        pageIndex.value = position
    }

    /**
     * Replays the position stored by setPosition or by the last page change.
     */
    fun onStatsListBound() = selectPage(position)

    fun load() {
        // Set even when no entry is given.
        backgroundDark.value = DisplaySettingsManager.getMode() == DisplaySettingsManager.DisplayMode.DarkMode.type
        val entry = entry ?: return
        viewModelScope.launch {
            // A battle the server can't give is left out of the pages.
            statsList.value = entry.types.mapNotNullTo(ArrayList()) { type ->
                (repository.getBattleDetail(entry.leagueId, type) as? Success)?.data
                    ?.let { BattleEntryData(type, it.name, it.description, it.users) }
            }
        }
    }
}
