/*
 * Binds the goalkeeper, defense, midfielder and striker item fields of
 * ManagerPlayerStatisticsHeaderView under a given root, and nulls them on unbind, which throws if
 * it runs twice.
 */
package com.jalnetix.bundesliga.ui.managerProfile.misc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ManagerPlayerStatisticsHeaderView_ViewBinding implements Unbinder {
  private ManagerPlayerStatisticsHeaderView target;

  @UiThread
  public ManagerPlayerStatisticsHeaderView_ViewBinding(
      ManagerPlayerStatisticsHeaderView target, View source) {
    this.target = target;

    // Each lookup checks the class, so every id must hold a ManagerPlayerStatisticsHeaderItem or
    // construction throws with the field named. This binding sets only these four references, not
    // the items' own inner views.
    target.mGoalkeeperStats = Utils.findRequiredViewAsType(source, 2131364102, "field 'mGoalkeeperStats'", ManagerPlayerStatisticsHeaderItem.class);
    target.mDefenseStats = Utils.findRequiredViewAsType(source, 2131364101, "field 'mDefenseStats'", ManagerPlayerStatisticsHeaderItem.class);
    target.mMidfielderStats = Utils.findRequiredViewAsType(source, 2131364106, "field 'mMidfielderStats'", ManagerPlayerStatisticsHeaderItem.class);
    target.mStrikerStats = Utils.findRequiredViewAsType(source, 2131364111, "field 'mStrikerStats'", ManagerPlayerStatisticsHeaderItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerPlayerStatisticsHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoalkeeperStats = null;
    target.mDefenseStats = null;
    target.mMidfielderStats = null;
    target.mStrikerStats = null;
  }
}
