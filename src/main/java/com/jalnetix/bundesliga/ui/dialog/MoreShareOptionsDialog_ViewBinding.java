/*
 * Wires the share dialog's save-image and forward-by-email views to clickSaveImage and
 * clickForwardWithEmail through debouncing click listeners, and removes those listeners on unbind.
 * It stores no views on the dialog, only its own references needed to detach the listeners.
 */
package com.jalnetix.bundesliga.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnetix.bundesliga.R;

public class MoreShareOptionsDialog_ViewBinding implements Unbinder {
  private MoreShareOptionsDialog target;

  private View saveImageView;
  private View forwardEmailView;

  @UiThread
  public MoreShareOptionsDialog_ViewBinding(final MoreShareOptionsDialog target,
      final View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.saveImage, "method 'clickSaveImage'");
    saveImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.clickSaveImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.forwardByEmail, "method 'clickForwardWithEmail'");
    forwardEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.clickForwardWithEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each view's listener is removed before the reference is dropped, so the views stop calling
    // into the dialog.
    saveImageView.setOnClickListener(null);
    saveImageView = null;
    forwardEmailView.setOnClickListener(null);
    forwardEmailView = null;
  }
}
