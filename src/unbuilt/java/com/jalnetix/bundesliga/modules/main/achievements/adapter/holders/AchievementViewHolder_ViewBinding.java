/*
 * Looks up one required view under source by id, casts it to AchievementGridItemView and stores it
 * on the view holder. unbind clears that field and drops this binding's reference to the holder.
 */
package com.jalnetix.bundesliga.modules.main.achievements.adapter.holders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.ui.customView.AchievementGridItemView;

import butterknife.internal.Utils;

/**
 * Sets the single grid item field. unbind clears it, and a second unbind throws
 * IllegalStateException.
 */
public class AchievementViewHolder_ViewBinding implements Unbinder {
  private AchievementViewHolder target;

  @UiThread
  public AchievementViewHolder_ViewBinding(AchievementViewHolder target, View source) {
    this.target = target;

    target.achievementGridItemView = Utils.findRequiredViewAsType(source, 2131361884, "field 'achievementGridItemView'", AchievementGridItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.achievementGridItemView = null;
  }
}
