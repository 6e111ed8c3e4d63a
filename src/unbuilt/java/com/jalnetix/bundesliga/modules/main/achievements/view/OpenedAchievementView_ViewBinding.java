/*
 * Fills seven view fields of OpenedAchievementView by resource id from source and nulls them again
 * on unbind. No listeners are set, so unbind only has to clear references.
 */
package com.jalnetix.bundesliga.modules.main.achievements.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnetix.bundesliga.R;

public class OpenedAchievementView_ViewBinding implements Unbinder {
  private OpenedAchievementView target;

  @UiThread
  public OpenedAchievementView_ViewBinding(OpenedAchievementView target, View source) {
    this.target = target;

    target.mAchievementTitle = Utils.findRequiredViewAsType(source, R.id.achievement_title, "field 'mAchievementTitle'", TextView.class);
    target.mAchievementDescription = Utils.findRequiredViewAsType(source, R.id.achievement_description, "field 'mAchievementDescription'", TextView.class);
    target.mGainedExperience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'mGainedExperience'", TextView.class);
    target.mEarnedMoney = Utils.findRequiredViewAsType(source, R.id.earned_money, "field 'mEarnedMoney'", TextView.class);
    target.ach_prog_im1 = Utils.findRequiredViewAsType(source, R.id.ach_prog_im1, "field 'ach_prog_im1'", ImageView.class);
    target.ach_prog_root = Utils.findRequiredViewAsType(source, R.id.ach_prog_root, "field 'ach_prog_root'", RelativeLayout.class);
    // findRequiredView without a type keeps mProgress a plain View, so any kind of view under this
    // id is accepted.
    target.mProgress = Utils.findRequiredView(source, R.id.progress, "field 'mProgress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local so this.target can be cleared before the fields are reset.
    OpenedAchievementView target = this.target;
    // Bindings can be cleared only once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAchievementTitle = null;
    target.mAchievementDescription = null;
    target.mGainedExperience = null;
    target.mEarnedMoney = null;
    target.ach_prog_im1 = null;
    target.ach_prog_root = null;
    target.mProgress = null;
  }
}
