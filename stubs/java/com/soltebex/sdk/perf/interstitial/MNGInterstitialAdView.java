// Stand-in for the ad network's display SDK (not served here): the view an interstitial's creative is shown in (empty here, as no creative is loaded).
package com.soltebex.sdk.perf.interstitial;

import android.content.Context;
import android.widget.FrameLayout;

import com.soltebex.sdk.perf.close.OnCloseListener;
import com.soltebex.sdk.perf.controller.AdController;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.viewability.ObstructionListener;

public class MNGInterstitialAdView extends FrameLayout {
    private final OnCloseListener onCloseListener;

    public MNGInterstitialAdView(Context context, MNGRequestAdResponse response, MNGAdListener adListener,
                                 AdController.Listener controllerListener, ObstructionListener obstructionListener,
                                 OnCloseListener onCloseListener) {
        super(context);
        this.onCloseListener = onCloseListener;
    }

    public void release() {
        removeAllViews();
    }
}
