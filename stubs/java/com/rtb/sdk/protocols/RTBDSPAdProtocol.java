// Stand-in for the RTB SDK's DSP adapter protocol: the bidder's name, and rendering of a won creative.
package com.rtb.sdk.protocols;

public interface RTBDSPAdProtocol {
    String getBidderName();

    void renderCreative(String creative, RTBBidderExtraInfo extraInfo);
}
