/*
 * Binds the holder's required player view so that a click calls onClickPlayer on the holder, and
 * unbind clears the binding. Each binding serves one holder and one item view, and it can be
 * cleared only once.
 */
package com.jalnetix.bundesliga.modules.main.live.components.topten;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TopTenPlayersHolder_ViewBinding implements Unbinder {
  private TopTenPlayersHolder target;

  private View playerButton;

  @UiThread
  public TopTenPlayersHolder_ViewBinding(final TopTenPlayersHolder target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with IllegalStateException when the item view has no such child.
    view = Utils.findRequiredView(source, 2131364117, "method 'onClickPlayer'");
    playerButton = view;
    // Butterknife's debouncing listener ignores quick repeat clicks, so a double tap reaches
    // onClickPlayer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayer();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the view from keeping the holder reachable through the anonymous
    // class.
    playerButton.setOnClickListener(null);
    playerButton = null;
  }
}
