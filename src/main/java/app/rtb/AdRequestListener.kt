/*
 * Receives the result of a bid request and passes it on through the loader's mainHandler, so the
 * delegate and creative calls run on the main thread. On failure it clears the loader's stored
 * response and reports the error to the delegate. On success it stores the response and looks for
 * a pending bidder whose name equals the winning bidder. A matching bidder renders the creative
 * itself; with no match, the response goes straight to the delegate.
 */
package app.rtb

import android.util.Log
import app.ads.rtb.RtbResponse
import app.dsp.DspBannerAd as RtbBannerAd
import app.bidding.BidListener
import app.timing.Logger
import com.rtb.sdk.protocols.RTBBidderExtraInfo

class AdRequestListener(private val adLoader: BannerAdLoader) : BidListener {

    override fun onFailure(error: String) {
        if (Logger.isLoggable(Log.DEBUG))
            Logger.log(Log.DEBUG, Logger.format(adLoader.logger, "Failure: $error"))

        // DspBannerListener.onAdLoaded reads this field, so after a failure a later adapter load
        // is reported as a failure rather than a load.
        adLoader.currentResponse = null

        adLoader.mainHandler.post {
            deliverError(adLoader, error)
        }
    }

    override fun onSuccess(response: RtbResponse) {
        if (Logger.isLoggable(Log.DEBUG))
            Logger.log(Log.DEBUG, Logger.format(adLoader.logger, "Ad request success!"))

        adLoader.currentResponse = response

        val pendingBidders = adLoader.pendingBidders

        var creativeAd: RtbBannerAd? = null

        if (pendingBidders != null) {
            for (bidder in pendingBidders) {
                // This compares against the response stored just above. The first bidder with an
                // equal name wins, and a null or empty pending list gives no match.
                if (bidder.bidderName == adLoader.currentResponse?.bidder) {
                    creativeAd = bidder
                    break
                }
            }
        }

        // The captured var cannot be smart-cast inside the posted lambda, so it is copied into a
        // val first.
        val matchedAd = creativeAd

        if (matchedAd != null) {
            if (Logger.isLoggable(Log.DEBUG))
                Logger.log(Log.DEBUG, Logger.format(adLoader.logger, "Will pass the ad to ${response.bidder}"))

            // The price macro is filled with the CPM. For example, "...price=${AUCTION_PRICE}"
            // with pricingCpm 1.5 becomes "...price=1.5". A null impressionUrl leaves winUrl null.
            val winUrl = response.impressionUrl?.replace("\${AUCTION_PRICE}", response.pricingCpm.toString())

            adLoader.mainHandler.post {
                renderResponse(matchedAd, response, winUrl)
            }

        } else {
            adLoader.mainHandler.post {
                deliverResponse(adLoader, response)
            }
        }
    }

    private companion object {

        private fun renderResponse(
            creativeAd: RtbBannerAd,
            response: RtbResponse,
            winUrl: String?,
        ) {
            creativeAd.renderCreative(
                response.adCreative,
                RTBBidderExtraInfo(response.clickUrl, winUrl),
            )
        }

        private fun deliverResponse(
            adLoader: BannerAdLoader,
            response: RtbResponse,
        ) {
            // On this path the SDK name is reported as the source, not an adapter name.
            adLoader.delegate.onAdLoaded(response, adLoader.sdkName)
        }

        private fun deliverError(
            adLoader: BannerAdLoader,
            error: String,
        ) {
            adLoader.delegate.onAdFailed(error, adLoader.sdkName)
        }
    }
}
