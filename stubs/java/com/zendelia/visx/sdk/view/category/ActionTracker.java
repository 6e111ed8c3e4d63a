// Stand-in for the in-app ad SDK's ActionTracker (the SDK is not served here): the publisher's listener of an ad's life.
package com.zendelia.visx.sdk.view.category;

import com.zendelia.visx.sdk.VisxAdManager;

public interface ActionTracker {
    void onAdLoadingStarted(VisxAdManager activeAdManager);
    void onAdRequestStarted(VisxAdManager activeAdManager);
    void onAdResponseReceived(VisxAdManager activeAdManager, String response);
    void onAdLoadingFailed(VisxAdManager failedAdManager, String reason, boolean isFinal);
    void onAdLoadingFinished(VisxAdManager successAdManager, String tagSlotPlacement);
    void onAdClicked();
    void onAdLeftApplication();
    void onAdSizeChanged(int width, int height);
}
