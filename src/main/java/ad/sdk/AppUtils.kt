/*
 * Stateless Android helpers for the ad SDK. They resolve the app's display name, hide the soft
 * keyboard for an ad web view, open landing-page URLs in an external activity and log the outcome
 * remotely, and log exceptions at warning level. Each method takes everything it needs as
 * arguments, so they can be called in any order.
 */
package ad.sdk

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.inputmethod.InputMethodManager
import logging.LogCategory
import logging.LogLevel
import logging.Logger
import manager.AdManager
import webview.AdWebView

internal object AppUtils {

    internal fun getAppName(context: Context?): String? {
        // A labelRes of 0 means no string resource backs the label. This is also the fallback when
        // the context or its application info is null.
        val labelRes: Int = context?.applicationInfo?.labelRes ?: 0

        // With no resource, the raw nonLocalizedLabel is used; otherwise the localized resource
        // string is looked up.
        return if (labelRes == 0) {
            context?.applicationInfo
                ?.nonLocalizedLabel
                .toString()
        } else {
            context?.getString(labelRes)
        }
    }

    internal fun hideKeyboard(context: Context, adWebView: AdWebView) {
        try {
            val inputMethodManager: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                adWebView.windowToken,
                0
            )
        } catch (e: Exception) {
            // Any failure is swallowed and only logged, including the system service not casting
            // to InputMethodManager, so hiding the keyboard never throws.
            Log.d("VISX_SDK --->", "InputMethodManager is null")
        }
    }

    internal fun openUrlInBrowser(
        manager: AdManager,
        url: String,
        fromJs: Boolean
    ): Boolean {
        // Returns true once startActivity accepts the ACTION_VIEW intent, and false if it throws,
        // for example when no activity can handle the URL. When fromJs is set, an extra Mraid log
        // entry is written before the landing-page entry in both outcomes.
        return try {
            val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            manager.context.startActivity(myIntent)

            if (fromJs) {
                Logger.log(
                    LogCategory.REMOTE_LOGGING,
                    "Util",
                    "MraidOpenSuccess Additional info: $url",
                    LogLevel.DEBUG,
                    "canOpenURLInBrowser()",
                    manager
                )
            }
            Logger.log(
                LogCategory.REMOTE_LOGGING,
                "Util",
                "LandingPageSuccess URL: $url",
                LogLevel.DEBUG,
                "canOpenURLInBrowser()",
                manager
            )

            true
        } catch (e: Exception) {
            if (fromJs) {
                Logger.log(
                    LogCategory.REMOTE_LOGGING,
                    "Util",
                    "MraidOpenFailed Additional info: $url Exception: ${Log.getStackTraceString(e)}",
                    LogLevel.INFO,
                    "canOpenURLInBrowser()",
                    manager
                )
            }
            Logger.log(
                LogCategory.REMOTE_LOGGING,
                "Util",
                "LandingPageFailed Additional info: $url Exception: ${Log.getStackTraceString(e)}",
                LogLevel.INFO,
                "canOpenURLInBrowser()",
                manager
            )
            false
        }
    }

    /** Since Lollipop getRunningTasks answers with the caller's own tasks only, which is all the tracker asks for. */
    internal fun isRunningTaskQueryAllowed(mgr: ActivityManager) = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    internal fun logException(e: Exception) {
        Log.w("VISX_SDK --->", e)
    }
}
