/*
 * Fills the four row layouts of a ManagerProfileTeamHeaderView from its inflated view and nulls
 * them again on unbind, which throws if called a second time. No click handlers are bound.
 */
package com.jalnetix.bundesliga.ui.management.custom_view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ManagerProfileTeamHeaderView_ViewBinding implements Unbinder {
  private ManagerProfileTeamHeaderView target;

  @UiThread
  public ManagerProfileTeamHeaderView_ViewBinding(ManagerProfileTeamHeaderView target,
      View source) {
    this.target = target;

    // Each lookup is optional, so a layout missing from the view leaves its field null rather than
    // throwing here.
    target.mLayoutGoalKeeper = Utils.findOptionalViewAsType(source, 2131363205, "field 'mLayoutGoalKeeper'", LinearLayout.class);
    target.mLayoutDefender = Utils.findOptionalViewAsType(source, 2131363198, "field 'mLayoutDefender'", LinearLayout.class);
    target.mLayoutMidFielder = Utils.findOptionalViewAsType(source, 2131363216, "field 'mLayoutMidFielder'", LinearLayout.class);
    target.mLayoutForward = Utils.findOptionalViewAsType(source, 2131363203, "field 'mLayoutForward'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerProfileTeamHeaderView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLayoutGoalKeeper = null;
    target.mLayoutDefender = null;
    target.mLayoutMidFielder = null;
    target.mLayoutForward = null;
  }
}
