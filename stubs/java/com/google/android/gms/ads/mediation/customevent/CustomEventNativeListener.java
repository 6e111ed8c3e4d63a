// Stand-in for Google Mobile Ads' mediation API (the ads SDK is not served here): what a native custom event reports.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public interface CustomEventNativeListener {
    void onAdLoaded(UnifiedNativeAdMapper mapper);
    void onAdFailedToLoad(AdError error);
    void onAdClicked();
    void onAdLeftApplication();
    void onAdClosed();
}
