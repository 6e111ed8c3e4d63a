/*
 * Assigns TeamPlayerHolder's six view fields by id from a source view, each checked against its
 * declared type, and nulls them again on unbind. No listeners are installed, so unbind has only
 * field references to clear.
 */
package com.jalnetix.bundesliga.ui.managerProfile.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class TeamPlayerHolder_ViewBinding implements Unbinder {
  private TeamPlayerHolder target;

  @UiThread
  public TeamPlayerHolder_ViewBinding(TeamPlayerHolder target, View source) {
    this.target = target;

    target.mPlayerNumber = Utils.findRequiredViewAsType(source, 2131364097, "field 'mPlayerNumber'", TextView.class);
    target.mPlayerPosition = Utils.findRequiredViewAsType(source, 2131364091, "field 'mPlayerPosition'", TextView.class);
    target.mPlayerName = Utils.findRequiredViewAsType(source, 2131364082, "field 'mPlayerName'", TextView.class);
    target.mPlayerPoints = Utils.findRequiredViewAsType(source, 2131364085, "field 'mPlayerPoints'", TextView.class);
    // The photo must be a CircleImageView and the logo any ImageView. A layout with a different
    // view type fails here at bind time.
    target.mPlayerPhoto = Utils.findRequiredViewAsType(source, 2131364069, "field 'mPlayerPhoto'", CircleImageView.class);
    target.mTeamImage = Utils.findRequiredViewAsType(source, 2131364828, "field 'mTeamImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPlayerHolder target = this.target;
    // A second unbind finds target null and throws; the field is cleared before the holder's views
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerNumber = null;
    target.mPlayerPosition = null;
    target.mPlayerName = null;
    target.mPlayerPoints = null;
    target.mPlayerPhoto = null;
    target.mTeamImage = null;
  }
}
