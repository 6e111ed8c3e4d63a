/*
 * Connects a ManagerProfileLineUpPlayerView to its inflated views. The three display fields are
 * optional lookups, while the click target is required and forwards to clickOnView. unbind undoes
 * both and may be called only once.
 */
package com.jalnetix.bundesliga.ui.management.custom_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.ui.customView.PlayerBadgeIcon;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManagerProfileLineUpPlayerView_ViewBinding implements Unbinder {
  private ManagerProfileLineUpPlayerView target;

  private View clickView;

  @UiThread
  public ManagerProfileLineUpPlayerView_ViewBinding(ManagerProfileLineUpPlayerView target,
      View source) {
    this.target = target;

    // Optional lookups leave a field null when the view is absent, unlike findRequiredView below,
    // which throws.
    target.mPlayerImage = Utils.findOptionalViewAsType(source, 2131363032, "field 'mPlayerImage'", ImageView.class);
    target.mPlayerNameTxt = Utils.findOptionalViewAsType(source, 2131364898, "field 'mPlayerNameTxt'", TextView.class);
    target.mPlayerBadgeImage = Utils.findOptionalViewAsType(source, 2131363026, "field 'mPlayerBadgeImage'", PlayerBadgeIcon.class);
    View view;
    view = Utils.findRequiredView(source, 2131363212, "method 'clickOnView'");
    clickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so rapid taps reach clickOnView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerProfileLineUpPlayerView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mPlayerImage = null;
    target.mPlayerNameTxt = null;
    target.mPlayerBadgeImage = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
