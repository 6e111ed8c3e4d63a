/*
 * Hooks item taps on a list view of an LMDTeamPlayersActivity to the activity's onPlayerClicked,
 * passing only the tapped position, and unhooks them in unbind.
 */
package com.jalnetix.bundesliga.ui.livematch2.activities.teamList;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class LMDTeamPlayersActivity_ViewBinding implements Unbinder {
  private LMDTeamPlayersActivity target;

  private View view2131364832;

  @UiThread
  public LMDTeamPlayersActivity_ViewBinding(final LMDTeamPlayersActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131364832, "method 'onListItemClick'");
    view2131364832 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onPlayerClicked(position);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    ((AdapterView<?>)view2131364832).setOnItemClickListener(null);

    view2131364832 = null;
  }
}
