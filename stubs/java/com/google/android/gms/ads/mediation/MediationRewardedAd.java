// Stand-in for Google Mobile Ads' mediation API (the ads SDK is not served here): a rewarded ad an adapter loaded.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
