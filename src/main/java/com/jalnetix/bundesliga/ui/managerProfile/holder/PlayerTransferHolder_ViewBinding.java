/*
 * Binds PlayerTransferHolder's photo, status, name, price and place views, and attaches a click
 * listener on the photo that calls onPlayerPhotoClick. The photo view is also kept in its own
 * field, so unbind can detach that listener after the holder's fields are cleared.
 */
package com.jalnetix.bundesliga.ui.managerProfile.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayerTransferHolder_ViewBinding implements Unbinder {
  private PlayerTransferHolder target;

  private View playerPhotoView;

  @UiThread
  public PlayerTransferHolder_ViewBinding(final PlayerTransferHolder target, View source) {
    this.target = target;

    View view;
    // Finds the view once, then type-checks it as CircleImageView. The same reference serves both
    // the field and the click listener.
    target.playerImg = Utils.castView(view = Utils.findRequiredView(source, 2131363036, "field 'playerImg' and method 'onPlayerPhotoClick'"), 2131363036, "field 'playerImg'", CircleImageView.class);
    playerPhotoView = view;
    // The debouncing listener drops a click that arrives right after another was handled, so rapid
    // taps yield one selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayerPhotoClick();
      }
    });
    target.playerStatus = Utils.findRequiredViewAsType(source, 2131365033, "field 'playerStatus'", TextView.class);
    target.playerName = Utils.findRequiredViewAsType(source, 2131364082, "field 'playerName'", TextView.class);
    target.playerPrice = Utils.findRequiredViewAsType(source, 2131365032, "field 'playerPrice'", TextView.class);
    target.playerPlace = Utils.findRequiredViewAsType(source, 2131365030, "field 'playerPlace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerTransferHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerImg = null;
    target.playerStatus = null;
    target.playerName = null;
    target.playerPrice = null;
    target.playerPlace = null;

    // Detaching stops taps on a still-attached view from calling into a holder whose fields are
    // now null.
    playerPhotoView.setOnClickListener(null);
    playerPhotoView = null;
  }
}
