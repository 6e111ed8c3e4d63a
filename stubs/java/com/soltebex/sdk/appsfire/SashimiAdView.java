// Stand-in for the ad network's display SDK (not served here): the view of a native "sashimi" ad.
package com.soltebex.sdk.appsfire;

import android.content.Context;
import android.widget.FrameLayout;

import com.soltebex.sdk.appsfire.views.SashimiLayout;
import com.soltebex.sdk.perf.util.MNGAdSize;

public class SashimiAdView extends FrameLayout {
    public SashimiAdView(Context context, MNGSashimiAdDisplayable ad, MNGAdSize size, SashimiLayout.Format format) {
        super(context);
    }

    public void release() {
        removeAllViews();
    }
}
