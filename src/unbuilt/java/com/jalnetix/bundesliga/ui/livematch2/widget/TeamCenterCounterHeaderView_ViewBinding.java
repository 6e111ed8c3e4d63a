/*
 * Binds nine TextViews of a TeamCenterCounterHeaderView by id into its fields, and unbind sets all
 * nine back to null. No click handlers are attached. A missing view or one of another type makes
 * its lookup throw, naming the field in the message.
 */
package com.jalnetix.bundesliga.ui.livematch2.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.Utils;

public class TeamCenterCounterHeaderView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws IllegalStateException.
   */
  private TeamCenterCounterHeaderView target;

  @UiThread
  public TeamCenterCounterHeaderView_ViewBinding(TeamCenterCounterHeaderView target, View source) {
    this.target = target;

    // Ids and fields pair one-to-one, and each message quotes its field so a failed lookup points
    // at the right one.
    target.mDaysTxt = Utils.findRequiredViewAsType(source, R.id.days, "field 'mDaysTxt'", TextView.class);
    target.mHoursTxt = Utils.findRequiredViewAsType(source, R.id.hours, "field 'mHoursTxt'", TextView.class);
    target.mMinutesTxt = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'mMinutesTxt'", TextView.class);
    target.mSecondsTxt = Utils.findRequiredViewAsType(source, R.id.seconds, "field 'mSecondsTxt'", TextView.class);
    target.mMatchNumTxt = Utils.findRequiredViewAsType(source, R.id.lineups_match_num, "field 'mMatchNumTxt'", TextView.class);
    target.mSeconds = Utils.findRequiredViewAsType(source, R.id.second, "field 'mSeconds'", TextView.class);
    target.mMinutes = Utils.findRequiredViewAsType(source, R.id.minute, "field 'mMinutes'", TextView.class);
    target.mHours = Utils.findRequiredViewAsType(source, R.id.hour, "field 'mHours'", TextView.class);
    target.mDays = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the field first makes the binding single-use before any view is released.
    TeamCenterCounterHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDaysTxt = null;
    target.mHoursTxt = null;
    target.mMinutesTxt = null;
    target.mSecondsTxt = null;
    target.mMatchNumTxt = null;
    target.mSeconds = null;
    target.mMinutes = null;
    target.mHours = null;
    target.mDays = null;
  }
}
