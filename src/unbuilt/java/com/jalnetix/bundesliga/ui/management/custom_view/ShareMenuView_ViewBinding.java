/*
 * Wires four buttons of a ShareMenuView to shareInstagram, shareTwitter, shareFb and shareOther
 * through debouncing click listeners, keeping each button so unbind can detach it. No views are
 * stored on the target, so unbind only clears the listeners and the target reference.
 */
package com.jalnetix.bundesliga.ui.management.custom_view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareMenuView_ViewBinding implements Unbinder {
  private ShareMenuView target;

  private View instagramButton;

  private View twitterButton;

  private View facebookButton;

  private View otherButton;

  @UiThread
  public ShareMenuView_ViewBinding(ShareMenuView target, View source) {
    this.target = target;

    View view;
    // Every button is required. If one of the four views is missing, binding throws at that lookup
    // and the buttons after it get no listener.
    view = Utils.findRequiredView(source, 2131364493, "method 'shareInstagram'");
    instagramButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareInstagram();
      }
    });
    view = Utils.findRequiredView(source, 2131364501, "method 'shareTwitter'");
    twitterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareTwitter();
      }
    });
    view = Utils.findRequiredView(source, 2131364491, "method 'shareFb'");
    facebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareFb();
      }
    });
    view = Utils.findRequiredView(source, 2131364497, "method 'shareOther'");
    otherButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareOther();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field directly. After the first unbind it is null, so a second call throws before
    // any listener is touched.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Each saved button's listener is set to null so later taps no longer call into the menu.
    instagramButton.setOnClickListener(null);
    instagramButton = null;
    twitterButton.setOnClickListener(null);
    twitterButton = null;
    facebookButton.setOnClickListener(null);
    facebookButton = null;
    otherButton.setOnClickListener(null);
    otherButton = null;
  }
}
