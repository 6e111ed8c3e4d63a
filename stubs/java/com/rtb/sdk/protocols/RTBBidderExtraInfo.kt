// Stand-in for the RTB SDK's RTBBidderExtraInfo (the SDK is not served here): the click and win
// URLs handed to the DSP that renders a won creative.
package com.rtb.sdk.protocols

class RTBBidderExtraInfo(val clickUrl: String?, val winUrl: String?)
