/*
 * Turns each Preferences snapshot into the stored display mode type and passes it to the
 * downstream collector.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import app.events.DisplaySettingsManager
import kotlinx.coroutines.flow.FlowCollector

internal class DisplaySettingsCollector<T>(
    private val unsafeFlow: FlowCollector<Int>,
    private val datastoreHelper: DatastoreHelper
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        // A missing key falls back to the dark mode type, so downstream always receives an Int and
        // never null.
        val displaySetting = prefs[datastoreHelper.dataKeyDisplaySettings]
            ?: DisplaySettingsManager.DisplayMode.DarkMode.type

        unsafeFlow.emit(displaySetting)
    }
}
