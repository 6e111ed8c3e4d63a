/*
 * Defines what happens when a rendered ad's impression window has expired. The Runnable from
 * createExpirationRunnable defers reportExpiredAd, which logs the expiry and reports a loading
 * failure with code 501 through the manager's action tracker.
 */
package ad.sdk

import logging.LogCategory
import logging.LogLevel
import logging.Logger
import manager.AdManager
import tracking.InternalActionTracker

internal object ExpirationTimeoutUtil {

    internal var expirationCounter = -1

    internal fun createExpirationRunnable(
        internalActionTracker: InternalActionTracker,
        manager: AdManager
    ): Runnable = Runnable { reportExpiredAd(internalActionTracker, manager) }

    internal fun reportExpiredAd(
        internalActionTracker: InternalActionTracker,
        manager: AdManager
    ) {
        // Nothing is logged or reported unless the tracker is enabled, so with a disabled tracker
        // the runnable does nothing.
        if (internalActionTracker.enabled) {
            Logger.log(
                LogCategory.CONSOLE_REMOTE_LOGGING,
                "ExpirationTimeoutUtil",
                "AdViewHasExpired",
                LogLevel.NOTICE,
                "startExpirationTimeout",
                manager
            )
            manager.actionTracker.onAdLoadingFailed(
                manager,
                "VIS.X: Ad has been rendered but impression is already expired. Please make sure to display called ads within expiration timeout. Get in touch with YOC additional support.",
                501,
                true
            )
        }
    }
}
