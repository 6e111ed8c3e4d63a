/*
 * Wraps a view whose root is itself an EnterPriceForPlayerLayout and performs no child lookups.
 * The binding's root and its one public field are the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnetix.bundesliga.ui.ixteLor.playerProfile.playerTransfers.EnterPriceForPlayerLayout;

public final class EnterPriceForPlayerBinding implements ViewBinding {
  @NonNull
  private final EnterPriceForPlayerLayout rootView;

  @NonNull
  public final EnterPriceForPlayerLayout enterPriceLayout;

  private EnterPriceForPlayerBinding(@NonNull EnterPriceForPlayerLayout rootView,
      @NonNull EnterPriceForPlayerLayout enterPriceLayout) {
    this.rootView = rootView;
    this.enterPriceLayout = enterPriceLayout;
  }

  @Override
  @NonNull
  public EnterPriceForPlayerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPriceForPlayerBinding bind(@NonNull View rootView) {
    // Rejects null with a message naming the parameter, before the cast runs. A non-null view of
    // another type throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EnterPriceForPlayerLayout enterPriceLayout = (EnterPriceForPlayerLayout) rootView;

    return new EnterPriceForPlayerBinding((EnterPriceForPlayerLayout) rootView, enterPriceLayout);
  }
}
