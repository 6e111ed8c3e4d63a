/*
 * Runnable that starts a load by picking a loader method from the runtime type of the manager's
 * adView. A SASBannerView leads to loadBanner. A SASInterstitialManager leads to loadInterstitial
 * or loadNative, depending on the listener's format. Anything else goes to the generic load. Each
 * branch casts the loader and the slot to the matching types and passes the manager's activity,
 * the ad id and params.
 */
package app.ads;

import com.smartadserver.android.library.ui.SASBannerView;
import com.smartadserver.android.library.ui.SASInterstitialManager;

import java.util.HashMap;

import app.admodel.AdFormat;
import app.admodel.MediationAdElement;

class LoadTask implements Runnable {

  final AdManager outer;
  final Destroyable loader;
  final String adId;
  final HashMap params;
  /**
   * Passed as the loader's callback. Its runtime class must match the branch taken, for example a
   * BannerSlot when adView is a SASBannerView, or the cast throws ClassCastException.
   */
  final AdBase slot;
  final MediationAdElement listener;

  LoadTask(final AdManager outer, final Destroyable loader, final String adId, final HashMap params, final AdBase slot, final MediationAdElement listener) {
    this.outer = outer;
    this.loader = loader;
    this.adId = adId;
    this.params = params;
    this.slot = slot;
    this.listener = listener;
  }

  @Override public
  void run() {
    if(outer.adView instanceof SASBannerView) {
      ((BannerLoader)loader).loadBanner(outer.activity, adId, params, (BannerSlot)slot);
    }
    else if(outer.adView instanceof SASInterstitialManager) {
      // Under an interstitial manager, only the INTERSTITIAL format uses the interstitial loader,
      // and every other format is loaded as native. The listener must be non-null here.
      if(listener.getFormat() == AdFormat.INTERSTITIAL) {
        ((InterstitialLoader)loader).loadInterstitial(outer.activity, adId, params, (InterstitialSlot)slot);
      }
      else {
        ((NativeLoader)loader).loadNative(outer.activity, adId, params, (NativeSlot)slot);
      }
    }
    else {
      ((GenericLoader)loader).load(outer.activity, adId, params, (ControllerSlot)slot);
    }
  }
}
