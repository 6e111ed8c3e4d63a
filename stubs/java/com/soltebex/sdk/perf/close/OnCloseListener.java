// Stand-in for the ad network's display SDK (not served here): told when an ad is closed.
package com.soltebex.sdk.perf.close;

public interface OnCloseListener {
    void onClose();
}
