/*
 * Looks up the icon ImageView of PlayerCenterMatchHolder by id and stores it in the holder's
 * field. unbind clears that field and the stored holder, and it throws if the bindings were
 * already cleared.
 */
package com.jalnetix.bundesliga.ui.livematch.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.Utils;

public class PlayerCenterMatchHolder_ViewBinding implements Unbinder {
  private PlayerCenterMatchHolder target;

  @UiThread
  public PlayerCenterMatchHolder_ViewBinding(PlayerCenterMatchHolder target, View source) {
    this.target = target;

    // The icon shares its id with the one in MatchStartedItemHolder's layout.
    target.mLiveScoreMatchItemImageView = Utils.findRequiredViewAsType(source, R.id.livescore_match_started_icon, "field 'mLiveScoreMatchItemImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerCenterMatchHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveScoreMatchItemImageView = null;
  }
}
