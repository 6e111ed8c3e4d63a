package com.jalnetix.bundesliga.ui.management.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Assigns TeamRosterHeaderHolder's single text view from a source view and clears it again on
 * unbind. The held target doubles as a one-shot flag, so unbind can only succeed once.
 */
public class TeamRosterHeaderHolder_ViewBinding implements Unbinder {
  private TeamRosterHeaderHolder target;

  @UiThread
  public TeamRosterHeaderHolder_ViewBinding(TeamRosterHeaderHolder target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view is not a TextView, rather than
    // later on first use.
    target.txtPositionName = Utils.findRequiredViewAsType(source, 2131364900, "field 'txtPositionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRosterHeaderHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPositionName = null;
  }
}
