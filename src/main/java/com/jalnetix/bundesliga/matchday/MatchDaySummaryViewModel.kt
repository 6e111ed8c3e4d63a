/*
 * Loads one match-day summary of a challenge from the injected repository and exposes it as
 * LiveData. The id and day must be set before getDataFromBackend is called.
 */
package com.jalnetix.bundesliga.matchday

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.challenge.lineup.ChallengeSectionRepository
import com.jalnetix.bundesliga.App
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The user's summary of one match day of a challenge (the season id names the challenge). */
class MatchDaySummaryViewModel : ViewModel() {
    @Inject
    lateinit var repository: ChallengeSectionRepository

    private val summary = MutableLiveData<MatchDaySummaryResponse>()
    private var seasonId: String? = null
    private var matchDay: Int? = null

    init {
        // The repository is injected here, so App.instance must exist before this view model is
        // built.
        App.instance.component.inject(this)
    }

    fun setSeasonId(id: String?) { seasonId = id }

    fun setMatchDay(day: Int?) { matchDay = day }

    fun getMatchDaySummary(): LiveData<MatchDaySummaryResponse> = summary

    fun getDataFromBackend() {
        // With no id set nothing is loaded. A null matchDay is passed on as is, and a result that
        // is not Success leaves the last summary in place.
        val id = seasonId ?: return
        viewModelScope.launch {
            (repository.getChallengeMatchDaySummary(id, matchDay) as? Success)?.let { summary.value = it.data }
        }
    }
}
