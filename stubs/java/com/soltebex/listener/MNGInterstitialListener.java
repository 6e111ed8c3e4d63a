// Stand-in for the banner network SDK (not served here): what an interstitial load reports.
package com.soltebex.listener;

public interface MNGInterstitialListener {
    void interstitialDidLoad();
    void interstitialDidFail(Exception e);
    void interstitialDidShown();
    void interstitialDisappear();
}
