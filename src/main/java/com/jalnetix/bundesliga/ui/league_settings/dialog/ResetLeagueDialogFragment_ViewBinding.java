/*
 * Binds the reset dialog's title and its two amount text views, which double as its reset buttons,
 * and wires the cancel button. The random amount view calls onResetWithRandomClick, the other
 * amount view calls onResetWithoutRandomClick and the cancel view calls onCancelClick, each
 * through a debouncing listener. unbind clears the three fields, detaches all three listeners and
 * throws if called twice.
 */
package com.jalnetix.bundesliga.ui.league_settings.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnetix.bundesliga.R;

public class ResetLeagueDialogFragment_ViewBinding implements Unbinder {
  private ResetLeagueDialogFragment target;

  private View randomButtonView;
  private View withoutRandomButtonView;
  private View cancelButtonView;

  @UiThread
  public ResetLeagueDialogFragment_ViewBinding(
      final ResetLeagueDialogFragment target, final View source) {
    this.target = target;

    View view;
    // The same view is both the randomText field and the click target, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.randomTextView, "field 'randomText' and method 'onResetWithRandomClick'");
    target.randomText = Utils.castView(view, R.id.randomTextView, "field 'randomText'", TextView.class);
    randomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onResetWithRandomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.withoutRandomTextView, "field 'withoutRandomText' and method 'onResetWithoutRandomClick'");
    target.withoutRandomText = Utils.castView(view, R.id.withoutRandomTextView, "field 'withoutRandomText'", TextView.class);
    withoutRandomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onResetWithoutRandomClick();
      }
    });
    // The title is only a field, with no click handler, so it needs no view reference for
    // unbinding.
    target.resetTitle = Utils.findRequiredViewAsType(source, R.id.resetTitleTextView, "field 'resetTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibCancel, "method 'onCancelClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final ResetLeagueDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above instead of clearing
    // twice.
    this.target = null;

    target.randomText = null;
    target.withoutRandomText = null;
    target.resetTitle = null;

    randomButtonView.setOnClickListener(null);
    randomButtonView = null;
    withoutRandomButtonView.setOnClickListener(null);
    withoutRandomButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
