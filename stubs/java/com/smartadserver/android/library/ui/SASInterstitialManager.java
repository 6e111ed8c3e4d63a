// Stand-in for the display SDK's interstitial manager; the mediation code only checks an ad object's type against it.
package com.smartadserver.android.library.ui;

public class SASInterstitialManager {
}
