/*
 * Binds the holder's single text view from the source layout by id and nulls it on unbind, which
 * may run only once per instance.
 */
package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SpecialCaseDescriptionHolder_ViewBinding implements Unbinder {
  private SpecialCaseDescriptionHolder target;

  @UiThread
  public SpecialCaseDescriptionHolder_ViewBinding(SpecialCaseDescriptionHolder target,
      View source) {
    this.target = target;

    // Throws at bind time, naming mTextView, if the id is missing or the view is not a TextView.
    target.mTextView = Utils.findRequiredViewAsType(source, 2131364583, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCaseDescriptionHolder target = this.target;
    // This check, together with clearing the target before the field, turns a repeated unbind into
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
