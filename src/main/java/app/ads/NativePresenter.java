/*
 * Wraps a loaded native ad that has no view or controller. setCallback stores the callback and
 * then asks the loader to show the ad, and destroy forwards to the loader's onDestroy.
 */
package app.ads;

import android.view.View;

import androidx.annotation.Nullable;

import com.smartadserver.android.library.exception.SASAdDisplayException;

class NativePresenter extends AdDisplay {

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

  NativePresenter(final AdManager outer, final Destroyable loader) {
    this.outer = outer;
    this.loader = loader;
  }

  @Override public
  void setCallback(@Nullable final DisplayCallback callback) throws SASAdDisplayException {
    super.setCallback(callback);
    // The loader must be a NativeLoader. A failed cast or any exception from show is rethrown as
    // SASAdDisplayException, with the cause kept.
    try {
      ((NativeLoader)loader).show();
    }
    catch(final Exception e) {
      // Concatenating with the empty string turns a null message into the text "null".
      throw new SASAdDisplayException("" + e.getMessage(), e);
    }
  }

  final AdManager outer;
  final Destroyable loader;
}
