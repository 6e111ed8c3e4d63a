/*
 * Binds PlayerProfileHorizontalBarChart's container and scroll view by id, failing if either is
 * missing, and clears both fields in unbind, which may be called only once.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

public class PlayerProfileHorizontalBarChart_ViewBinding implements Unbinder {
  private PlayerProfileHorizontalBarChart target;

  @UiThread
  public PlayerProfileHorizontalBarChart_ViewBinding(PlayerProfileHorizontalBarChart target,
      View source) {
    this.target = target;

    // The container is looked up as a LinearLayout and the scroller as a HorizontalScrollView; a
    // view of another type fails the binding.
    target.mHorizontalContainer = Utils.findRequiredViewAsType(source, R.id.hc_horizontal_container, "field 'mHorizontalContainer'", LinearLayout.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hc_horizontal_scrollview, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerProfileHorizontalBarChart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHorizontalContainer = null;
    target.mHorizontalScrollView = null;
  }
}
