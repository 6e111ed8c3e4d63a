package com.jalnetix.bundesliga.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import api.response.UserV4
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Every getter maps the whole preferences flow, so it re-emits on any key change, even when its
 * own value is unchanged.
 */
class DatastoreHelper constructor(
    private val dataStore: DataStore<Preferences>
) : DatastoreHelperInterface {
    /**
     * These key names are what is on disk; renaming one drops the previously saved value.
     */
    private val dataKeyUser = stringPreferencesKey("user")
    private val dataKeyLeagueIds = stringPreferencesKey("currentLeagueIds")
    private val dataKeyIsUserLoggedIn = booleanPreferencesKey("isUserLoggedIn")
    private val dataKeyApiUrlForTesting = stringPreferencesKey("apiUrlForTesting")
    private val dataKeyFilesUrlForTesting = stringPreferencesKey("filesUrlForTesting")
    /**
     * One key per competition, e.g. id "42" gives "calriVikBannerClosed42"; the stored Int is
     * the referrerId passed on save, so closing it in one competition leaves the others unset.
     */
    private fun getDataKeyForCalriVikBannerClosed(currentCompetitionId: String) =
        intPreferencesKey("calriVikBannerClosed$currentCompetitionId")

    private val dataKeyPushWithDeepLinkReceived =
        booleanPreferencesKey("isPushWithDeepLinkReceived")
    private val dataKeyLastDailyBonusCollectDate =
        stringPreferencesKey("lastDailyBonusCollectDate")
    private val dataKeyAppAuthToken = stringPreferencesKey("appAuthToken")

    override fun getUser(): Flow<UserV4?> {
        // The user is stored as a JSON string
        val flow = dataStore.data.map {
            // A missing key passes null to Gson, which yields a null user rather than throwing.
            Gson().fromJson(it[dataKeyUser], UserV4::class.java)
        }
        return flow
    }

    override suspend fun saveUser(user: UserV4?) {
        // Null removes the key, so getUser emits null afterwards.
        if (user == null) {
            dataStore.edit {
                it.remove(dataKeyUser)
            }
        } else {
            val userJson = Gson().toJson(user)
            dataStore.edit {
                it[dataKeyUser] = userJson
            }
        }
    }

    override fun getLeagueIds(): Flow<String?> {
        val flow = dataStore.data.map {
            it[dataKeyLeagueIds]
        }
        return flow
    }

    override suspend fun saveLeagueIds(ids: List<String>) {
        dataStore.edit {
            // Stored as one comma-joined string, e.g. ["12","7"] becomes "12,7"; an empty list
            // stores an empty string instead of removing the key, and ids containing commas cannot
            // be told apart.
            it[dataKeyLeagueIds] = ids.joinToString(",")
        }
    }

    override fun getIsUserLoggedIn(): Flow<Boolean?> {
        val flow = dataStore.data.map {
            it[dataKeyIsUserLoggedIn]
        }
        return flow
    }

    override suspend fun saveIsUserLoggedIn(isUserLoggedIn: Boolean?) {
        if (isUserLoggedIn == null) {
            dataStore.edit {
                it.remove(dataKeyIsUserLoggedIn)
            }
        } else {
            dataStore.edit {
                it[dataKeyIsUserLoggedIn] = isUserLoggedIn
            }
        }
    }

    override fun getApiUrlForTesting(): Flow<String?> {
        val flow = dataStore.data.map {
            it[dataKeyApiUrlForTesting]
        }
        return flow
    }

    override fun getFilesUrlForTesting(): Flow<String?> {
        val flow = dataStore.data.map {
            it[dataKeyFilesUrlForTesting]
        }
        return flow
    }

    /**
     * Reads the same per-competition key that saveCalriVikBannerClosed writes; emits null until
     * a value was saved for that competition.
     */
    override fun rankingUpgradeAccountBannerClosedFlow(currentCompetitionId: String): Flow<Int?> {
        val flow = dataStore.data.map {
            it[getDataKeyForCalriVikBannerClosed(currentCompetitionId)]
        }
        return flow
    }

    override suspend fun saveCalriVikBannerClosed(competitionId: String, referrerId: Int) {
        dataStore.edit {
            it[getDataKeyForCalriVikBannerClosed(competitionId)] = referrerId
        }
    }

    override fun getIsPushWithDeepLinkReceived(): Flow<Boolean> {
        val flow = dataStore.data.map {
            // An absent key reads as false, so this flow never emits null.
            it[dataKeyPushWithDeepLinkReceived] ?: false
        }
        return flow
    }

    override suspend fun savePushWithDeepLinkReceived(pushReceived: Boolean) {
        dataStore.edit {
            it[dataKeyPushWithDeepLinkReceived] = pushReceived
        }
    }

    override fun getLastDailyBonusCollectDate(): Flow<String?> {
        val flow = dataStore.data.map {
            it[dataKeyLastDailyBonusCollectDate]
        }
        return flow
    }

    override suspend fun saveLastDailyBonusCollectDate(lastDailyBonusCollectDate: String?) {
        if (lastDailyBonusCollectDate == null) {
            dataStore.edit {
                it.remove(dataKeyLastDailyBonusCollectDate)
            }
        } else {
            dataStore.edit {
                it[dataKeyLastDailyBonusCollectDate] = lastDailyBonusCollectDate
            }
        }
    }

    override fun getAppAuthToken(): Flow<String?> {
        val flow = dataStore.data.map {
            it[dataKeyAppAuthToken]
        }
        return flow
    }

}
