/*
 * Standalone helpers for haptic feedback, a user's membership tier, competition lookup, the
 * trial-screen decision, soft keyboard control, a network check and opening URLs. None keeps state
 * between calls. Some reach system services through the App singleton, and getTrialData reads the
 * trial shown-markers from the data store.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import api.response.UserV4
import app.enums.FeatureFlag2
import app.enums.MembershipTier
import app.model.CompetitionConfiguration
import com.jalnetix.bundesliga.App
import com.jalnetix.bundesliga.ui.webView.WebActivity
import kotlinx.coroutines.flow.first

fun vibrate(milliseconds: Long = 50) {
    // From Android S the vibrator comes from VibratorManager, and older versions use the
    // deprecated VIBRATOR_SERVICE, hence the suppression. A failed cast leaves it null and nothing
    // vibrates.
    @Suppress("DEPRECATION")
    val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = App.instance.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
        vibratorManager?.defaultVibrator
    } else {
        App.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    if (vibrator != null) {
        // Stops any vibration still running, so the new one replaces it.
        vibrator.cancel()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val effect =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    // On Q and later a fixed amplitude of 2 is passed instead of the default, and
                    // below O the plain millisecond overload is used.
                    VibrationEffect.createOneShot(milliseconds, 2)
                else VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE)
            vibrator.vibrate(effect)
        } else vibrator.vibrate(milliseconds)
    }
}

fun getUserType(currentUser: UserV4?): Int {
    return when {
        // MEMBER is tested before PRO, so a user holding both flags counts as MEMBER, and a null
        // user or null perms falls through to AMATEUR.
        currentUser?.perms?.contains(FeatureFlag2.STATUS_MEMBER.flag) == true -> MembershipTier.MEMBER.type
        currentUser?.perms?.contains(FeatureFlag2.STATUS_PRO.flag) == true -> MembershipTier.PRO.type
        else -> return MembershipTier.AMATEUR.type
    }
}

/**
 * Returns the first configuration with an equal id, and a null argument only matches a
 * configuration whose id is null.
 */
fun findCompetition(competition: String?): CompetitionConfiguration? =
    App.instance.competitionConfigurations.find { it.competitionId == competition }


// Returns (expired, trial duration, background url) while the matching trial screen is not yet marked as shown for the user.
suspend fun getTrialData(user: UserV4): Triple<Boolean, Int?, String?>? {
    if (user.trialExpiry == null) return null

    val daysLeft = daysUntil(user.trialExpiry ?: "").intOrZero()
    val dataStore = App.instance.component.datastoreHelper()
    val trialPeriodShown = dataStore.trialPeriodShown?.first()
    val trialExpiryShown = dataStore.trialExpiryShown?.first()

    // This is a case-sensitive substring test on the stored marker, and a user without an id is
    // checked against a fixed fallback string.
    val containsTrialStarted =
        trialPeriodShown?.contains(user.userId ?: "!#$%&", false) == true
    val containsTrialEnded =
        trialExpiryShown?.contains(user.userId ?: "!#$%&", false) == true

    // Zero days left gives null, as does a case whose marker is already stored. Example: 3 days
    // left and no start marker returns (false, duration, start url).
    return when {
        daysLeft > 0 && !containsTrialStarted -> Triple(
            false,
            user.trialDuration,
            user.trialStartBackgroundUrl,
        )

        daysLeft < 0 && !containsTrialEnded -> Triple(
            true,
            user.trialDuration,
            user.trialExpiredBackgroundUrl,
        )

        else -> null
    }
}


fun hideKeyboard(view: View) {
    (view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
        view.windowToken, 0
    )
    view.clearFocus()
}

/**
 * Returns false when there is no active network or its capabilities are unavailable; otherwise
 * only the INTERNET capability decides.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork ?: return false
    val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
    return activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun openUrl(
    context: Context, url: String, title: String? = "", openInWebView: Boolean = true
) {
    // With openInWebView true the page opens in WebActivity under the given title; otherwise an
    // ACTION_VIEW intent lets the system pick a handler.
    context.startActivity(
        if (openInWebView) WebActivity.createIntent(
            context,
            title,
            url
        ) else Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        })
}

fun showKeyboard(view: View) {
    (view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
        view, InputMethodManager.SHOW_IMPLICIT
    )
    view.requestFocus()
}
