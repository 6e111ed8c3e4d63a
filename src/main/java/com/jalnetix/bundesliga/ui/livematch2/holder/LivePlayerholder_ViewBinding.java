/*
 * Binds the holder's livePlayerView field to the view with the required id in the source layout,
 * and clears it again on unbind; each binding instance can be unbound only once.
 */
package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.ui.livematch2.widget.LivePlayerView;

import butterknife.internal.Utils;

public class LivePlayerholder_ViewBinding implements Unbinder {
  private LivePlayerholder target;

  @UiThread
  public LivePlayerholder_ViewBinding(LivePlayerholder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view there is not a LivePlayerView; the quoted text names
    // the field in that error.
    target.livePlayerView = Utils.findRequiredViewAsType(source, 2131363441, "field 'livePlayerView'", LivePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayerholder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livePlayerView = null;
  }
}
