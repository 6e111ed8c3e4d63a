/*
 * Forwards the show-onboarding flag from each Preferences snapshot downstream, one Boolean per
 * snapshot.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class OnboardingScreenCollector(
    private val collector: FlowCollector<Boolean>,
    private val datastoreHelper: DatastoreHelper,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Defaults to true when unset, unlike the logged-in flag, which defaults to false.
        val onboardingScreen = value[datastoreHelper.dataKeyShowOnboardingScreen] ?: true
        collector.emit(onboardingScreen)
    }

}
