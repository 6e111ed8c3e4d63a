/*
 * Binds the four statistic tiles of PlayerProfileStatisticsHeaderView by id and type, and clears
 * them in unbind, which may run once per binding.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

public class PlayerProfileStatisticsHeaderView_ViewBinding implements Unbinder {
  private PlayerProfileStatisticsHeaderView target;

  @UiThread
  public PlayerProfileStatisticsHeaderView_ViewBinding(PlayerProfileStatisticsHeaderView target,
      View source) {
    this.target = target;

    // Each lookup fails the binding if its id is missing or the view is not a
    // PlayerProfileStatisticsHeaderItem.
    target.mDefensiveStats = Utils.findRequiredViewAsType(source, R.id.sph_points_defensive, "field 'mDefensiveStats'", PlayerProfileStatisticsHeaderItem.class);
    target.mGeneralStats = Utils.findRequiredViewAsType(source, R.id.sph_points_general, "field 'mGeneralStats'", PlayerProfileStatisticsHeaderItem.class);
    target.mOffensiveStats = Utils.findRequiredViewAsType(source, R.id.sph_points_offensive, "field 'mOffensiveStats'", PlayerProfileStatisticsHeaderItem.class);
    target.mPointsTeamStats = Utils.findRequiredViewAsType(source, R.id.sph_points_team, "field 'mPointsTeamStats'", PlayerProfileStatisticsHeaderItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local reference lets target be cleared before the tile fields are nulled, so a repeated
    // call hits the exception instead.
    PlayerProfileStatisticsHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefensiveStats = null;
    target.mGeneralStats = null;
    target.mOffensiveStats = null;
    target.mPointsTeamStats = null;
  }
}
