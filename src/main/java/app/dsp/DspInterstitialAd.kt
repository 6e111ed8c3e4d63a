/*
 * Interstitial ad contract adding an interstitial delegate and a Boolean-returning show on an
 * Activity.
 */
package app.dsp

import android.app.Activity
import com.rtb.sdk.protocols.RTBDSPAdProtocol
import com.rtb.sdk.protocols.RTBDSPInterstitialDelegate

interface DspInterstitialAd : RTBDSPAdProtocol {
    fun setAdDelegate(delegate: RTBDSPInterstitialDelegate)

    fun show(activity: Activity): Boolean
}
