/*
 * Keeps the full competition list and the search text in separate fields. A change to either one
 * re-runs the filter over the latest full list.
 */
package com.jalnetix.bundesliga.modules.league.chooseCompetition

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Success
import app.model.CompetitionData
import com.jalnetix.bundesliga.di.api.generalSection.GeneralSectionRepository
import kotlinx.coroutines.launch

/** The competitions from the backend, narrowed to those whose name holds the search text. */
class ChooseCompetitionViewModel(private val repository: GeneralSectionRepository) : ViewModel() {
    private var competitions: List<CompetitionData> = emptyList()
    private var searchText = ""
    val competitionsLiveData = MutableLiveData<List<CompetitionData>>()

    fun load() {
        viewModelScope.launch {
            (repository.getCompetitions() as? Success)?.let { competitions = it.data.competitions; publish() }
        }
    }

    fun search(text: String) {
        searchText = text
        publish()
    }

    private fun publish() {
        // The match is a case-insensitive substring test, so "bund" keeps "Bundesliga". Empty
        // search text keeps every competition. A null name counts as empty, so it shows only while
        // the search is empty.
        competitionsLiveData.value = competitions.filter { it.name.orEmpty().contains(searchText, ignoreCase = true) }
    }
}
