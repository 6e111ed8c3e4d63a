/*
 * Connects one view in ManagerProfileActivity's layout to its onToolbarTitleClick method through a
 * debounced click listener; no activity fields are assigned. The found view is kept so unbind can
 * remove that listener again.
 */
package com.jalnetix.bundesliga.ui.managerProfile.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ManagerProfileActivity_ViewBinding implements Unbinder {
  private ManagerProfileActivity target;

  private View clickableView;

  @UiThread
  public ManagerProfileActivity_ViewBinding(final ManagerProfileActivity target, View source) {
    this.target = target;

    View view;
    // The view must exist under this id, or binding fails immediately.
    view = Utils.findRequiredView(source, 2131364994, "method 'onToolbarTitleClick'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onToolbarTitleClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks and clears the field itself before detaching the listener, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
