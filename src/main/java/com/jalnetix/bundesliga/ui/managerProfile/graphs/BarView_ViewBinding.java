package com.jalnetix.bundesliga.ui.managerProfile.graphs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Fills BarView's two labels, progress container, bar view and three color ints from a source
 * view, then nulls the view references on unbind. The colors are resolved once here through the
 * source view's context, so BarView reads plain ints afterwards.
 */
public class BarView_ViewBinding implements Unbinder {
  private BarView target;

  @UiThread
  public BarView_ViewBinding(BarView target, View source) {
    this.target = target;

    target.mMatchDayNumberTxt = Utils.findRequiredViewAsType(source, 2131362107, "field 'mMatchDayNumberTxt'", TextView.class);
    target.mMatchDayPointsTxt = Utils.findRequiredViewAsType(source, 2131362108, "field 'mMatchDayPointsTxt'", TextView.class);
    target.bar_progress_root = Utils.findRequiredViewAsType(source, 2131362112, "field 'bar_progress_root'", LinearLayout.class);
    // Looked up as a plain View with no type check, since BarView only sets its background color
    // and layout params.
    target.mBarView = Utils.findRequiredView(source, 2131362109, "field 'mBarView'");

    Context context = source.getContext();
    target.cinnabarRedColor = ContextCompat.getColor(context, 2131099750);
    target.burntSiennaBrownColor = ContextCompat.getColor(context, 2131099734);
    target.mountainMeadowGreenColor = ContextCompat.getColor(context, 2131100024);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarView target = this.target;
    // Guards against a second unbind; the target is cleared first so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the color ints are primitives and stay as they are.
    target.mMatchDayNumberTxt = null;
    target.mMatchDayPointsTxt = null;
    target.bar_progress_root = null;
    target.mBarView = null;
  }
}
