// Stand-in for the RTB bid client (the RTB ad server is not reached here): every bid request is
// answered "no bid" through the listener, as the server does when no bidder wins.
package app.bidding

import app.config.BannerConfiguration
import com.rtb.sdk.BannerSize
import signals.AdConfiguration

class BidManager {
    private var listener: BidListener? = null

    fun setListener(listener: BidListener) {
        this.listener = listener
    }

    fun requestBid(config: BannerConfiguration, adSize: BannerSize, signals: Map<*, *>) {
        listener?.onFailure("No bid")
    }

    fun requestBid(config: AdConfiguration, signals: Map<*, *>) {
        listener?.onFailure("No bid")
    }
}
