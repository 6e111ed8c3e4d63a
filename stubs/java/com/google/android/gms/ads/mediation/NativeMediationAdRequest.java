// Stand-in for Google Mobile Ads' mediation API (the ads SDK is not served here): the request a native custom event is given.
package com.google.android.gms.ads.mediation;

public interface NativeMediationAdRequest {
}
