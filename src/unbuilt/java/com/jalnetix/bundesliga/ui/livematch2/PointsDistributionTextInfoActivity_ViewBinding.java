package com.jalnetix.bundesliga.ui.livematch2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.ui.common.view.TypefaceTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds three fields and the back button click handler of PointsDistributionTextInfoActivity.
 */
public class PointsDistributionTextInfoActivity_ViewBinding implements Unbinder {
  private PointsDistributionTextInfoActivity target;

  private View view2131362085;

  @UiThread
  public PointsDistributionTextInfoActivity_ViewBinding(final PointsDistributionTextInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup also checks the view's type, so a missing view or a wrong widget class fails
    // here rather than at first use.
    target.mEventsList = Utils.findRequiredViewAsType(source, 2131364881, "field 'mEventsList'", RecyclerView.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, 2131364882, "field 'mInfoTextView'", TypefaceTextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, 2131364994, "field 'mToolbarTitle'", TypefaceTextView.class);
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
    // A local copy is kept because this.target is set to null before the activity's fields are
    // cleared.
    PointsDistributionTextInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After unbind() the activity must not use these views, because its fields are null.
    target.mEventsList = null;
    target.mInfoTextView = null;
    target.mToolbarTitle = null;

    view2131362085.setOnClickListener(null);
    view2131362085 = null;
  }
}
