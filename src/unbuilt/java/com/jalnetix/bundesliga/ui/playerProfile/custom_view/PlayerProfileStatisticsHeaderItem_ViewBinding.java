/*
 * Connects PlayerProfileStatisticsHeaderItem to its layout. It finds the two text views and the
 * progress view, resolves the red and green colors through ContextCompat, and clears the three
 * view fields in unbind.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

public class PlayerProfileStatisticsHeaderItem_ViewBinding implements Unbinder {
  private PlayerProfileStatisticsHeaderItem target;

  @UiThread
  public PlayerProfileStatisticsHeaderItem_ViewBinding(PlayerProfileStatisticsHeaderItem target,
      View source) {
    this.target = target;

    target.mStatsPointsTxt = Utils.findRequiredViewAsType(source, R.id.ptv_points, "field 'mStatsPointsTxt'", TextView.class);
    target.mStatsPointsDescTxt = Utils.findRequiredViewAsType(source, R.id.ptv_points_desc, "field 'mStatsPointsDescTxt'", TextView.class);
    // The progress view is bound as a plain View, since only its layout params and background
    // color are changed.
    target.mStatsPointsProgress = Utils.findRequiredView(source, R.id.view_points_progress, "field 'mStatsPointsProgress'");

    Context context = source.getContext();
    target.cinnabarRedColor = ContextCompat.getColor(context, R.color.cinnabar_red);
    target.mountainMeadowGreenColor = ContextCompat.getColor(context, R.color.mountain_meadow_green);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once; a second call throws because target is already null.
    PlayerProfileStatisticsHeaderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatsPointsTxt = null;
    target.mStatsPointsDescTxt = null;
    target.mStatsPointsProgress = null;
  }
}
