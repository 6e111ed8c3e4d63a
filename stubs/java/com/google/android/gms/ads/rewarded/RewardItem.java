// Stand-in for Google Mobile Ads' mediation API (the ads SDK is not served here): a reward a user earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
