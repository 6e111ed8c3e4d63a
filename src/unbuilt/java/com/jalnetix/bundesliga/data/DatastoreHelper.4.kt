package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.activity2.intOrZero
import app.activity2.longOrZero
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DatastoreHelper {

    inner class AppPushRegistrationIdFlow(private val upstream: Flow<Preferences>): Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(AppCurrentVersionCollector(collector, this@DatastoreHelper))
        }
    }

    /**
     * One value goes downstream for every upstream Preferences snapshot, even when an unrelated
     * key changed, so repeated equal values are expected.
     */
    inner class DismissedPushBannerCountFlow(private val upstream: Flow<Preferences>): Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(DismissedPushBannerCountCollector(collector))
        }

        inner class DismissedPushBannerCountCollector(private val collector: FlowCollector<Int>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // The absent key is passed through intOrZero so the flow stays non-null Int.
                collector.emit(value[dataKeyUserDismissedPushBannerCount].intOrZero())
            }
        }
    }


    private suspend fun pushWithDeepLinkReceivedEditor(preferences: MutablePreferences, pushWithDeepLinkReceived: Boolean?) {
        // Null removes the key instead of storing false, so readers can tell "never set" from an
        // explicit false.
        if (null == pushWithDeepLinkReceived) {
            preferences.remove(dataKeyPushWithDeepLinkReceived)
        } else {
            preferences[dataKeyPushWithDeepLinkReceived] = pushWithDeepLinkReceived
        }
    }

    inner class BaseOnboardingTourCompletedFlow(private val upstream: Flow<Preferences>): Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BaseOnboardingTourCompletedCollector(collector))
        }

        inner class BaseOnboardingTourCompletedCollector(private val collector: FlowCollector<Boolean>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing key reads as false, the same as an explicit false.
                collector.emit(value[dataKeyBaseOnboardingTourCompleted] ?: false)
            }
        }
    }

    inner class UserProfileImageTimestampCacheFlow(private val upstream: Flow<Preferences>): Flow<Long?> {
        override suspend fun collect(collector: FlowCollector<Long?>) {
            upstream.collect(UserProfileImageTimestampCacheCollector(collector))
        }

        inner class UserProfileImageTimestampCacheCollector(private val collector: FlowCollector<Long?>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Unlike the other flows, this one has no default and emits null while the key is
                // absent.
                collector.emit(value[dataKeyUserProfileImageTimestampCache])
            }
        }
    }

    private suspend fun appPushRegistrationIdEditor(preferences: MutablePreferences, pushRegistrationId: String?) {
        // Null, empty and whitespace-only IDs all remove the key, so a blank ID is never stored
        // and reads back as absent.
        if (pushRegistrationId.isNullOrBlank()) {
            preferences.remove(dataKeyAppPushRegistrationId)
        } else {
            preferences[dataKeyAppPushRegistrationId] = pushRegistrationId
        }
    }

    inner class RankingOnboardingDismissedFlow(private val upstream: Flow<Preferences>): Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(RankingOnboardingDismissedCollector(collector))
        }

        inner class RankingOnboardingDismissedCollector(private val collector: FlowCollector<Boolean>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyRankingOnboardingDismissed] ?: false)
            }
        }
    }

    inner class UserDismissedPushBannerTimestampFlow(private val upstream: Flow<Preferences>): Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            upstream.collect(UserDismissedPushBannerTimestampCollector(collector))
        }

        inner class UserDismissedPushBannerTimestampCollector(private val collector: FlowCollector<Long>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // The absent key is passed through longOrZero so the flow stays non-null Long.
                collector.emit(value[dataKeyUserDismissedPushBannerTimestamp].longOrZero())
            }
        }
    }

    /**
     * The value is stored as given with no range check. Like the other editors, it only changes
     * the MutablePreferences passed in.
     */
    private suspend fun rankingSortingOptionEditor(preferences: MutablePreferences, sortingOption: Int) {
        preferences[dataKeyRankingSortingOption] = sortingOption
    }

    inner class LineupOnboardingTourCompletedFlow(private val upstream: Flow<Preferences>): Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(LineupOnboardingTourCompletedCollector(collector))
        }

        inner class LineupOnboardingTourCompletedCollector(private val collector: FlowCollector<Boolean>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[dataKeyLineupOnboardingTourCompleted] ?: false)
            }
        }
    }

}
