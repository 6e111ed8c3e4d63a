/*
 * Looks up the row's required view by ID, casts it to OpenedAchievementView and stores it in the
 * holder's field. unbind then clears that field, and it may run only once.
 */
package com.jalnetix.bundesliga.modules.main.achievements.adapter.holders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.modules.main.achievements.view.OpenedAchievementView;

import butterknife.internal.Utils;

public class AchievementOpenViewHolder_ViewBinding implements Unbinder {
  private AchievementOpenViewHolder target;

  @UiThread
  public AchievementOpenViewHolder_ViewBinding(AchievementOpenViewHolder target, View source) {
    this.target = target;

    target.openedAchievement = Utils.findRequiredViewAsType(source, 2131361890, "field 'openedAchievement'", OpenedAchievementView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be nulled first while the holder's field is still reachable
    // for clearing.
    AchievementOpenViewHolder target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.openedAchievement = null;
  }
}
