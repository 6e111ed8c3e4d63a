/*
 * Wraps a loaded banner. getView returns the view held by the slot, destroy forwards to the
 * loader's onDestroy, and no controller is offered.
 */
package app.ads;

import android.view.View;

import androidx.annotation.Nullable;

import com.smartadserver.android.library.exception.SASAdDisplayException;

class BannerPresenter extends AdDisplay {

  @Override @Nullable public
  View getView() {
    // The slot must be a BannerSlot, or this cast throws ClassCastException.
    return ((BannerSlot)slot).getView();
  }

  @Override @Nullable public
  AdController getController() {
    return null;
  }

  @Override public
  void destroy() {
    loader.onDestroy();
  }

  BannerPresenter(final AdManager outer, final AdBase slot, final Destroyable loader) {
    this.outer = outer;
    this.slot = slot;
    this.loader = loader;
  }

  @Override
  public
  void setCallback(@Nullable final DisplayCallback callback) throws SASAdDisplayException {
    // Only stores the callback; unlike the interstitial and native presenters, nothing is shown
    // here.
    super.setCallback(callback);
  }

  final AdManager outer;
  final AdBase slot;
  final Destroyable loader;

}
