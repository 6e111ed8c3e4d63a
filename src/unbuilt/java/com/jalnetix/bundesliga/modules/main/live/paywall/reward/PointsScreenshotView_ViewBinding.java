/*
 * Fills ten view fields of a PointsScreenshotView from its layout, checking each view's type, and
 * clears those fields again in unbind. The constructor writes straight into the target's fields,
 * so those fields cannot be private. The class is not final, and subclasses that override unbind
 * must call this version.
 */
package com.jalnetix.bundesliga.modules.main.live.paywall.reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PointsScreenshotView_ViewBinding implements Unbinder {
  private PointsScreenshotView target;

  @UiThread
  public PointsScreenshotView_ViewBinding(PointsScreenshotView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the view is missing or is not of the class
    // given, naming the field in the message.
    target.infoHolder = Utils.findRequiredViewAsType(source, 2131363467, "field 'infoHolder'", LinearLayout.class);
    target.playerImage = Utils.findRequiredViewAsType(source, 2131364066, "field 'playerImage'", ImageView.class);
    target.img_team = Utils.findRequiredViewAsType(source, 2131363049, "field 'img_team'", ImageView.class);
    target.live_icon = Utils.findRequiredViewAsType(source, 2131363466, "field 'live_icon'", ImageView.class);
    target.playerFirstName = Utils.findRequiredViewAsType(source, 2131365105, "field 'playerFirstName'", TextView.class);
    target.playerLastname = Utils.findRequiredViewAsType(source, 2131365106, "field 'playerLastname'", TextView.class);
    target.playerPosition = Utils.findRequiredViewAsType(source, 2131365107, "field 'playerPosition'", TextView.class);
    target.playerNumber = Utils.findRequiredViewAsType(source, 2131365108, "field 'playerNumber'", TextView.class);
    target.playerPrice = Utils.findRequiredViewAsType(source, 2131363477, "field 'playerPrice'", TextView.class);
    target.playerPoints = Utils.findRequiredViewAsType(source, 2131363476, "field 'playerPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the target reachable after this.target is cleared, so its fields can
    // still be reset.
    PointsScreenshotView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view's references to its children; a later access through them
    // will fail with NullPointerException.
    target.infoHolder = null;
    target.playerImage = null;
    target.img_team = null;
    target.live_icon = null;
    target.playerFirstName = null;
    target.playerLastname = null;
    target.playerPosition = null;
    target.playerNumber = null;
    target.playerPrice = null;
    target.playerPoints = null;
  }
}
