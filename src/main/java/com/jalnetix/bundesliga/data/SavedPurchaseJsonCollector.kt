/*
 * Emits the raw saved purchase JSON for each Preferences snapshot without parsing it. When the key
 * is missing, it substitutes the same empty-items default that SavedPurchaseCollector uses.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class SavedPurchaseJsonCollector<T>(
    private val unsafeFlow: FlowCollector<String>,
    private val datastoreHelper: DatastoreHelper
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val prefs = value as Preferences
        val purchaseOptions = prefs[datastoreHelper.dataKeySavedPurchase] ?: "{\"items\":[]}"
        unsafeFlow.emit(purchaseOptions)
    }
}
