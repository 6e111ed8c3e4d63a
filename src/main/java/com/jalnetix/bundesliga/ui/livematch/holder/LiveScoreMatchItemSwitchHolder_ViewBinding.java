/*
 * Wires the views of LiveScoreMatchItemSwitchHolder: the constructor looks up both text views by
 * id in the row's view and stores them in the holder's fields. unbind clears those fields and
 * drops the stored holder, so a binding can be unbound only once.
 */
package com.jalnetix.bundesliga.ui.livematch.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.Utils;

public class LiveScoreMatchItemSwitchHolder_ViewBinding implements Unbinder {
  private LiveScoreMatchItemSwitchHolder target;

  @UiThread
  public LiveScoreMatchItemSwitchHolder_ViewBinding(LiveScoreMatchItemSwitchHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.mText = Utils.findRequiredViewAsType(source, R.id.livescore_team_name, "field 'mText'", TextView.class);
    target.mMiddleCircleText = Utils.findRequiredViewAsType(source, R.id.livescore_match_status_circle_text, "field 'mMiddleCircleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveScoreMatchItemSwitchHolder target = this.target;
    // A second unbind finds target already null and throws here instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mMiddleCircleText = null;
  }
}
