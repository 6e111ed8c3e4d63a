/*
 * Binds ExpandableSlidePanel's fields to its layout: three text fields, a rank root that is both a
 * field and clickable, three content containers, a HorizontalBarChart and a
 * ManagerPlayerStatisticsHeaderView. The points and team roots get click handlers but no fields.
 * Each click is forwarded through a debounced listener to the matching handler on the panel, and
 * unbind nulls the fields and detaches all three listeners.
 */
package com.jalnetix.bundesliga.ui.managerProfile.misc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.ui.managerProfile.graphs.HorizontalBarChart;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExpandableSlidePanel_ViewBinding implements Unbinder {
  private ExpandableSlidePanel target;

  private View rankRootView;

  private View pointsRootView;

  private View teamRootView;

  @UiThread
  public ExpandableSlidePanel_ViewBinding(ExpandableSlidePanel target, View source) {
    this.target = target;

    View view;
    target.mManagerRankText = Utils.findRequiredViewAsType(source, 2131362770, "field 'mManagerRankText'", TextView.class);
    target.mManagerPointsText = Utils.findRequiredViewAsType(source, 2131362768, "field 'mManagerPointsText'", TextView.class);
    target.mTeamValueText = Utils.findRequiredViewAsType(source, 2131362773, "field 'mTeamValueText'", TextView.class);
    // The rank root is fetched once and then cast to RelativeLayout; a view of another class at
    // that id throws here, naming the field in the message.
    view = Utils.findRequiredView(source, 2131362769, "field 'mRankRoot' and method 'onRankRootClick'");
    target.mRankRoot = Utils.castView(view, 2131362769, "field 'mRankRoot'", RelativeLayout.class);
    rankRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRankRootClick();
      }
    });
    target.mFirstContent = Utils.findRequiredViewAsType(source, 2131362766, "field 'mFirstContent'", LinearLayout.class);
    target.mSecondContent = Utils.findRequiredViewAsType(source, 2131362771, "field 'mSecondContent'", LinearLayout.class);
    target.mThirdContent = Utils.findRequiredViewAsType(source, 2131362774, "field 'mThirdContent'", LinearLayout.class);
    // Custom view types are checked by class, so the layout must hold exactly these classes or
    // subclasses of them at these ids.
    target.mHorizontalChart = Utils.findRequiredViewAsType(source, 2131362971, "field 'mHorizontalChart'", HorizontalBarChart.class);
    target.mPlayerStatisticsHeader = Utils.findRequiredViewAsType(source, 2131363568, "field 'mPlayerStatisticsHeader'", ManagerPlayerStatisticsHeaderView.class);
    // The points and team roots are kept only in this binding's private fields, so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, 2131362767, "method 'onPointsRootClick'");
    pointsRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPointsRootClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362772, "method 'onTeamRootClick'");
    teamRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamRootClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandableSlidePanel target = this.target;
    // Calling unbind twice throws; the panel's fields are nulled first, then each stored view
    // loses its listener and is nulled, releasing the references in both directions.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mManagerRankText = null;
    target.mManagerPointsText = null;
    target.mTeamValueText = null;
    target.mRankRoot = null;
    target.mFirstContent = null;
    target.mSecondContent = null;
    target.mThirdContent = null;
    target.mHorizontalChart = null;
    target.mPlayerStatisticsHeader = null;

    rankRootView.setOnClickListener(null);
    rankRootView = null;
    pointsRootView.setOnClickListener(null);
    pointsRootView = null;
    teamRootView.setOnClickListener(null);
    teamRootView = null;
  }
}
