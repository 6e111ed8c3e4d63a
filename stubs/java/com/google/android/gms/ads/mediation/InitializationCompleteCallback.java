// Stand-in for Google Mobile Ads' mediation API (the ads SDK is not served here): told when an adapter has initialized.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();
}
