package tracking

import manager.AdManager

/**
 * Relays an ad's loading failures to the publisher's listener while the ad is live. A final
 * failure ends the ad, so the tracker reports nothing after it.
 */
class InternalActionTracker(private val listener: Listener?) {

    interface Listener {
        fun onAdLoadingFailed(manager: AdManager, message: String, errorCode: Int, isFinal: Boolean)
    }

    var enabled: Boolean = true
        private set

    fun onAdLoadingFailed(manager: AdManager, message: String, errorCode: Int, isFinal: Boolean) {
        if (!enabled) return
        if (isFinal) enabled = false
        listener?.onAdLoadingFailed(manager, message, errorCode, isFinal)
    }
}
