// Stand-in for the RTB SDK's listener of a DSP bidder's signals (no member is called here).
package com.rtb.sdk;

public interface RTBDSPDelegate {
}
