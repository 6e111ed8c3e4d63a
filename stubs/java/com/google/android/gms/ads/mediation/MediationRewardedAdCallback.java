// Stand-in for Google Mobile Ads' mediation API (the ads SDK is not served here): what a shown rewarded ad reports.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();
    void onVideoStart();
    void onVideoComplete();
    void onAdClosed();
    void onUserEarnedReward(RewardItem reward);
    void onAdFailedToShow(AdError error);
}
