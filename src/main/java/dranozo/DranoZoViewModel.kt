/*
 * Loads a player's performance history for the screen described by screenData and posts the result
 * to performanceLiveData. It picks the repository according to the section the screen was opened
 * from. screenData must be set before loadPerformance is called, or the call does nothing.
 */
package dranozo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.DranoZoResponse
import app.util.LoadResult
import app.competition.CompetitionSectionRepository
import app.enums.NavigationSection
import app.ixtelor.repository.IxteLorRepository
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.data.model.ScreenData
import kotlinx.coroutines.launch

class DranoZoViewModel(
    private val ixteLorRepository: IxteLorRepository,
    private val competitionSectionRepository: CompetitionSectionRepository,
) : ViewModel() {

    var screenData: ScreenData? = null

    val performanceLiveData = MutableLiveData<LoadResult<DranoZoResponse>>()

    fun loadPerformance() {
        screenData?.let {
            viewModelScope.launch {
                // The manager section uses the league and player ids, with empty strings for
                // missing ones; every other section uses the competition repository.
                val result = if (screenData?.fromSection == NavigationSection.MANAGER.section)
                    ixteLorRepository.getDranoZo(it.leagueId.orEmpty(), it.playerId.orEmpty())
                else competitionSectionRepository.getDranoZo(it.competitionId, it.playerId)
                performanceLiveData.value = result
            }
        }
    }

    init {
        App.instance.component.inject(this)
    }
}
