/*
 * Wires a ScoresMatchHolder to its layout. Six view fields are looked up by id, and a separate
 * clickable view gets a debounced listener that calls the holder's onItemClick. The clickable view
 * is kept in a field so unbind can detach its listener after nulling the holder's fields. Each
 * instance can be unbound once.
 */
package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScoresMatchHolder_ViewBinding implements Unbinder {
  private ScoresMatchHolder target;

  private View itemClickView;

  @UiThread
  public ScoresMatchHolder_ViewBinding(final ScoresMatchHolder target, View source) {
    this.target = target;

    target.mFirstTeamImage = Utils.findRequiredViewAsType(source, 2131362808, "field 'mFirstTeamImage'", ImageView.class);
    target.mSecondTeamImage = Utils.findRequiredViewAsType(source, 2131364443, "field 'mSecondTeamImage'", ImageView.class);
    target.mFirstTeamName = Utils.findRequiredViewAsType(source, 2131362810, "field 'mFirstTeamName'", TextView.class);
    target.mSecondTeamName = Utils.findRequiredViewAsType(source, 2131364445, "field 'mSecondTeamName'", TextView.class);
    target.mScoreDescription = Utils.findRequiredViewAsType(source, 2131364838, "field 'mScoreDescription'", TextView.class);
    // The divider only has to exist, so it is fetched as a plain View with no type check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The description names the target method in the error thrown when this id is missing.
    View view = Utils.findRequiredView(source, 2131363624, "method 'onItemClick'");
    itemClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession after an accepted one,
    // so a double tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoresMatchHolder target = this.target;
    // A second unbind throws here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstTeamImage = null;
    target.mSecondTeamImage = null;
    target.mFirstTeamName = null;
    target.mSecondTeamName = null;
    target.mScoreDescription = null;
    target.divider = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the view no
    // longer calls into it.
    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
