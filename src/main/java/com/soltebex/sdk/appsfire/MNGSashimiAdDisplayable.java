/*
 * Wraps a native ad so that, once its metadata arrives, the first icon URL and the main image URL
 * are fetched through the shared AssetLoader, and the ad is reported as loaded only after both
 * fetches succeed. A missing asset or a failed fetch is reported as a load failure with a message.
 * The create methods for the extended, minimal and video forms each release the instance they
 * replace. The held instances are also released on destroy and on each unblocked loadAd. The
 * loadBlocked flag lets a caller turn loadAd into a no-op.
 */
package com.soltebex.sdk.appsfire;

import android.content.Context;

import com.soltebex.sdk.appsfire.assets.AssetLoader;
import com.soltebex.sdk.appsfire.views.SashimiLayout;
import com.soltebex.sdk.nativead.MNGNativeAd;
import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.util.MNGAdSize;

public class MNGSashimiAdDisplayable extends MNGNativeAd {

    private SashimiAdView adView;
    private SashimiVideoAd videoAd;
    private Context context;
    /**
     * While true, loadAd does nothing: there is no release, no flag reset and no request.
     */
    private boolean loadBlocked;
    /**
     * Set by the icon fetch callback. It is cleared by loadAd and again after the loaded
     * notification.
     */
    private boolean iconLoaded;
    private boolean imageLoaded;
    private String iconUrl;
    private String imageUrl;

    public MNGSashimiAdDisplayable(Context context, String adUnitId) {
        super(context, adUnitId);
        this.context = context;
    }

    private void releaseAds() {
        if (this.videoAd != null) {
            this.videoAd.release();
        }

        if (this.adView != null) {
            this.adView.release();
        }
    }

    private void failLoad(String error) {
        this.notifyLoadAdFailed(new Exception(error));
    }

    // Reports the ad as loaded once both assets have been fetched
    private void notifyIfReady() {
        // Clearing both flags before notifying lets the next load cycle start from false, so a
        // later single success cannot fire another notification by itself.
        if (imageLoaded && iconLoaded) {
            imageLoaded = false;
            iconLoaded = false;
            this.notifyAdLoaded();
        }
    }

    public SashimiAdView createExtendedAd(MNGAdSize size) {
        // Releasing the previous view first means only one view is held at a time, whatever its
        // format.
        if (this.adView != null) {
            this.adView.release();
        }
        this.adView = new SashimiAdView(context, this, size, SashimiLayout.Format.Extended);
        return this.adView;
    }

    @Override
    public void destroy() {
        this.releaseAds();
        super.destroy();
    }

    public void setLoadBlocked(boolean loadBlocked) {
        this.loadBlocked = loadBlocked;
    }

    public SashimiAdView createMinimalAd(MNGAdSize size) {

        if (this.adView != null) {
            this.adView.release();
        }

        this.adView = new SashimiAdView(this.context, this, size, SashimiLayout.Format.Minimal);
        return this.adView;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public void loadAd() {

        if (!loadBlocked) {
            // The flags are reset here so that an asset left over from an earlier, partly finished
            // load cannot combine with one new asset and signal ready too early.
            this.releaseAds();
            iconLoaded = false;
            imageLoaded = false;
            super.loadAd();
        }
    }

    public SashimiVideoAd createVideoAd() {
        if (videoAd != null) {
            videoAd.release();
        }
        this.videoAd = new SashimiVideoAd(this.context, this);
        return videoAd;
    }

    public boolean isLoadBlocked() {
        return loadBlocked;
    }

    @Override
    protected void onMetadataLoaded() {
        MNGRequestAdResponse adResponse = getAdResponse();
        // Fails when the main image URL is null or empty, or when the icon array is null or empty.
        // For example, with two icon URLs only index 0 is fetched.
        if (adResponse.getMainImageUrl() == null || adResponse.getMainImageUrl().length() == 0 || adResponse.getIconUrls() == null || adResponse.getIconUrls().length == 0) {
            failLoad("Missing image asset.");
        } else {
            // The two fetches are started independently. The order in which they finish does not
            // matter, because each success calls notifyIfReady, which checks both flags.
            AssetLoader.getInstance().load(context, adResponse.getIconUrls()[0], new AssetLoader.Callback() {
                @Override
                public void onFailure(Exception exception) {
                    failLoad(exception.getMessage());
                }

                @Override
                public void onSuccess(String url) {
                    // The URL passed back by the loader is the value later returned by getIconUrl.
                    iconUrl = url;
                    iconLoaded = true;
                    notifyIfReady();
                }
            });
            AssetLoader.getInstance().load(context, adResponse.getMainImageUrl(), new AssetLoader.Callback() {
                @Override
                public void onFailure(Exception exception) {
                    failLoad(exception.getMessage());
                }

                @Override
                public void onSuccess(String url) {
                    imageUrl = url;
                    imageLoaded = true;
                    notifyIfReady();
                }
            });
        }
    }
}
