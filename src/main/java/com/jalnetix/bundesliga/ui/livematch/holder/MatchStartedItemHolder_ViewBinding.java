/*
 * Looks up the single icon view of MatchStartedItemHolder by id and stores it in the holder.
 * unbind clears that field and the stored holder, and a second call throws.
 */
package com.jalnetix.bundesliga.ui.livematch.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.Utils;

public class MatchStartedItemHolder_ViewBinding implements Unbinder {
  private MatchStartedItemHolder target;

  @UiThread
  public MatchStartedItemHolder_ViewBinding(MatchStartedItemHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.livescore_match_started_icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchStartedItemHolder target = this.target;
    // The null check makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
  }
}
