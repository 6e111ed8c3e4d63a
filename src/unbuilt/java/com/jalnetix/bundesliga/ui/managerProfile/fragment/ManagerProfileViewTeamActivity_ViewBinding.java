/*
 * Routes item clicks from one list view in ManagerProfileViewTeamActivity to onListItemClick,
 * passing only the clicked position. The view is cast to AdapterView both when attaching and when
 * detaching the listener, so the id must refer to an AdapterView subclass.
 */
package com.jalnetix.bundesliga.ui.managerProfile.fragment;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class ManagerProfileViewTeamActivity_ViewBinding implements Unbinder {
  private ManagerProfileViewTeamActivity target;

  private View clickableView;

  @UiThread
  public ManagerProfileViewTeamActivity_ViewBinding(final ManagerProfileViewTeamActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363574, "method 'onListItemClick'");
    clickableView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Drops the parent, item view and row id; only the adapter position reaches the activity.
        target.onListItemClick(position
        );
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Otherwise the item listener is removed and the kept view reference
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((AdapterView<?>) clickableView).setOnItemClickListener(null);
    clickableView = null;
  }
}
