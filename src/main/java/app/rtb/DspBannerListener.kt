/*
 * Relays events from a DSP banner adapter to the loader's delegate, tagging each one with the
 * adapter name and posting it to mainHandler. Open, close, left-application and failure events are
 * forwarded unchanged. A load is forwarded only when the adapter supplies a banner view and the
 * loader still holds the response stored by AdRequestListener.onSuccess. Otherwise the load
 * becomes a failure with a fixed message. The private companion helpers contain the actual
 * delegate calls, so each posted lambda has a single call to make.
 */
package app.rtb

import android.util.Log
import app.ads.rtb.RtbResponse
import app.dsp.DspBannerAd as RtbBannerAd
import app.timing.Logger
import com.rtb.sdk.protocols.RTBDSPBannerDelegate

class DspBannerListener(private val adLoader: BannerAdLoader) : RTBDSPBannerDelegate {

    /**
     * The debug message names only the adapter, so log lines for close, open and left-application
     * events look the same.
     */
    override fun onAdClosed(adAdapter: RtbBannerAd, adapterName: String) {
        if (Logger.isLoggable(Log.DEBUG)) Logger.log(
            Log.DEBUG, Logger.format(
                adLoader.logger, "for DSP adapter with name: $adapterName"
            )
        )

        adLoader.mainHandler.post {
            deliverClosed(adLoader, adapterName)
        }
    }

    override fun onAdOpened(adAdapter: RtbBannerAd, adapterName: String) {
        if (Logger.isLoggable(Log.DEBUG)) Logger.log(
            Log.DEBUG, Logger.format(
                adLoader.logger, "for DSP adapter with name: $adapterName"
            )
        )

        adLoader.mainHandler.post {
            deliverOpened(adLoader, adapterName)
        }
    }

    override fun onAdLeftApplication(adAdapter: RtbBannerAd, adapterName: String) {
        if (Logger.isLoggable(Log.DEBUG)) Logger.log(
            Log.DEBUG, Logger.format(
                adLoader.logger, "for DSP adapter with name: $adapterName"
            )
        )

        adLoader.mainHandler.post {
            deliverLeftApp(adLoader, adapterName)
        }
    }

    /**
     * Both the adapter's error text and its name reach the delegate.
     */
    override fun onAdFailure(adAdapter: RtbBannerAd, error: String, adapterName: String) {
        if (Logger.isLoggable(Log.DEBUG)) Logger.log(
            Log.DEBUG, Logger.format(
                adLoader.logger, "error: $error - for DSP adapter with name: $adapterName"
            )
        )

        adLoader.mainHandler.post {
            deliverFailed(adLoader, error, adapterName)
        }
    }

    override fun onAdLoaded(adAdapter: RtbBannerAd, adapterName: String) {
        // The adapter must already have built its view. A null view is treated as a failed load.
        val adView = adAdapter.getBannerView()
        // This is read on the calling thread before posting. It is null if no bid succeeded or if
        // the last request failed.
        val response = adLoader.currentResponse

        // Both values must be present. For example, a view with a null response, or a response
        // with a null view, takes the failure branch.
        if (adView != null && response != null) {
            adLoader.mainHandler.post {
                deliverLoaded(adLoader, response, adapterName)
            }

        } else {
            if (Logger.isLoggable(Log.DEBUG)) Logger.log(
                Log.DEBUG, Logger.format(
                    adLoader.logger,
                    "Failed to get the banner ad view from the DSP adapter with name: $adapterName"
                )
            )
            // Like every other callback here, this one is posted to mainHandler. It runs on
            // the main thread whichever thread called onAdLoaded.
            adLoader.mainHandler.post {
                deliverFailed(adLoader, "Failed to get the ad view!", adapterName)
            }
        }
    }

    private companion object {

        /**
         * Here the delegate receives the adapter name, while AdRequestListener's direct path
         * passes the SDK name.
         */
        private fun deliverLoaded(
            adLoader: BannerAdLoader,
            response: RtbResponse,
            adapterName: String,
        ) {
            adLoader.delegate.onAdLoaded(response, adapterName)
        }

        private fun deliverOpened(
            adLoader: BannerAdLoader,
            adapterName: String,
        ) {
            adLoader.delegate.onAdOpened(adapterName)
        }

        /**
         * Shared by adapter-reported failures and the missing-view case in onAdLoaded.
         */
        private fun deliverFailed(
            adLoader: BannerAdLoader,
            error: String,
            adapterName: String,
        ) {
            adLoader.delegate.onAdFailed(error, adapterName)
        }

        private fun deliverLeftApp(
            adLoader: BannerAdLoader,
            adapterName: String,
        ) {
            adLoader.delegate.onAdLeftApplication(adapterName)
        }

        private fun deliverClosed(
            adLoader: BannerAdLoader,
            adapterName: String,
        ) {
            adLoader.delegate.onAdClosed(adapterName)
        }
    }
}
