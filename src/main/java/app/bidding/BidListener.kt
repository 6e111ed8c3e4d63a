package app.bidding

import app.ads.rtb.RtbResponse

/** Outcome of one bid request: the winning response, or the reason there is none. */
interface BidListener {
    fun onSuccess(response: RtbResponse)
    fun onFailure(error: String)
}
