package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.activity2.intOrZero
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DatastoreHelper {

    /**
     * The strings are the persisted key names; renaming one orphans the stored value.
     */
    val dataKeyCurrentLeague = stringPreferencesKey("currentLeague")
    private val dataKeyCurrentCompetitionId = stringPreferencesKey("competitionId")
    private val dataKeyCurrentCompetitionName = stringPreferencesKey("competitionName")
    private val dataKeyCurrentCompetitionType = intPreferencesKey("competitionType")
    private val dataKeyLeagueIds = stringPreferencesKey("leagueIds")
    private val dataKeyCompetitionPlayerSortingOption = stringPreferencesKey("cPSortOp")
    private val dataKeyShouldShowAppRating = booleanPreferencesKey("shouldShowAppRating")

    /**
     * Each collect subscribes upstream anew and emits one list per Preferences emission, repeats
     * included.
     */
    inner class LeagueIdsFlow(private val upstream: Flow<Preferences>) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            upstream.collect(LeagueIdsCollector(collector))
        }

        inner class LeagueIdsCollector(private val downstream: FlowCollector<List<String>>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val leagueIds = value[dataKeyLeagueIds].orEmpty()
                // A blank stored value gives an empty list; splitting an empty string would give
                // one empty ID. "a,b" becomes ["a","b"], and spaces are kept.
                downstream.emit(if (leagueIds.isNotBlank()) leagueIds.split(",") else emptyList())
            }
        }
    }

    inner class CurrentLeagueFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(CurrentLeagueCollector(collector))
        }

        inner class CurrentLeagueCollector(private val downstream: FlowCollector<String?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Null when no league has been stored.
                downstream.emit(value[dataKeyCurrentLeague])
            }
        }
    }

    inner class CurrentCompetitionSelectionFlow(private val upstream: Flow<Preferences>) : Flow<Triple<String, String, Int>?> {
        override suspend fun collect(collector: FlowCollector<Triple<String, String, Int>?>) {
            upstream.collect(CurrentCompetitionSelectionCollector(collector))
        }

        inner class CurrentCompetitionSelectionCollector(private val downstream: FlowCollector<Triple<String, String, Int>?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Emits null while no competition ID is stored. A stored ID with a missing name
                // pairs it with "".
                downstream.emit(
                    value[dataKeyCurrentCompetitionId]?.let { id ->
                        Triple(
                            id,
                            value[dataKeyCurrentCompetitionName].orEmpty(),
                            value[dataKeyCurrentCompetitionType].intOrZero()
                        )
                    }
                )
            }
        }
    }

    inner class CompetitionPlayerSortingOptionSaver(private val sortingOption: String?) {
        suspend operator fun invoke(preferences: MutablePreferences) {
            // Null deletes the key, so later reads see no stored option.
            if (null == sortingOption) {
                preferences.remove(dataKeyCompetitionPlayerSortingOption)
            } else {
                preferences[dataKeyCompetitionPlayerSortingOption] = sortingOption
            }
        }
    }

    inner class AppRatingFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(AppRatingCollector(collector))
        }

        inner class AppRatingCollector(private val downstream: FlowCollector<Boolean>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing key reads as false.
                downstream.emit(value[dataKeyShouldShowAppRating] == true)
            }

        }

    }

}
