/*
 * Connects ProAccountExpiredDialog's avatar and title fields and its two buttons to views inside a
 * given source view, and undoes that in unbind. Each lookup throws an exception naming the field
 * or method if the id is missing or the view has another type. The professional button calls
 * onProButtonClick and the amateur button calls onAmateurButtonClick.
 */
package com.jalnetix.bundesliga.ui.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProAccountExpiredDialog_ViewBinding implements Unbinder {
  private ProAccountExpiredDialog target;

  private View proButton;

  private View amateurButton;

  @UiThread
  public ProAccountExpiredDialog_ViewBinding(final ProAccountExpiredDialog target, View source) {
    this.target = target;

    View view;
    target.mUserImageView = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mUserImageView'", CircleImageView.class);
    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_professional, "method 'onProButtonClick'");
    proButton = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_amateur, "method 'onAmateurButtonClick'");
    amateurButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAmateurButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProAccountExpiredDialog target = this.target;
    // Clearing target first makes a second unbind throw. Removing the click listeners releases the
    // anonymous classes that still reference the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImageView = null;
    target.mDialogTitle = null;

    proButton.setOnClickListener(null);
    proButton = null;
    amateurButton.setOnClickListener(null);
    amateurButton = null;
  }
}
