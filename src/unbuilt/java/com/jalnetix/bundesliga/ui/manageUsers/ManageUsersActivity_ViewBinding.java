/*
 * Attaches a ManageUsersActivity to its views. The toolbar title and manager list become fields,
 * and two buttons forward clicks to onManageUsersClick and onBackButtonClick. unbind clears the
 * fields and detaches both listeners, and only one unbind call is allowed.
 */
package com.jalnetix.bundesliga.ui.manageUsers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ManageUsersActivity_ViewBinding implements Unbinder {
  private ManageUsersActivity target;

  private View manageUsersButton;

  private View backButton;

  @UiThread
  public ManageUsersActivity_ViewBinding(ManageUsersActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131364994, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, 2131363500, "method 'onManageUsersClick'");
    // The manage-users view is both a click target and a TextView field, and castView throws if
    // the found view is of another type.
    target.manageUsers = Utils.castView(view, 2131363500, "field 'manageUsers'", TextView.class);
    manageUsersButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManageUsersClick();
      }
    });
    target.managersList = Utils.findRequiredViewAsType(source, 2131363501, "field 'managersList'", RecyclerView.class);
    // The local view is reused for the back button, and its listener owner is kept in backButton
    // so unbind can remove it.
    view = Utils.findRequiredView(source, 2131362085, "method 'onBackButtonClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ManageUsersActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarTitle = null;
    target.manageUsers = null;
    target.managersList = null;

    // Listeners are removed so the views no longer hold the activity through their handlers after
    // unbind.
    manageUsersButton.setOnClickListener(null);
    manageUsersButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
