/*
 * Abstract handle to a loaded ad. Subclasses expose its view and controller and release it through
 * destroy(). setCallback stores the callback, and subclasses may override it to start display,
 * throwing SASAdDisplayException on failure.
 */
package app.ads;

import android.view.View;

import androidx.annotation.Nullable;

import com.smartadserver.android.library.exception.SASAdDisplayException;

public
abstract class AdDisplay {

  @Nullable
  private DisplayCallback callback;

  public
  interface DisplayCallback {}

  public
  void setCallback(@Nullable final DisplayCallback callback) throws SASAdDisplayException {
    this.callback = callback;
  }

  @Nullable
  public
  abstract View getView();

  @Nullable
  public
  abstract AdController getController();

  public
  abstract void destroy();
}
