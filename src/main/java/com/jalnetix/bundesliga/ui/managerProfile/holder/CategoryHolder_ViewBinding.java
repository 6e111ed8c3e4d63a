/*
 * Assigns CategoryHolder's label view from a source view, checked as a TextView, and clears that
 * reference on unbind. The target field also marks the binding live, so unbind only works once.
 */
package com.jalnetix.bundesliga.ui.managerProfile.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CategoryHolder_ViewBinding implements Unbinder {
  private CategoryHolder target;

  @UiThread
  public CategoryHolder_ViewBinding(CategoryHolder target, View source) {
    this.target = target;

    target.mPlayerPositionLabel = Utils.findRequiredViewAsType(source, 2131364900, "field 'mPlayerPositionLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryHolder target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerPositionLabel = null;
  }
}
