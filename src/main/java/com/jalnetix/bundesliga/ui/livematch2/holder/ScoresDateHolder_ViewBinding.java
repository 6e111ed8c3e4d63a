/*
 * Fills the holder's date text view from the source layout by id, and clears it on unbind,
 * throwing if unbind is repeated.
 */
package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ScoresDateHolder_ViewBinding implements Unbinder {
  private ScoresDateHolder target;

  @UiThread
  public ScoresDateHolder_ViewBinding(ScoresDateHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a TextView.
    target.mDate = Utils.findRequiredViewAsType(source, 2131363450, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoresDateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the field marks this binding as used up.
    this.target = null;

    target.mDate = null;
  }
}
