// Stand-in for the ad network's display SDK (not served here): what a displayed ad reports.
package com.soltebex.sdk.perf.listener;

public interface MNGAdListener {
    void onAdLoaded(MNGAd ad);
    void onError(MNGAd ad, Exception e);
    void onAdClicked(MNGAd ad);
}
