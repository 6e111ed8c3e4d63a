// Stand-in for the RTB SDK's fullscreen ad; only the bid client it loads with is used here.
package com.rtb.sdk

import app.bidding.BidManager

class RTBFullscreenAd {
    val bidManager: BidManager = BidManager()
}
