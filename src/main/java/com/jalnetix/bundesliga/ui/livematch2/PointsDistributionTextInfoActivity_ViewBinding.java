/*
 * Connects the back button of a PointsDistributionTextInfoActivity to its onBackButtonClick
 * handler and releases that link in unbind.
 */
package com.jalnetix.bundesliga.ui.livematch2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the back button click handler of PointsDistributionTextInfoActivity.
 */
public class PointsDistributionTextInfoActivity_ViewBinding implements Unbinder {
  private PointsDistributionTextInfoActivity target;

  private View view2131362085;

  @UiThread
  public PointsDistributionTextInfoActivity_ViewBinding(final PointsDistributionTextInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the source lacks this view. The listener debounces rapid repeated taps
    // before calling the activity.
    view = Utils.findRequiredView(source, 2131362085, "method 'onBackButtonClick'");
    view2131362085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and then cleared, so a repeated unbind finds null and throws
    // rather than acting twice.
    PointsDistributionTextInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    view2131362085.setOnClickListener(null);
    view2131362085 = null;
  }
}
