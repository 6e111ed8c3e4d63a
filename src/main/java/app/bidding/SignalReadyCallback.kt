package app.bidding

import app.config.BannerConfiguration
import com.rtb.sdk.BannerSize

/**
 * Queued until consent and the advertising id are known; then sends the banner's bid request with
 * the collected DSP signals.
 */
class SignalReadyCallback(
    private val config: BannerConfiguration,
    private val adSize: BannerSize,
    private val signals: Map<*, *>,
    private val bidManager: BidManager,
) : () -> Unit {
    override fun invoke() {
        bidManager.requestBid(config, adSize, signals)
    }
}
