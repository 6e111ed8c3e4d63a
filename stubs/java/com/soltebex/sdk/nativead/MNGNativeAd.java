// Stand-in for the ad network's display SDK (not served here): a native ad's request. No ad server is reached here: a load
// reports failure ("No fill") to the ad itself, and there is never a response.
package com.soltebex.sdk.nativead;

import android.content.Context;

import com.soltebex.sdk.perf.request.MNGRequestAdResponse;

public abstract class MNGNativeAd {
    private final String adUnitId;
    private Exception lastError;
    private boolean loaded;

    public MNGNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        notifyLoadAdFailed(new Exception("No fill"));
    }

    public void destroy() {}

    protected MNGRequestAdResponse getAdResponse() {
        return null;
    }

    protected abstract void onMetadataLoaded();

    protected void notifyAdLoaded() {
        loaded = true;
    }

    protected void notifyLoadAdFailed(Exception e) {
        loaded = false;
        lastError = e;
    }
}
