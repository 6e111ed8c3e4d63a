/*
 * Bridges signal collection to bidding: it wraps the signals map, the configuration and the ad's
 * bidManager in a PendingBidRequest, then runs it or queues it depending on RtbConsentHelper's
 * state.
 */
package ads.callbacks

import com.rtb.sdk.RTBFullscreenAd
import ads.consent.RtbConsentHelper
import loader.PendingBidRequest
import signals.AdConfiguration

class SignalsCallback(
    val ad: RTBFullscreenAd,
    val configuration: AdConfiguration) : (Map<String, String>, MutableList<String?>) -> Unit {
  override fun invoke(result: Map<String, String>, errors: MutableList<String?>) {
    val adLayout = ad.bidManager
    var consentTask = PendingBidRequest(configuration, result, adLayout)
    // Run right away once initialized, otherwise queue until initialization finishes
    synchronized(RtbConsentHelper) {
      if (RtbConsentHelper.initialized) {
        consentTask.invoke()
      } else {
        RtbConsentHelper.pendingCallbacks.add(consentTask)
      }
    }
  }
}
