/*
 * Butter Knife binding for the live chat holder: on the UI thread, the constructor fetches a
 * required image view from the source by resource id.
 */
package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveChatHolder_ViewBinding implements Unbinder {
  private LiveChatHolder target;

  @UiThread
  public LiveChatHolder_ViewBinding(LiveChatHolder target, View source) {
    // The holder declares no field for this view, so binding cannot complete.
    ImageView profileImageView = Utils.findRequiredViewAsType(source, 2131363049, "field 'mManagerProfileImageView'", ImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks the bindings as already cleared, so a repeated unbind call fails with an
    // exception.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    throw null;
  }
}
