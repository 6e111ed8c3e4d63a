/*
 * Wipes a preferences edit for logout while carrying a fixed set of values across the wipe. The
 * kept values are read from the helper's flows first, then the edit is cleared, then each value is
 * written back.
 */
package com.jalnetix.bundesliga.data

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

internal class LogoutPreferencesUpdate(
    private val helper: DatastoreHelper
) {
    // Clears all preferences but keeps trial, onboarding, version and purchase state.
    suspend operator fun invoke(preferences: MutablePreferences) {
        // The trial flows may themselves be null, and a null flow, an empty flow and a null first
        // value all fall back to an empty string.
        val trialPeriodShown = helper.trialPeriodShown?.firstOrNull() ?: ""
        val trialExpiryShown = helper.trialExpiryShown?.firstOrNull() ?: ""
        // first() suspends for the first value and throws if the flow ends empty, which stops the
        // update before the clear runs.
        val wasRankingOnboardingDismissed = helper.wasRankingOnboardingDismissedFlow.first()
        val hasBaseOnboardingTourCompleted = helper.hasBaseOnboardingTourCompletedFlow.first()
        val appCurrentVersion = helper.appCurrentVersionFlow.first() ?: ""
        val showOnboardingScreen = helper.showOnboardingScreenFlow.first()
        val savedPurchase = helper.stringSavedPurchases.first() ?: ""

        preferences.clear()

        // Every kept key is written back, so a string key that was absent before logout now holds
        // an empty string.
        preferences[helper.dataKeyTrialPeriodInfoShown] = trialPeriodShown
        preferences[helper.dataKeyTrialExpiredInfoShown] = trialExpiryShown
        preferences[helper.dataKeyRankingOnboardingDismissed] = wasRankingOnboardingDismissed
        preferences[helper.dataKeyBaseOnboardingTourCompleted] = hasBaseOnboardingTourCompleted
        preferences[helper.dataKeyAppCurrentVersion] = appCurrentVersion
        preferences[helper.dataKeyShowOnboardingScreen] = showOnboardingScreen
        preferences[helper.dataKeySavedPurchase] = savedPurchase
    }
}
