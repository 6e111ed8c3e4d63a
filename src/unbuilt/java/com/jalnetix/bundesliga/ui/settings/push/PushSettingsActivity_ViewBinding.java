/*
 * Binds PushSettingsActivity's push notification switch and back button from an inflated view
 * hierarchy. The switch is stored on the activity without a listener, while the back button gets a
 * debounced click listener that calls onBackButtonPressed. unbind clears both and throws if called
 * twice.
 */
package com.jalnetix.bundesliga.ui.settings.push;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PushSettingsActivity_ViewBinding implements Unbinder {
  private PushSettingsActivity target;

  /**
   * Held only so unbind can detach the back button's listener; the activity has no field for this
   * view.
   */
  private View backButton;

  @UiThread
  public PushSettingsActivity_ViewBinding(final PushSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.pushNotificationsSwitch = Utils.findRequiredViewAsType(source, R.id.push_notifications, "field 'pushNotificationsSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackButtonPressed'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingsActivity target = this.target;
    // A null target means unbind already ran; the exception prevents a second pass over the
    // cleared button reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushNotificationsSwitch = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
