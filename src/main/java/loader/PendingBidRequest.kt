package loader

import app.bidding.BidManager
import signals.AdConfiguration

/**
 * Queued until consent and the advertising id are known; then sends the fullscreen ad's bid
 * request with the collected DSP signals.
 */
class PendingBidRequest(
    private val configuration: AdConfiguration,
    private val signals: Map<String, String>,
    private val bidManager: BidManager,
) : () -> Unit {
    override fun invoke() {
        bidManager.requestBid(configuration, signals)
    }
}
