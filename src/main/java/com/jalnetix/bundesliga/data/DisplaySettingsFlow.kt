/*
 * Exposes the display setting as a Flow<Int>. Every collect call runs the Preferences upstream
 * through a new DisplaySettingsCollector, so each upstream snapshot yields one emitted value.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DisplaySettingsFlow(
    private val upstream: Flow<Preferences>,
    private val datastoreHelper: DatastoreHelper
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            DisplaySettingsCollector(
                unsafeFlow = collector,
                datastoreHelper = datastoreHelper
            )
        )
    }
}
