/*
 * Tracks which competition is selected for this screen and keeps it in step with the competition
 * saved in the datastore. getCompetitionId reads the stored id once and then starts the list
 * request, whose result is posted to competitionsResponseLiveData. setAllCompetitions takes a
 * loaded response, caches its list and resolves the selected entry, first by selectedCompetitionId
 * and then by the stored id. setCompetition changes the selection and saves it back to the
 * datastore.
 */
package app.competition.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.LoadResult
import app.model.CompetitionData
import api.response.AllCompetitionsResponse
import com.jalnetix.bundesliga.data.DatastoreHelper
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CompetitionSectionViewModel(
    private val generalSectionRepository: GeneralSectionRepository,
    private val datastore: DatastoreHelper
) : ViewModel() {
    var selectedCompetitionId: String? = null
    val competitionLiveData = MutableLiveData<CompetitionData?>()

    val competitionsResponseLiveData = MutableLiveData<LoadResult<AllCompetitionsResponse>>()

    val defaultPage = 1
    var competitionList = ArrayList<CompetitionData>()

    fun getCompetitionId() {
        viewModelScope.launch {
            // first() suspends until the flow emits once and then stops collecting, so the stored
            // id is read a single time and later changes are not tracked.
            val currentCompetition = datastore.currentCompetitionFlow.first()
            selectedCompetitionId = currentCompetition?.first
            // The request starts only after selectedCompetitionId is assigned, so a later
            // setAllCompetitions call can match against it.
            getCompetitions()
        }
    }
    fun getCompetitions() {
        viewModelScope.launch {
            competitionsResponseLiveData.value = generalSectionRepository.getCompetitions()
        }
    }

    fun setAllCompetitions(competitionsResponse: AllCompetitionsResponse) {
        viewModelScope.launch {
            this@CompetitionSectionViewModel.competitionList = competitionsResponse.competitions
            // When no entry has the selected id, this posts null and the datastore fallback below
            // runs.
            competitionLiveData.value = competitionList.firstOrNull { it.id == selectedCompetitionId }
            if (competitionLiveData.value != null) {
                return@launch
            }
            // Fall back to the competition stored in the datastore
            for (competition in this@CompetitionSectionViewModel.competitionList) {
                // The datastore flow is read again on each loop pass instead of once before the
                // loop.
                if (competition.id == datastore.currentCompetitionFlow.first()?.first) {
                    competitionLiveData.value = competition
                    return@launch
                }
            }
            // Observers get null when neither the selected id nor the stored id matches any entry.
            competitionLiveData.value = null
        }
    }

    fun setCompetition(competition: CompetitionData) {
        // A null or blank id is ignored: the LiveData is not updated and nothing is saved.
        if(competition.id?.isNotBlank() == true) {
            competitionLiveData.value = competition
            selectedCompetitionId = competition.id
            viewModelScope.launch {
                datastore.saveCurrentCompetition(Triple(competition.id ?: "", competition.name, competition.type))
            }
        }
    }
}
