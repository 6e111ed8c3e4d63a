/*
 * Banner ad contract extending the SDK ad protocol with a view, a banner delegate and a size.
 */
package app.dsp

import android.util.Size
import android.view.View
import com.rtb.sdk.protocols.RTBDSPAdProtocol
import com.rtb.sdk.protocols.RTBDSPBannerDelegate

interface DspBannerAd : RTBDSPAdProtocol {
    fun getBannerView(): View

    fun setAdDelegate(delegate: RTBDSPBannerDelegate)

    fun setBannerSize(size: Size)
}
