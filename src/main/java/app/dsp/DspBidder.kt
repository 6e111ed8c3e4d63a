/*
 * Bidder contract covering a name, signal loading, a signals delegate and rendering a creative
 * string.
 */
package app.dsp

import com.rtb.sdk.RTBDSPDelegate
import com.rtb.sdk.protocols.RTBBidderExtraInfo

interface DspBidder {
    fun getBidderName(): String

    fun loadSignals()

    fun renderCreative(creative: String, extraInfo: RTBBidderExtraInfo)

    fun setSignalsDelegate(delegate: RTBDSPDelegate)
}
