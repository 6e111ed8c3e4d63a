/*
 * Looks up the five views of PlayerCenterHolder by id and casts each one to the type of its field:
 * two layouts and three text views. unbind sets all five fields and the stored holder to null.
 * Calling unbind a second time throws an IllegalStateException, because the stored holder is
 * already gone.
 */
package com.jalnetix.bundesliga.ui.livematch.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.Utils;

public class PlayerCenterHolder_ViewBinding implements Unbinder {
  private PlayerCenterHolder target;

  @UiThread
  public PlayerCenterHolder_ViewBinding(PlayerCenterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row layout or the view is not a
    // RelativeLayout.
    target.mPointsRoot = Utils.findRequiredViewAsType(source, R.id.playercenter_points_holder, "field 'mPointsRoot'", RelativeLayout.class);
    target.mPointsTextView = Utils.findRequiredViewAsType(source, R.id.playercenter_points, "field 'mPointsTextView'", TextView.class);
    target.mCashTextView = Utils.findRequiredViewAsType(source, R.id.playercenter_cash, "field 'mCashTextView'", TextView.class);
    target.mEventNameTextView = Utils.findRequiredViewAsType(source, R.id.playercenter_event_name, "field 'mEventNameTextView'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.playercenter_content, "field 'mContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerCenterHolder target = this.target;
    // This guard is what makes a second unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointsRoot = null;
    target.mPointsTextView = null;
    target.mCashTextView = null;
    target.mEventNameTextView = null;
    target.mContent = null;
  }
}
