// Stand-in for Google Mobile Ads' mediation API (the ads SDK is not served here): one configuration an adapter is initialized with.
package com.google.android.gms.ads.mediation;

public class MediationConfiguration {
}
