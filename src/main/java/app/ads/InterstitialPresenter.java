/*
 * Wraps a loaded interstitial that has no view or controller. setCallback stores the callback and
 * then shows the ad through the loader.
 */
package app.ads;

import android.view.View;

import androidx.annotation.Nullable;

import com.smartadserver.android.library.exception.SASAdDisplayException;

class InterstitialPresenter extends AdDisplay {

  @Override @Nullable public
  View getView() {
    return null;
  }

  @Override @Nullable public
  AdController getController() {
    return null;
  }

  @Override public
  void destroy() {
    loader.onDestroy();
  }

  InterstitialPresenter(final AdManager outer, final Destroyable loader) {
    this.outer = outer;
    this.loader = loader;
  }

  @Override public
  void setCallback(@Nullable final DisplayCallback callback) throws SASAdDisplayException {
    super.setCallback(callback);
    // The loader must be an InterstitialLoader. A failed cast or any exception from
    // showInterstitial is rethrown as SASAdDisplayException, with the cause kept.
    try {
      ((InterstitialLoader)loader).showInterstitial();
    }
    catch(final Exception e) {
      // Concatenating with the empty string turns a null message into the text "null" instead of
      // passing null.
      throw new SASAdDisplayException("" + e.getMessage(), e);
    }
  }

  final AdManager outer;
  final Destroyable loader;

}
