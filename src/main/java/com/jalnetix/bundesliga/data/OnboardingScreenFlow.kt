/*
 * Exposes the show-onboarding flag as a Boolean Flow by collecting the Preferences source through
 * an OnboardingScreenCollector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingScreenFlow(
    private val source: Flow<Preferences>,
    private val datastoreHelper: DatastoreHelper,
) : Flow<Boolean> {

    /**
     * Each collect call starts its own collection of source.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(OnboardingScreenCollector(collector, datastoreHelper))
    }

}
