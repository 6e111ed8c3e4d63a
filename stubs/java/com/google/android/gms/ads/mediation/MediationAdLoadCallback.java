// Stand-in for Google Mobile Ads' mediation API (the ads SDK is not served here): how an adapter answers a load: the ad, or the error.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);

    void onFailure(AdError error);
}
