package com.jalnetix.bundesliga.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import app.activity2.CrashReporter

class DatastoreHelper(
    private val datastore: DataStore<Preferences>
) {
    val dataKeyToken = stringPreferencesKey("data_key_token")
    private val dataKeyFacebookToken = stringPreferencesKey("data_key_facebook_token")
    private val dataKeyEmail = stringPreferencesKey("data_key_email")
    /**
     * The stored name says "squad" while the property says "competition". Changing the string
     * would orphan values already saved under it.
     */
    private val dataKeyCompetitionPlayerPositionOption =
        stringPreferencesKey("data_key_squad_player_position_sort_option")
    private val dataKeyTransferPlayerFilterOption =
        stringPreferencesKey("data_key_transfer_player_filter_Option")
    val dataKeyTransferMarketSortingOption = stringPreferencesKey("data_key_transfer_market_sort_option")
    private val dataKeyCompetitionPlayerSortingOption =
        stringPreferencesKey("data_key_squad_player_sort_option")
    private val dataKeyZalneRiaSortingOption =
        stringPreferencesKey("data_key_competition_table_sort_option")
    val dataKeyRankingSortingOption = stringPreferencesKey("data_key_ranking_sort_option")
    private val dataKeySelectedChallengeSwitchPlayerSortingOption =
        stringPreferencesKey("data_key_selected_challenge_sort_option")
    val dataKeyCurrentLeagueOld = stringPreferencesKey("data_key_current_competition")

    private val dataKeyLeagueIds = stringPreferencesKey("data_key_competition_ids")
    private val dataKeyActiveLeagueId = intPreferencesKey("data_key_current_competition_id")
    private val dataKeyActiveCompetitionId = intPreferencesKey("data_key_active_competition_id")
    private val dataKeyCurrentLeagueName = stringPreferencesKey("data_key_current_league_name")
    private val dataKeyCurrentLeagueVersion = stringPreferencesKey("data_key_current_league_version")
    private val dataKeyActiveBetaCompetitionId = intPreferencesKey("data_key_active_beta_competition_id")
    private val dataKeyChallengeLiveUpsellingHiddenForMatchDay =
        intPreferencesKey("data_key_challenge_live_upselling_hidden_for_matchday")

    private val dataKeyPlayerStatsOptionOld = stringPreferencesKey("data_key_player_stats_option")
    val dataKeyRankingSortingOptionOld = stringPreferencesKey("data_key_ranking_sorting_option")
    private val dataKeyLineupOnboardingTourData = stringPreferencesKey("data_key_lineup_onboarding_tour_data")

    // Removes stored selections and league data on restart
    suspend fun clearDataOnRestart() {
        // All removals run in one edit, so readers see either the old state or every key gone.
        // Removing a key that was never set does nothing. The login token, Facebook token, email,
        // transfer market sort, upselling match day and onboarding data are not touched here, so
        // they survive a restart.
        datastore.edit { prefs ->
            prefs.remove(dataKeyCompetitionPlayerSortingOption)
            prefs.remove(dataKeyCompetitionPlayerPositionOption)
            prefs.remove(dataKeyZalneRiaSortingOption)
            prefs.remove(dataKeyTransferPlayerFilterOption)
            prefs.remove(dataKeyRankingSortingOption)
            prefs.remove(dataKeySelectedChallengeSwitchPlayerSortingOption)

            prefs.remove(dataKeyLeagueIds)

            // old
            prefs.remove(dataKeyCurrentLeagueOld)
            // The old ranking key differs from the current one only in "sorting" versus "sort", so
            // both must be removed.
            prefs.remove(dataKeyPlayerStatsOptionOld)
            prefs.remove(dataKeyRankingSortingOptionOld)


            prefs.remove(dataKeyCurrentLeagueName)
            prefs.remove(dataKeyCurrentLeagueVersion)

            prefs.remove(dataKeyActiveLeagueId)

            prefs.remove(dataKeyActiveCompetitionId)
            prefs.remove(dataKeyActiveBetaCompetitionId)
        }
    }

    //---------------------------------------------------------- Email & facebook -----------------------------------------

    val facebookToken = datastore.data.map { prefs -> prefs[dataKeyFacebookToken] }

    /**
     * Preferences cannot hold null, so null deletes the key and facebookToken then emits null.
     */
    suspend fun saveFacebookToken(token: String?) {
        datastore.edit { prefs ->
            if(token == null) {
                prefs.remove(dataKeyFacebookToken)
            } else {
                prefs[dataKeyFacebookToken] = token
            }
        }
    }

    val email = datastore.data.map { prefs -> prefs[dataKeyEmail] }

    /**
     * Null deletes the key here too, because Preferences cannot store a null value.
     */
    suspend fun saveEmail(email: String?) {
        datastore.edit { prefs ->
            if(email != null) {
                prefs[dataKeyEmail] = email
            } else {
                prefs.remove(dataKeyEmail)
            }
        }
    }




    //---------------------------------------------------------- pro: Players -----------------------------------------

    val competitionPlayerSortingOptionFlow = datastore.data.catch { e ->
        CrashReporter.e(e)
    }.map { prefs ->
        val value = prefs[dataKeyCompetitionPlayerSortingOption]
        // The catch above logs a read failure and completes this flow without emitting a value.
        // Flows without catch pass the error on to their collector.
        value
    }

    suspend fun saveCompetitionPlayerSortingOption(sortingOption: String) {
        datastore.edit { prefs -> prefs[dataKeyCompetitionPlayerSortingOption] = sortingOption }
    }

    val competitionPlayerPositionOptionFlow = datastore.data.catch { e ->
        CrashReporter.e(e)
    }.map { prefs ->
        val value = prefs[dataKeyCompetitionPlayerPositionOption]
        value
    }

    suspend fun saveCompetitionPlayerPositionOption(selectedOption: String) {
        datastore.edit { prefs -> prefs[dataKeyCompetitionPlayerPositionOption] = selectedOption }
    }

    /**
     * Every emission of datastore.data re-runs map, so this flow emits again when unrelated keys
     * change, even if its own value is the same.
     */
    val transferMarketSorting = datastore.data.map { prefs ->
        val sortingOption = prefs[dataKeyTransferMarketSortingOption]
        sortingOption
    }

    suspend fun saveTransferMarketSorting(sortOption: String) {
        datastore.edit { prefs -> prefs[dataKeyTransferMarketSortingOption] = sortOption }
    }

    val transferPlayerFilter = datastore.data.map { prefs ->
        val sortingOption = prefs[dataKeyTransferPlayerFilterOption]
        sortingOption
    }

     suspend fun saveTransferPlayerFilterOption(selectedOption: String) {
         datastore.edit { prefs -> prefs[dataKeyTransferPlayerFilterOption] = selectedOption }
     }

    //---------------------------------------------------------- Teams -----------------------------------------
    val zalneRiaSortingOption = datastore.data.map { prefs ->
        prefs[dataKeyZalneRiaSortingOption]
    }

    suspend fun saveZalneRiaSortingOption(sortingOption: String) {
        datastore.edit { prefs -> prefs[dataKeyZalneRiaSortingOption] = sortingOption }
    }

    val selectedChallengeSwitchPlayerSortingOption = datastore.data.map { prefs ->
        prefs[dataKeySelectedChallengeSwitchPlayerSortingOption]
    }

    suspend fun saveSelectedChallengeSwitchPlayerSortingOption(sortingOption: String) {
        datastore.edit { prefs -> prefs[dataKeySelectedChallengeSwitchPlayerSortingOption] = sortingOption }
    }


    //---------------------------------------------------------- Ranking -----------------------------------------

    suspend fun saveRankingSortingOption(option: String) {
        datastore.edit { prefs -> prefs[dataKeyRankingSortingOption] = option }
    }

    //---------------------------------------------------------- Challenge Live Upselling -----------------------------------------

    val challengeLiveUpsellingHiddenForMatchDay = datastore.data.map { prefs ->
        val matchDay = prefs[dataKeyChallengeLiveUpsellingHiddenForMatchDay]
        matchDay
    }
    /**
     * Only one match day is kept, and saving another overwrites it. The flow emits null until the
     * first save.
     */
    suspend fun saveChallengeLiveUpsellingHiddenForMatchDay(matchDay: Int) {
        datastore.edit { prefs -> prefs[dataKeyChallengeLiveUpsellingHiddenForMatchDay] = matchDay }
    }

    //---------------------------------------------------------- Squad onboarding  -----------------------------------------
    suspend fun saveSquadOnboardingTutorialData(tutorialData: List<String>) {
        // Entries are joined with commas, so ["intro","bench"] becomes "intro,bench". An entry
        // that itself contains a comma cannot be told apart when the value is split.
        datastore.edit { prefs ->
            val value = tutorialData.joinToString(",")
            prefs[dataKeyLineupOnboardingTourData] = value
        }
    }
}
