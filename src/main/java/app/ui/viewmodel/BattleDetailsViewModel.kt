/*
 * Loads battle detail data for one league and stat type and publishes the result through LiveData.
 * Callers set league and battleStats before calling fetchBattleDetails. The repository is injected
 * from the application component at construction.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.LoadResult
import app.model.BattleDetailData
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.BattleStatsData
import com.jalnetix.bundesliga.data.model.LeagueData
import com.jalnetix.bundesliga.di.api.game.GameRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class BattleDetailsViewModel : ViewModel() {

    init {
        App.instance.component.inject(this)
    }

    @Inject
    lateinit var repository: GameRepository
    var league: LeagueData? = null
    var battleStats: BattleStatsData? = null

    val battleDetailsLiveData = MutableLiveData<LoadResult<BattleDetailData>>()

    /**
     * Does nothing if league, its leagueId or battleStats is null. Assigning value directly works
     * because viewModelScope runs on the main dispatcher by default.
     */
    fun fetchBattleDetails() {
        league?.let { league ->
            viewModelScope.launch {
                league.leagueId?.let { leagueId ->
                    battleStats?.let { battleStats ->
                        battleDetailsLiveData.value =
                                repository.getBattleDetail(leagueId, battleStats.type)
                    }
                }
            }
        }
    }
}
