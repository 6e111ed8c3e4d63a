/*
 * Custom layout that, once attached to a window, builds a primary VisxAdManager from its public
 * configuration fields and requests an ad, then destroys its managers on detach. The fields
 * slotId, adSize, placement, interstitial, autoLoad and actionTracker are read in
 * onAttachedToWindow, so they must be set before the view is attached. Load events go to the
 * caller's ActionTracker, or to a logging fallback that, on success, either shows an interstitial
 * or places the manager's ad view inside this layout. Inline ads also look for an anchor view
 * among the parents for the understitial effect.
 */
package com.zendelia.visx.sdk.adview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.RelativeLayout;

import com.zendelia.visx.sdk.VisxAdManager;
import com.zendelia.visx.sdk.core.AdFormat;
import com.zendelia.visx.sdk.core.AdSize;
import com.zendelia.visx.sdk.core.AnchorFinder;
import com.zendelia.visx.sdk.view.category.ActionTracker;

import internal.ads.callback.AdRequestCallback;

public class VisxAd extends RelativeLayout {

  /**
   * Index into the split adSize string: width is read at this index and height at the next one.
   */
  public static final int DEFAULT_INDEX = 0;

  public VisxAdManager primaryManager;
  public VisxAdManager secondaryManager;
  public String slotId = "";
  /**
   * Expected as width, then "x", then height, such as "300x250"; parsed once on attach.
   */
  public String adSize = "";
  public String placement = "";
  public boolean interstitial = false;
  public boolean autoLoad = false;
  public ActionTracker actionTracker;
  public View anchorView = null;

  public VisxAd(Context context,
                AttributeSet attrs,
                int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Returns the tracker given to setActionTracker, otherwise a new anonymous tracker, so each call
   * made without one builds a separate instance.
   */
  private ActionTracker getActionTracker() {

    if (actionTracker != null) {
      return actionTracker;
    }
    // Fallback tracker that only logs and shows the ad once it is loaded
    return new ActionTracker() {
      @Override
      public void onAdLoadingStarted(VisxAdManager activeAdManager) {
        Log.i("VISX_SDK", "VISX_AD_VIEW: onAdLoadingStarted");
      }

      @Override
      public void onAdRequestStarted(VisxAdManager activeAdManager) {
        Log.i("VISX_SDK", "VISX_AD_VIEW: onAdRequestStarted");
      }

      @Override
      public void onAdResponseReceived(VisxAdManager activeAdManager, String response) {
        Log.i("VISX_SDK", "VISX_AD_VIEW: onAdResponseReceived: " + response);
      }

      @Override
      public void onAdLoadingFailed(VisxAdManager failedAdManager, String reason, boolean isFinal) {
        Log.i("VISX_SDK", "VISX_AD_VIEW: onAdLoadingFailed: " + reason + " is final: " + isFinal);
      }

      @Override
      public void onAdLoadingFinished(VisxAdManager successAdManager, String tagSlotPlacement) {
        Log.i("VISX_SDK", "VISX_AD_VIEW: onAdLoadingFinished: " + tagSlotPlacement);
        // A null manager leaves only the log line, with nothing shown.
        if (successAdManager != null) {
          if (interstitial) {
            successAdManager.showInterstitial();
          } else {
            setVisibility(VISIBLE);
            // Clears any earlier ad view so only the newest one stays inside this layout.
            removeAllViews();
            addView(successAdManager.getAdView());
          }
        }
      }

      @Override
      public void onAdClicked() {
        Log.i("VISX_SDK", "VISX_AD_VIEW: onAdClicked");
      }

      @Override
      public void onAdLeftApplication() {
        Log.i("VISX_SDK", "VISX_AD_VIEW: onAdLeftApplication");
      }

      @Override
      public void onAdSizeChanged(int width, int height) {
        Log.i("VISX_SDK", "VISX_AD_VIEW: onAdSizeChanged");
      }
    };
  }

  /**
   * Interstitials never search and just return the current field. For inline ads the first anchor
   * found is cached; if none is found, a warning is logged, null is returned and the search runs
   * again on the next call.
   */
  public View getAnchorView() {
    if (anchorView == null && !interstitial) {
      if (AnchorFinder.findAnchorView(this) != null) {
        anchorView = AnchorFinder.findAnchorView(this);
      } else {
        Log.w("VISX_SDK", "Understitial effect cannot be applied. There is no AnchorView in the view hierarchy"
            + " as a parent view");
      }
    }
    return anchorView;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    VisxAdManager.Builder visxAdBuilder = new VisxAdManager.Builder()
        .context(getContext())
        .actionTracker(getActionTracker())
        .slotId(slotId);

    //We set default AdSize
    AdSize size;
    if (!interstitial) {
      if (!TextUtils.isEmpty(adSize)) {
        // A limit of -1 keeps trailing empty parts: "300x250" gives ["300", "250"], while "300"
        // gives one part, so reading the height index throws and is caught below.
        String[] split = adSize.split("x", -1);
        int w = 0, h = 0;
        // On failure w and h keep what was set before it, so "300xabc" yields width 300 and height
        // 0.
        try {
          w = Integer.parseInt(split[DEFAULT_INDEX]);
          h = Integer.parseInt(split[DEFAULT_INDEX + 1]);
        } catch (Exception e) {
          Log.i("VISX_SDK", "VISX_AD_VIEW: exception: " + e.getCause());
        }
        size = new AdSize(new Size(w, h), AdFormat.INLINE);
      } else {
        Log.w("VISX_SDK", "VISX_AD_VIEW: AdSize incorrect");
        // An empty adSize still builds a 0x0 inline size, so the request goes ahead instead of
        // stopping.
        size = new AdSize(new Size(0, 0), AdFormat.INLINE);
      }
    } else {
      size = com.zendelia.visx.sdk.core.AdSize.INTERSTITIAL;
    }

    // The anchor is looked up here, once the view is attached and its parents exist.
    primaryManager = visxAdBuilder.
        adSize(size)
        .placement(placement)
        .autoLoad(autoLoad)
        .anchorView(getAnchorView())
        .build();

    // primaryManager is assigned before the request so that onDetachedFromWindow can destroy it.
    AdRequestCallback adRequestCallback = new AdRequestCallback(this);
    primaryManager.requestAd(adRequestCallback);
  }

  @Override
  public void onDetachedFromWindow() {
    // Either manager may be null, so each is destroyed only if it is set.
    if (primaryManager != null) {
      primaryManager.destroy();
    }

    if (secondaryManager != null) {
      secondaryManager.destroy();
    }

    super.onDetachedFromWindow();
  }

  public void setActionTracker(com.zendelia.visx.sdk.view.category.ActionTracker actionTracker) {
    this.actionTracker = actionTracker;
  }
}
