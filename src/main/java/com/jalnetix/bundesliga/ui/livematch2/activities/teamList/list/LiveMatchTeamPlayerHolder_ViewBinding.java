/*
 * Looks up the nine child views of a LiveMatchTeamPlayerHolder row, stores them directly into the
 * holder's fields, and clears them again in unbind. Because the fields are written directly, they
 * must stay non-private and in the same package.
 */
package com.jalnetix.bundesliga.ui.livematch2.activities.teamList.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LiveMatchTeamPlayerHolder_ViewBinding implements Unbinder {
  private LiveMatchTeamPlayerHolder target;

  @UiThread
  public LiveMatchTeamPlayerHolder_ViewBinding(LiveMatchTeamPlayerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or is not of the given class, so each id
    // must point to a view of the listed type in the row layout.
    target.playerView = Utils.findRequiredViewAsType(source, 2131364117, "field 'playerView'", ViewGroup.class);
    target.infoHolder = Utils.findRequiredViewAsType(source, 2131363467, "field 'infoHolder'", ViewGroup.class);
    target.iconLive = Utils.findRequiredViewAsType(source, 2131363009, "field 'iconLive'", ImageView.class);
    target.playerImage = Utils.findRequiredViewAsType(source, 2131364066, "field 'playerImage'", ImageView.class);
    target.playerFirstName = Utils.findRequiredViewAsType(source, 2131364065, "field 'playerFirstName'", TextView.class);
    target.playerLastName = Utils.findRequiredViewAsType(source, 2131364072, "field 'playerLastName'", TextView.class);
    target.shirtNumber = Utils.findRequiredViewAsType(source, 2131364505, "field 'shirtNumber'", TextView.class);
    target.playerPosition = Utils.findRequiredViewAsType(source, 2131364086, "field 'playerPosition'", TextView.class);
    target.matchDayPoints = Utils.findRequiredViewAsType(source, 2131363623, "field 'matchDayPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets its fields be cleared after this.target is set to null, and
    // a second call throws instead. Once the fields are cleared, any later bind or animatePoints
    // on the holder would hit null views.
    LiveMatchTeamPlayerHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.playerView = null;
    target.infoHolder = null;
    target.iconLive = null;
    target.playerImage = null;
    target.playerFirstName = null;
    target.playerLastName = null;
    target.shirtNumber = null;
    target.playerPosition = null;
    target.matchDayPoints = null;
  }
}
