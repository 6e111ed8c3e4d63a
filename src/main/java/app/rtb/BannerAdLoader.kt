/*
 * Holds the shared state for one banner load: the delegate that receives results, the latest bid
 * response, the bidders waiting to be matched and a main-thread Handler. Building it also creates
 * a BidManager wired to an AdRequestListener and a DspBannerListener. Both point back at this
 * loader and read and write its fields.
 */
package app.rtb

import android.os.Handler
import android.os.Looper
import app.ads.rtb.RtbResponse
import app.dsp.DspBannerAd as RtbBannerAd
import app.bidding.BidManager
import app.config.SignalCollector
import app.timing.Tagged
import com.rtb.sdk.RTBBannerView

class BannerAdLoader(

    delegate: RTBBannerView.LoaderDelegate,
) {

    val delegate: BannerAdLoaderDelegate = delegate

    val logger: Tagged = Tagged(::getLogTag)

    val sdkName: String = "Northwind"

    /**
     * AdRequestListener writes this field and DspBannerListener.onAdLoaded reads it.
     */
    var currentResponse: RtbResponse? = null

    var pendingBidders: MutableList<RtbBannerAd>? = null

    val bidManager: BidManager = BidManager().apply {
        // Inside apply, `this` is the BidManager, so the loader must be named explicitly.
        setListener(AdRequestListener(this@BannerAdLoader))
    }

    val signalCollector: SignalCollector = SignalCollector()

    /**
     * Every result the listeners deliver is posted through this handler, so it reaches the
     * delegate on the main thread.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    val bannerListener: DspBannerListener = DspBannerListener(this)

    private companion object {

        private fun getLogTag(): String = "RTBAdLoader"
    }
}
