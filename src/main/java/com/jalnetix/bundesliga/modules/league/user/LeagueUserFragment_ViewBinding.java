/*
 * Wires two clickable views of a league user fragment to its exit and back handlers, and later
 * unwires them. The constructor looks up each required view by ID in the source view, keeps it in
 * a field and gives it a debouncing click listener that calls the fragment. unbind detaches both
 * listeners and drops every reference.
 */
package com.jalnetix.bundesliga.modules.league.user;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LeagueUserFragment_ViewBinding implements Unbinder {
  private LeagueUserFragment target;

  private View exitBtn;

  private View backBtn;

  @UiThread
  public LeagueUserFragment_ViewBinding(final LeagueUserFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363734, "method 'onExitButtonClick'");
    exitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, 2131364997, "method 'onBackButtonClick'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    exitBtn.setOnClickListener(null);
    exitBtn = null;
    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
