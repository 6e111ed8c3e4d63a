/*
 * Connects the restriction dialog's fields and click handlers to views in its layout, and undoes
 * that on unbind. The message text view and the upgrade button are stored on the dialog. The
 * upgrade button calls onUpgradeBtnClick, while the dismiss button and one further view both call
 * onDismissButtonClick. Every lookup is required, so a layout lacking any of these ids fails at
 * bind time.
 */
package com.jalnetix.bundesliga.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnetix.bundesliga.R;

public class LeaguesRestrictionDialog_ViewBinding implements Unbinder {
  private LeaguesRestrictionDialog target;

  private View upgradeButtonView;
  private View dismissButtonView;
  private View cancelButtonView;

  @UiThread
  public LeaguesRestrictionDialog_ViewBinding(final LeaguesRestrictionDialog target,
                                              final View source) {
    this.target = target;

    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'mMessageTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.upgradeButton, "field 'upgradeButton' and method 'onUpgradeBtnClick'");
    target.upgradeButton = Utils.castView(view, R.id.upgradeButton, "field 'upgradeButton'", LinearLayout.class);
    upgradeButtonView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onUpgradeBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibDismiss, "method 'onDismissButtonClick'");
    dismissButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onDismissButtonClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362356, "method 'onDismissButtonClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onDismissButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final LeaguesRestrictionDialog target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTextView = null;
    target.upgradeButton = null;

    // Listeners are cleared so the views no longer hold the anonymous classes, which reference the
    // dialog.
    upgradeButtonView.setOnClickListener(null);
    upgradeButtonView = null;
    dismissButtonView.setOnClickListener(null);
    dismissButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
