/*
 * Fetches the challenge archive once when the view model is created and publishes the repository's
 * LoadResult through archivedChallenges for observers.
 */
package app.lorrotec.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnetix.bundesliga.App
import api.response.ChallengesArchiveResponse
import app.util.LoadResult
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import kotlinx.coroutines.launch

class ChallengesArchiveViewModel(
    private val repository: GeneralSectionRepository,
) : ViewModel() {


    val archivedChallenges = MutableLiveData<LoadResult<ChallengesArchiveResponse>>()

    init {
        App.instance.component.inject(this)

        // Loading starts from init, after injection, so each view model instance delivers one
        // result without the screen calling anything.
        loadArchivedChallenges()
    }

    private fun loadArchivedChallenges() {
        viewModelScope.launch {
            archivedChallenges.value = repository.getChallengesArchive()
        }
    }
}
