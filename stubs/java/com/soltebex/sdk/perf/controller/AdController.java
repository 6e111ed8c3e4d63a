// Stand-in for the ad network's display SDK (not served here): the controller of a playing ad creative.
package com.soltebex.sdk.perf.controller;

import com.soltebex.sdk.perf.listener.MNGAd;

public class AdController {
    public interface Listener {
        void onAdShownVpaid();
        void onAdShown();
        void useCustomCloseChanged(boolean isUseCustomClose);
        void notfiyAdCompleted(MNGAd ad);
    }
}
