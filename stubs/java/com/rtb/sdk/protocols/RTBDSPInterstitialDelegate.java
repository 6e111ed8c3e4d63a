// Stand-in for the RTB SDK's listener of a DSP interstitial adapter (no member is called here).
package com.rtb.sdk.protocols;

public interface RTBDSPInterstitialDelegate {
}
