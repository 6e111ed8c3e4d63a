/*
 * Assigns TransferDividerHolder's date text view from a source view, checked as a TextView, and
 * clears it on unbind. The target field marks the binding live, so only the first unbind succeeds.
 */
package com.jalnetix.bundesliga.ui.managerProfile.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TransferDividerHolder_ViewBinding implements Unbinder {
  private TransferDividerHolder target;

  @UiThread
  public TransferDividerHolder_ViewBinding(TransferDividerHolder target, View source) {
    this.target = target;

    target.mDateDividerTextView = Utils.findRequiredViewAsType(source, 2131362599, "field 'mDateDividerTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDividerHolder target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateDividerTextView = null;
  }
}
