/*
 * Connects ManagerTeamPlayerGraphView to its inflated layout: it finds the three period buttons,
 * casts them to Button and routes their clicks to the matching handlers, binds the graph container
 * and three text fields, attaches click handlers to the view-team and transfers buttons without
 * storing them in target fields, and resolves two colors. Each clickable view is kept in a private
 * field so unbind can detach its listener. All lookups are required and throw with the quoted
 * description if a view is missing or of another type.
 */
package com.jalnetix.bundesliga.ui.managerProfile.misc;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManagerTeamPlayerGraphView_ViewBinding implements Unbinder {
  private ManagerTeamPlayerGraphView target;

  private View oneMonthView;

  private View threeMonthView;

  private View oneYearView;

  private View viewTeamView;

  private View transfersView;

  @UiThread
  public ManagerTeamPlayerGraphView_ViewBinding(ManagerTeamPlayerGraphView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks the type, so a
    // non-Button at this id fails even though the click binding alone would accept any view.
    view = Utils.findRequiredView(source, 2131364819, "field 'mOneMonthButton' and method 'onOneMonthClick'");
    target.mOneMonthButton = Utils.castView(view, 2131364819, "field 'mOneMonthButton'", Button.class);
    oneMonthView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the main thread's next pass,
    // so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOneMonthClick();
      }
    });
    view = Utils.findRequiredView(source, 2131364823, "field 'mThreeMonthButton' and method 'onThreeMonthsClick'");
    target.mThreeMonthButton = Utils.castView(view, 2131364823, "field 'mThreeMonthButton'", Button.class);
    threeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThreeMonthsClick();
      }
    });
    view = Utils.findRequiredView(source, 2131364820, "field 'mOneYearButton' and method 'onOneYearClick'");
    target.mOneYearButton = Utils.castView(view, 2131364820, "field 'mOneYearButton'", Button.class);
    oneYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOneYearClick();
      }
    });
    target.mGraphContainer = Utils.findRequiredViewAsType(source, 2131364821, "field 'mGraphContainer'", LinearLayout.class);
    target.mBoughtPlayers = Utils.findRequiredViewAsType(source, 2131364818, "field 'mBoughtPlayers'", TextView.class);
    target.mSoldPlayers = Utils.findRequiredViewAsType(source, 2131364822, "field 'mSoldPlayers'", TextView.class);
    target.mTeamWorth = Utils.findRequiredViewAsType(source, 2131364826, "field 'mTeamWorth'", TextView.class);
    // Only a listener is attached here; the target has no field for this button.
    view = Utils.findRequiredView(source, 2131364825, "method 'onViewTeamClick'");
    viewTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewTeamClick();
      }
    });
    view = Utils.findRequiredView(source, 2131364824, "method 'onTransfersClick'");
    transfersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTransfersClick();
      }
    });
    // Colors are read once from the source view's context and stored as plain ints, which unbind
    // leaves as they are.
    Context context = source.getContext();
    target.inactiveButtonColor = ContextCompat.getColor(context, R.color.inactive_tab);
    target.whiteColor = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerTeamPlayerGraphView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOneMonthButton = null;
    target.mThreeMonthButton = null;
    target.mOneYearButton = null;
    target.mGraphContainer = null;
    target.mBoughtPlayers = null;
    target.mSoldPlayers = null;
    target.mTeamWorth = null;

    // The anonymous listeners capture target, so removing them from the views stops the layout
    // from keeping the unbound target reachable through its buttons.
    oneMonthView.setOnClickListener(null);
    oneMonthView = null;
    threeMonthView.setOnClickListener(null);
    threeMonthView = null;
    oneYearView.setOnClickListener(null);
    oneYearView = null;
    viewTeamView.setOnClickListener(null);
    viewTeamView = null;
    transfersView.setOnClickListener(null);
    transfersView = null;
  }
}
