/*
 * Connects the pinned header holder's two buttons by ID. Each view is looked up, cast to Button
 * into the holder's field, kept here, and given a debouncing click listener that calls the
 * matching tab handler. unbind clears the holder's fields and removes both listeners, and may be
 * called only once.
 */
package com.jalnetix.bundesliga.modules.main.achievements.adapter.holders;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AchievementPinnedHeaderHolder_ViewBinding implements Unbinder {
  private AchievementPinnedHeaderHolder target;

  private View galleryView;

  private View openView;

  @UiThread
  public AchievementPinnedHeaderHolder_ViewBinding(final AchievementPinnedHeaderHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362863, "field 'galleryBtn' and method 'onGalleryClick'");
    // One lookup serves as both the field and the click target. castView fails if that view is not
    // a Button.
    target.galleryBtn = Utils.castView(view, 2131362863, "field 'galleryBtn'", Button.class);
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363859, "field 'openBtn' and method 'onOpenClick'");
    target.openBtn = Utils.castView(view, 2131363859, "field 'openBtn'", Button.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementPinnedHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind throws instead of touching views that were
    // already cleared.
    this.target = null;
    target.galleryBtn = null;
    target.openBtn = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
