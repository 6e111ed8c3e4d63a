/*
 * Handles a failure in a preferences flow by passing the throwable to CrashReporter.e and emitting
 * nothing to the given collector.
 */
package com.jalnetix.bundesliga.data

import app.util.CrashReporter
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PubnubSubscriptionErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Preferences>,
        error: Throwable
    ) {
        CrashReporter.e(error)
    }
}
