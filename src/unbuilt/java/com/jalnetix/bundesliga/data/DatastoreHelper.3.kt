package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.activity2.PurchaseEncryption
import app.model.LinkedStringArrayMapModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class DatastoreHelper {

    private suspend fun savePurchaseJson(
        preferences: MutablePreferences,
        json: String
    ) {
        // If encryption yields null, nothing is written and the stored purchases keep their
        // previous value.
        val encrypted = PurchaseEncryption.encrypt(json) ?: return
        // The current stored list is read first so the new entry is appended to existing ones
        // instead of replacing them.
        val stringData = stringSavedPurchases.first()
        val array = Gson().fromJson(stringData, LinkedStringArrayMapModel::class.java)
        // A local copy lets the null checks below smart-cast. Without a current user or user id,
        // the parsed map is written back unchanged.
        val currentUser = currentUser

        if (currentUser != null) {
            val userId = currentUser.userId

            if (userId != null) {
                var current = array.items[userId]
                // A user's first purchase starts a new list.
                current = current ?: arrayListOf()
                current.add(encrypted)
                array.addItem(userId, current)
            }
        }

        // The whole map is serialized back under one key on every save.
        preferences[dataKeySavedPurchase] = Gson().toJson(array)
    }

    private fun saveProfileImageTimestampCache(
        preferences: MutablePreferences,
        timestamp: Long?
    ) {
        when {
            // Null clears only the stored key. The in-memory profileImageLastUpdateTimestamp keeps
            // its previous value.
            timestamp == null ->
                preferences.remove(dataKeyUserProfileImageTimestampCache)
            else -> {
                profileImageLastUpdateTimestamp = timestamp
                preferences[dataKeyUserProfileImageTimestampCache] = timestamp
            }
        }
    }

    private fun savePubnubSubscriptionKey(preferences: MutablePreferences, key: String?) {
        when {
            // Null removes the key rather than storing a value, so readers see it as absent. The
            // two helpers below follow the same rule.
            key == null ->
                preferences.remove(dataKeyPubnubSubscription)
            else ->
                preferences[dataKeyPubnubSubscription] = key
        }
    }

    private fun saveAppAuthTokenExpiry(preferences: MutablePreferences, tokenExpiry: Long?) {
        when {
            tokenExpiry == null ->
                preferences.remove(dataKeyAppAuthTokenExpiry)
            else ->
                preferences [dataKeyAppAuthTokenExpiry] = tokenExpiry
        }
    }

    private fun saveAppAuthToken(preferences: MutablePreferences, authToken: String?) {
        when {
            authToken == null ->
                preferences.remove(dataKeyAppAuthToken)
            else ->
                preferences [dataKeyAppAuthToken] = authToken
        }
    }

    /**
     * Emits one value for every upstream Preferences emission, even when this key did not change.
     * Emits null when the key is absent.
     */
    inner class LastDailyBonusCollectDateFlow(private val source: Flow<Preferences>) :
        Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(LastDailyBonusCollectDateCollector(collector))
        }

        /**
         * collector to convert a Flow<Preferences> into a more
         * usable Flow<String?>
         * */
        inner class LastDailyBonusCollectDateCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyLastDailyBonusCollectDate])
            }
        }
    }

    inner class TrialExpiredInfoShownFlow(private val source: Flow<Preferences>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(TrialExpiredInfoShownCollector(collector))
        }

        /**
         * collector to convert a Flow<Preferences> into a more
         * usable Flow<String>
         * */
        inner class TrialExpiredInfoShownCollector(private val collector: FlowCollector<String>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // An absent key maps to a default string, so collectors never receive null.
                collector.emit(value[dataKeyTrialExpiredInfoShown] ?: "")
            }
        }
    }

    inner class TrialPeriodInfoShownFlow(private val source: Flow<Preferences>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(TrialPeriodInfoShownCollector(collector))
        }

        /**
         * collector to convert a Flow<Preferences> into a more
         * usable Flow<String?>
         * */
        inner class TrialPeriodInfoShownCollector(private val collector: FlowCollector<String?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyTrialPeriodInfoShown])
            }
        }
    }

    inner class ShowPurchaseExpireDialogFlow(private val source: Flow<Preferences>) :
        Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            source.collect(ShowPurchaseExpireDialogCollector(collector))
        }

        /**
         * collector to convert a Flow<Preferences> into a more
         * usable Flow<Boolean?>
         * */
        inner class ShowPurchaseExpireDialogCollector(private val collector: FlowCollector<Boolean?>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyShowPurchaseExpireDialog])
            }
        }
    }

    /**
     * Unlike the classes above, this has no wrapping Flow. Callers pass it to collect on a
     * Preferences flow themselves.
     */
    inner class AppCurrentVersionCollector(private val collector: FlowCollector<String>) :
            FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(value[dataKeyAppCurrentVersion] ?: "")
        }
    }
}
