/*
 * Implements the container callbacks by acting on the AdManager. Orientation changes are sent to
 * the ad's JavaScript and the layout is adjusted, the first size sets adSize, and close and
 * destroy events update the ad state. An interstitial-consumed event only logs a warning.
 */
package app.container

import ad.sdk.AppUtils
import ads.overlay.AdState
import android.provider.Settings
import android.util.Size
import logging.LogCategory
import logging.LogLevel
import logging.Logger
import util.ViewLayoutUtils
import core.AdManager

class ContainerCallbackImpl(val manager: AdManager) : AdRelativeLayout.ContainerCallback {

    override fun onOrientationChanged(orientation: String?) {
        manager.adWebView?.let { webView ->
            val newOrientation = orientation ?: "none"
            // The flag is "0" when the system auto-rotate setting is 1 and "1" otherwise,
            // including when the setting is missing and the default 0 is used.
            val auto = if (Settings.System.getInt(
                    manager.resolveContext().contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION,
                    0
                ) == 1
            ) "0" else "1"
            webView.injectJavascript(
                "mraid.setCurrentAppOrientation('" + newOrientation + "', '" + auto + "');"
            )
        }

        // The layout is adjusted even when no ad WebView exists.
        ViewLayoutUtils.adjustLayout(manager)
    }

    override fun onInterstitialConsumed() {
        Logger.log(
            LogCategory.CONSOLE_REMOTE_LOGGING,
            "VisxAdViewContainerCallbackImpl",
            "InterstitialAlreadyCalled",
            LogLevel.WARNING,
            "interstitialConsumed",
            manager
        )
    }

    override fun onSizeSet(width: Int, height: Int) {
        manager.adSize = Size(width, height)
        ViewLayoutUtils.updateLayout(manager)
    }

    override fun onCloseExpandedAd() {
        val newState = AdState.DEFAULT
        if (manager.adWebView != null) {
            manager.adState = newState
            manager.adWebView?.state = newState
        }
        // Interstitials skip the resume notifications; other ads notify both the tracker and the
        // listener.
        if (!manager.isInterstitial) {
            manager.actionTracker.onAdResumeApplication()
            manager.adListener.onAdResumeApplication()
        }
    }

    override fun onClosed() {
        // The !! throws NullPointerException if the ad WebView is already gone.
        AppUtils.hideKeyboard(manager.context, manager.adWebView!!)
    }

    override fun onDestroy() {
        val newState = AdState.HIDDEN
        // Only interstitials are marked HIDDEN before destroy; the manager is destroyed in every
        // case.
        if (manager.isInterstitial) {
            if (manager.adWebView != null) {
                manager.adState = newState
                manager.adWebView?.state = newState
            }
        }
        manager.destroy()
    }
}
