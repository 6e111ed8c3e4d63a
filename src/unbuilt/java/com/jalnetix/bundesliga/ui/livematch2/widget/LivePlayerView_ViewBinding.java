/*
 * Binds the ten child views of a LivePlayerView to its package-visible fields by id when
 * constructed, and nulls all ten on unbind. No click handlers are attached, so unbind has only
 * fields to clear. Each lookup throws when its id is missing or the view has another type, so a
 * layout lacking any of these views fails at construction.
 */
package com.jalnetix.bundesliga.ui.livematch2.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.Utils;

public class LivePlayerView_ViewBinding implements Unbinder {
  /**
   * View being bound; null after unbind, which is the marker that makes a second unbind throw.
   */
  private LivePlayerView target;

  /**
   * Runs on the main thread, since it reads views from the layout.
   */
  @UiThread
  public LivePlayerView_ViewBinding(LivePlayerView target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when this lookup fails.
    target.infoHolder = Utils.findRequiredViewAsType(source, R.id.info_holder, "field 'infoHolder'", LinearLayout.class);
    target.playerImage = Utils.findRequiredViewAsType(source, R.id.player_image, "field 'playerImage'", ImageView.class);
    target.img_team = Utils.findRequiredViewAsType(source, R.id.img_team, "field 'img_team'", ImageView.class);
    target.live_icon = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'live_icon'", ImageView.class);
    target.playerFirstName = Utils.findRequiredViewAsType(source, R.id.player_firstname, "field 'playerFirstName'", TextView.class);
    target.playerLastname = Utils.findRequiredViewAsType(source, R.id.player_lastname, "field 'playerLastname'", TextView.class);
    target.playerPosition = Utils.findRequiredViewAsType(source, R.id.player_position, "field 'playerPosition'", TextView.class);
    target.playerNumber = Utils.findRequiredViewAsType(source, R.id.player_number, "field 'playerNumber'", TextView.class);
    target.playerPrice = Utils.findRequiredViewAsType(source, R.id.player_price, "field 'playerPrice'", TextView.class);
    target.playerPoints = Utils.findRequiredViewAsType(source, R.id.player_points, "field 'playerPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views, so a repeated unbind throws IllegalStateException
    // rather than running twice.
    LivePlayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
