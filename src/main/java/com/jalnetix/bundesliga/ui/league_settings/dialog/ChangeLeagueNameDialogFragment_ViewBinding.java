/*
 * Binds the rename dialog's edit text field and wires the cancel and confirm buttons to
 * onNegativeButtonClick and onPositiveButtonClick through debouncing click listeners. unbind
 * clears the field on the dialog, detaches both listeners and throws if called a second time.
 */
package com.jalnetix.bundesliga.ui.league_settings.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnetix.bundesliga.R;

public class ChangeLeagueNameDialogFragment_ViewBinding implements Unbinder {
  private ChangeLeagueNameDialogFragment target;

  private View cancelButtonView;
  private View confirmButtonView;

  @UiThread
  public ChangeLeagueNameDialogFragment_ViewBinding(
      final ChangeLeagueNameDialogFragment target, final View source) {
    this.target = target;

    // The edit text is required and must be an EditText, so a missing view or one of another type
    // fails here rather than at first use.
    target.mChangeNameEditText = Utils.findRequiredViewAsType(source, R.id.changeNameEditText, "field 'mChangeNameEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onNegativeButtonClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onNegativeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onPositiveButtonClick'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onPositiveButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final ChangeLeagueNameDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the dialog from holding the view after it is unbound.
    target.mChangeNameEditText = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
