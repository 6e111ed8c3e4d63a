/*
 * Binds two TextViews and a plain progress view of ManagerPlayerStatisticsHeaderItem under a given
 * root, and nulls them on unbind, which throws if it runs twice. A missing view at any of the
 * three ids makes the constructor throw with the field named.
 */
package com.jalnetix.bundesliga.ui.managerProfile.misc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ManagerPlayerStatisticsHeaderItem_ViewBinding implements Unbinder {
  private ManagerPlayerStatisticsHeaderItem target;

  @UiThread
  public ManagerPlayerStatisticsHeaderItem_ViewBinding(ManagerPlayerStatisticsHeaderItem target,
      View source) {
    this.target = target;

    target.mStatsPointsTxt = Utils.findRequiredViewAsType(source, 2131364103, "field 'mStatsPointsTxt'", TextView.class);
    target.mStatsPointsDescTxt = Utils.findRequiredViewAsType(source, 2131364104, "field 'mStatsPointsDescTxt'", TextView.class);
    // This lookup has no type check, so any View class is accepted at this id, while the two
    // lookups above require a TextView.
    target.mStatsPointsProgress = Utils.findRequiredView(source, 2131364105, "field 'mStatsPointsProgress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerPlayerStatisticsHeaderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatsPointsTxt = null;
    target.mStatsPointsDescTxt = null;
    target.mStatsPointsProgress = null;
  }
}
