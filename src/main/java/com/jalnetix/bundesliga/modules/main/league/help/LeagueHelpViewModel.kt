/*
 * Given a competition id, loads the leagues list and joins the first league of that competition
 * that still has room. Errors go out as ErrorType and progress as LoadingState. A successful join
 * stores its response and emits START_TEAM_DRAFT.
 */
package com.jalnetix.bundesliga.modules.main.league.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.JoinLeagueResponse
import app.util.Success
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.di.api.game.GameRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

enum class DraftEvent { START_TEAM_DRAFT, MAIN }

enum class LoadingState { VISIBLE, GONE }

enum class ErrorType { TOO_MANY_LEAGUES, TRY_AGAIN }

/** Joins an open league of the chosen competition, then starts the team draft. */
class LeagueHelpViewModel : ViewModel() {

    @Inject lateinit var repository: GameRepository

    init {
        App.instance.component.inject(this)
    }

    private val error = MutableLiveData<ErrorType>()
    private val draftEvent = MutableLiveData<DraftEvent>()
    val progressBarLiveData = MutableLiveData<LoadingState>()
    /**
     * Set only after a successful join with no error code.
     */
    var joinResponse: JoinLeagueResponse? = null
    var competitionId: String? = null
    var isFromMain = false

    fun errorLiveData(): LiveData<ErrorType> = error
    fun draftEventLiveData(): LiveData<DraftEvent> = draftEvent

    fun onCompetitionChosen(competitionId: String?) {
        // A missing id fails at once, with no loading shown.
        if (competitionId == null) {
            error.value = ErrorType.TRY_AGAIN
            return
        }
        this.competitionId = competitionId
        progressBarLiveData.value = LoadingState.VISIBLE
        viewModelScope.launch {
            val leagues = (repository.getLeaguesList(null, null, 0) as? Success)?.data
            val league = (leagues?.recommendedLeaguesList.orEmpty() + leagues?.leaguesList.orEmpty())
                .firstOrNull { it.competitionId == competitionId && it.numberOfManagers < it.numberOfManagersMaximal }
            // No matching league, or a failed join, leaves joined null.
            val joined = league?.let { (repository.joinLeague(it.leagueId) as? Success)?.data }
            // Hidden before any outcome is emitted.
            progressBarLiveData.value = LoadingState.GONE
            when {
                joined == null -> error.value = ErrorType.TRY_AGAIN
                // Any error code at all is reported as TOO_MANY_LEAGUES.
                joined.errorCode != null -> error.value = ErrorType.TOO_MANY_LEAGUES
                else -> {
                    joinResponse = joined
                    draftEvent.value = DraftEvent.START_TEAM_DRAFT
                }
            }
        }
    }
}
