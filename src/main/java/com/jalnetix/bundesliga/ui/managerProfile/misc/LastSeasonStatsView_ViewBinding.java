/*
 * Wires the nine TextView fields of LastSeasonStatsView to views found under a given root and
 * clears them on unbind. Each lookup is required: if a view is missing or is not a TextView, the
 * call throws and names the field in its message, so a layout mismatch shows up at bind time
 * rather than as a later null.
 */
package com.jalnetix.bundesliga.ui.managerProfile.misc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LastSeasonStatsView_ViewBinding implements Unbinder {
  private LastSeasonStatsView target;

  @UiThread
  public LastSeasonStatsView_ViewBinding(LastSeasonStatsView target, View source) {
    this.target = target;

    target.mSeasonName = Utils.findRequiredViewAsType(source, 2131364431, "field 'mSeasonName'", TextView.class);
    target.mAveragePoints = Utils.findRequiredViewAsType(source, 2131364425, "field 'mAveragePoints'", TextView.class);
    target.mSeasonAverageDescription = Utils.findRequiredViewAsType(source, 2131364424, "field 'mSeasonAverageDescription'", TextView.class);
    target.mMatchdaysWon = Utils.findRequiredViewAsType(source, 2131364428, "field 'mMatchdaysWon'", TextView.class);
    target.mSeasonMatchdayDescription = Utils.findRequiredViewAsType(source, 2131364427, "field 'mSeasonMatchdayDescription'", TextView.class);
    target.mMostPoints = Utils.findRequiredViewAsType(source, 2131364430, "field 'mMostPoints'", TextView.class);
    target.mSeasonMostDescription = Utils.findRequiredViewAsType(source, 2131364429, "field 'mSeasonMostDescription'", TextView.class);
    target.mCurrentPoints = Utils.findRequiredViewAsType(source, 2131364433, "field 'mCurrentPoints'", TextView.class);
    target.mSeasonPointsDescription = Utils.findRequiredViewAsType(source, 2131364432, "field 'mSeasonPointsDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastSeasonStatsView target = this.target;
    // A second unbind throws instead of passing silently; target is cleared first so every later
    // call takes that path, then the view's fields are nulled so they drop their references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeasonName = null;
    target.mAveragePoints = null;
    target.mSeasonAverageDescription = null;
    target.mMatchdaysWon = null;
    target.mSeasonMatchdayDescription = null;
    target.mMostPoints = null;
    target.mSeasonMostDescription = null;
    target.mCurrentPoints = null;
    target.mSeasonPointsDescription = null;
  }
}
