/*
 * Shows an interstitial ad inside an activity. getAdView builds the view from the inherited ad
 * response and passes in this activity as the ad and controller listener, a viewability
 * obstruction listener, and a close listener that finishes the activity. The listener callbacks
 * map ad events to base-class actions: errors finish the activity, clicks stop the timer and
 * notify, shown events start the video or VPAID container, and custom-close changes toggle the
 * close button. onDestroy releases the view and the impression web view before the base teardown.
 */
package com.soltebex.sdk.perf.interstitial;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.soltebex.sdk.perf.base.MNGBaseAdActivity;
import com.soltebex.sdk.perf.close.OnCloseListener;
import com.soltebex.sdk.perf.controller.AdController;
import com.soltebex.sdk.perf.listener.MNGAd;
import com.soltebex.sdk.perf.listener.MNGAdListener;
import com.soltebex.sdk.perf.util.ImpressionWebView;
import com.soltebex.sdk.perf.viewability.ObstructionListener;
import com.soltebex.sdk.perf.viewability.ViewabilityManager;

/**
 * The class <code>MNGInterstitialAdActivity</code> receiving the interstitial
 * ad to display it.
 * 
 */
public class MNGInterstitialAdActivity extends MNGBaseAdActivity implements
		MNGAdListener, AdController.Listener {

	private MNGInterstitialAdView mInterstitialAdView;
	private ImpressionWebView mImpressionWebView;

	@Override
	public View getAdView() {

		// The view is kept in a field so that onDestroy and the tracking-stop callback can tell
		// whether it is still alive.
		mInterstitialAdView = new MNGInterstitialAdView(this, mAdResponse, this, this, createObstructionListener(), new OnCloseListener() {
			@Override
			public void onClose() {
				finish();
			}
		});
		return mInterstitialAdView;
	}

	private ObstructionListener createObstructionListener() {
		return new ObstructionListener() {

			@Override
			public void onTrackingStart(@NonNull View view) {
				// Tracking also registers the close button of the inherited closeable container.
				ViewabilityManager.getInstance().startTracking(view, mCloseableContainer.getCloseButton());
			}

			@Override
			public void onTrackingStop(@NonNull View view) {
				// Once onDestroy has nulled the view, stopping tracking is skipped.
				if (mInterstitialAdView != null) {
					ViewabilityManager.getInstance().stopTracking(view);
				}
			}
		};
	}

	@Override
	protected void onDestroy() {

		if (mInterstitialAdView != null) {
            mInterstitialAdView.release();
			// Nulling the field here is what makes a later onTrackingStop skip its call.
			mInterstitialAdView = null;
		}
		if (this.mImpressionWebView != null) {
			this.mImpressionWebView.destroy();
			this.mImpressionWebView = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onAdLoaded(MNGAd ad) {
	}

	@Override
	public void onAdShownVpaid() {
		starVpaidContainer();
	}

	@Override
	public void onError(MNGAd ad, Exception e) {

		finish();
	}

	@Override
	public void onAdClicked(MNGAd ad) {
		// The timer is stopped before the click is reported.
		closeTimer();
		notfiyAdClicked();
	}

	@Override
	public void onAdShown() {
		starVastVideoContainer();
	}

	@Override
	public void useCustomCloseChanged(boolean isUseCustomClose) {
		// When the ad supplies its own close control, the built-in button is hidden. Otherwise it
		// is shown.
		if (isUseCustomClose)
			hideInterstitialCloseButton();
		else
			showInterstitialCloseButton();
	}

	@Override
	public void notfiyAdCompleted(MNGAd ad) {
		// Forwards to the base class's no-argument completion notice and ignores the ad argument.
		notfiyAdCompleted();
	}
}
