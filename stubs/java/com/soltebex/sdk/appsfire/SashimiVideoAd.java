// Stand-in for the ad network's display SDK (not served here): the video of a native "sashimi" ad.
package com.soltebex.sdk.appsfire;

import android.content.Context;

public class SashimiVideoAd {
    public SashimiVideoAd(Context context, MNGSashimiAdDisplayable ad) {
    }

    public void release() {}
}
