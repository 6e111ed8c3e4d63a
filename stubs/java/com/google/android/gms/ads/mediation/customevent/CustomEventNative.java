// Stand-in for Google Mobile Ads' mediation API (the ads SDK is not served here): a native custom event.
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.NativeMediationAdRequest;

public interface CustomEventNative {
    void requestNativeAd(Context context, CustomEventNativeListener listener, String serverParameter,
                         NativeMediationAdRequest nativeMediationAdRequest, Bundle extras);
    void onDestroy();
    void onPause();
    void onResume();
}
