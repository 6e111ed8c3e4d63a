/*
 * Looks up the five views of a PointsInfoViewHolder by id in the source layout, stores them in its
 * fields, and nulls all five again on unbind. Each instance binds one holder and can be unbound
 * once.
 */
package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PointsInfoViewHolder_ViewBinding implements Unbinder {
  private PointsInfoViewHolder target;

  @UiThread
  public PointsInfoViewHolder_ViewBinding(PointsInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the layout must
    // contain all five views; the order of the lookups does not change the result.
    target.mPointsRoot = Utils.findRequiredViewAsType(source, 2131363473, "field 'mPointsRoot'", RelativeLayout.class);
    target.mContentRoot = Utils.findRequiredViewAsType(source, 2131363471, "field 'mContentRoot'", LinearLayout.class);
    target.mPointsTextView = Utils.findRequiredViewAsType(source, 2131363474, "field 'mPointsTextView'", TextView.class);
    target.mEventNameTextView = Utils.findRequiredViewAsType(source, 2131363472, "field 'mEventNameTextView'", TextView.class);
    target.mCashTextView = Utils.findRequiredViewAsType(source, 2131363470, "field 'mCashTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsInfoViewHolder target = this.target;
    // A null target means unbind already ran; throwing here stops a silent second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the holder's view fields are null, so its setters and style methods must
    // not be called until it is bound again.
    target.mPointsRoot = null;
    target.mContentRoot = null;
    target.mPointsTextView = null;
    target.mEventNameTextView = null;
    target.mCashTextView = null;
  }
}
