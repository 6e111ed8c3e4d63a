// Stand-in for the RTB SDK's listener of a DSP banner adapter.
package com.rtb.sdk.protocols;

import app.dsp.DspBannerAd;

public interface RTBDSPBannerDelegate {
    void onAdLoaded(DspBannerAd adAdapter, String adapterName);
    void onAdFailure(DspBannerAd adAdapter, String error, String adapterName);
    void onAdOpened(DspBannerAd adAdapter, String adapterName);
    void onAdClosed(DspBannerAd adAdapter, String adapterName);
    void onAdLeftApplication(DspBannerAd adAdapter, String adapterName);
}
