/*
 * Wraps an ad whose surface is a controller rather than a view. getView returns null, destroy
 * forwards to the loader's onDestroy, and setCallback only stores the callback.
 */
package app.ads;

import android.view.View;

import androidx.annotation.Nullable;

import com.smartadserver.android.library.exception.SASAdDisplayException;

class CompanionPresenter extends AdDisplay {

  @Override @Nullable public
  View getView() {
    return null;
  }

  /**
   * Casts the slot to ControllerSlot, so any other AdBase subclass throws ClassCastException; the
   * method returns null.
   */
  @Override @Nullable public
  AdController getController() {
    ((ControllerSlot)slot).getController();
    return null;
  }

  @Override public
  void destroy() {
    loader.onDestroy();
  }

  CompanionPresenter(final AdManager outer, final AdBase slot, final Destroyable loader) {
    this.outer = outer;
    this.slot = slot;
    this.loader = loader;
  }

  @Override public
  void setCallback(@Nullable final DisplayCallback callback) throws SASAdDisplayException {
    super.setCallback(callback);
  }

  final AdManager outer;
  final AdBase slot;
  final Destroyable loader;

}
