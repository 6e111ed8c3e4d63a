/*
 * Binds a TeamCenterManagerStatsHeaderView to its layout: seven typed views and two plain Views go
 * into its fields, and taps on the circular user image are forwarded to the view's onClickImage.
 * unbind nulls all nine fields and detaches that tap handler. The binding can be unbound once; a
 * second call throws IllegalStateException.
 */
package com.jalnetix.bundesliga.ui.livematch2.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeamCenterManagerStatsHeaderView_ViewBinding implements Unbinder {
  private TeamCenterManagerStatsHeaderView target;

  /**
   * Kept only so unbind can detach the click listener from the user image.
   */
  private View userImageClickView;

  @UiThread
  public TeamCenterManagerStatsHeaderView_ViewBinding(final TeamCenterManagerStatsHeaderView target,
      View source) {
    this.target = target;

    View view;
    // The user image is found as a plain View first so the same instance can be cast into the
    // field and given the handler; the message names both uses.
    view = Utils.findRequiredView(source, R.id.user_imag, "field 'mUserImageView' and method 'onClickImage'");
    target.mUserImageView = Utils.castView(view, R.id.user_imag, "field 'mUserImageView'", CircleImageView.class);
    userImageClickView = view;
    // Debounced so rapid repeated taps on the image call onClickImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImage();
      }
    });
    target.mLeagueNameTxt = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'mLeagueNameTxt'", TextView.class);
    target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTxt'", TextView.class);
    target.mUserRangTxt = Utils.findRequiredViewAsType(source, R.id.user_rang, "field 'mUserRangTxt'", TextView.class);
    target.mUserPointsTxt = Utils.findRequiredViewAsType(source, R.id.user_points, "field 'mUserPointsTxt'", TextView.class);
    target.mUserCashTxt = Utils.findRequiredViewAsType(source, R.id.user_cash, "field 'mUserCashTxt'", TextView.class);
    target.earningsLabel = Utils.findRequiredViewAsType(source, R.id.earnings_label, "field 'earningsLabel'", TextView.class);
    // These two are bound as plain Views, so callers get only View methods on them without a cast.
    target.rangView = Utils.findRequiredView(source, R.id.ranklayout, "field 'rangView'");
    target.budgetView = Utils.findRequiredView(source, R.id.pointslayout, "field 'budgetView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the target before the fields, so a repeated call throws instead of running twice.
    TeamCenterManagerStatsHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImageView = null;
    target.mLeagueNameTxt = null;
    target.mUserNameTxt = null;
    target.mUserRangTxt = null;
    target.mUserPointsTxt = null;
    target.mUserCashTxt = null;
    target.earningsLabel = null;
    target.rangView = null;
    target.budgetView = null;

    // Detaching the listener removes the image's reference back to the target through the handler.
    userImageClickView.setOnClickListener(null);
    userImageClickView = null;
  }
}
