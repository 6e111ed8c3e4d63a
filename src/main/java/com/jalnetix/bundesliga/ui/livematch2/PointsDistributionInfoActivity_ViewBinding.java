/*
 * Wires four clickable views of a PointsDistributionInfoActivity to its back, general,
 * points-table and special click handlers, and undoes that wiring later. The constructor looks up
 * each view in the given source, keeps it in a field and attaches a DebouncingOnClickListener that
 * calls into the activity. unbind must run at most once and only after the constructor, since it
 * detaches those same stored views.
 */
package com.jalnetix.bundesliga.ui.livematch2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PointsDistributionInfoActivity_ViewBinding implements Unbinder {
  private PointsDistributionInfoActivity target;

  /**
   * Each view field is kept only so unbind can remove its listener. The fields stay set from
   * construction until unbind.
   */
  private View view2131362085;

  private View view2131364143;

  private View view2131364145;

  private View view2131364146;

  @UiThread
  public PointsDistributionInfoActivity_ViewBinding(final PointsDistributionInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the source has no view under that id, so the layout must contain
    // all four views; the quoted text names the target in that error.
    view = Utils.findRequiredView(source, 2131362085, "method 'onBackButtonClick'");
    view2131362085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, 2131364143, "method 'onGeneralButtonClick'");
    view2131364143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGeneralButtonClick();
      }
    });
    view = Utils.findRequiredView(source, 2131364145, "method 'onPointsTableButtonClick'");
    view2131364145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPointsTableButtonClick();
      }
    });
    view = Utils.findRequiredView(source, 2131364146, "method 'onSpecialButtonClick'");
    view2131364146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpecialButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call hits this check, because the first call cleared target, and throws instead of
    // touching views that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep the activity reachable.
    view2131362085.setOnClickListener(null);
    view2131362085 = null;
    view2131364143.setOnClickListener(null);
    view2131364143 = null;
    view2131364145.setOnClickListener(null);
    view2131364145 = null;
    view2131364146.setOnClickListener(null);
    view2131364146 = null;
  }
}
