/*
 * Connects one required view in the fragment's layout to the fragment's onClickProButton handler,
 * and unbind undoes that connection. The constructor needs the inflated layout as source, and
 * unbind may run only once after it.
 */
package com.jalnetix.bundesliga.modules.main.live.components.topten;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LMDTopTenPlayersFragment_ViewBinding implements Unbinder {
  private LMDTopTenPlayersFragment target;

  private View proButton;

  @UiThread
  public LMDTopTenPlayersFragment_ViewBinding(final LMDTopTenPlayersFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with this description in the message, if the layout lacks the
    // view, so a missing button fails when binding rather than on a click.
    view = Utils.findRequiredView(source, 2131364180, "method 'onClickProButton'");
    proButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProButton();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    proButton.setOnClickListener(null);
    proButton = null;
  }
}
