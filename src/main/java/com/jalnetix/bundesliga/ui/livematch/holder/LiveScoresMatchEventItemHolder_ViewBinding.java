/*
 * Wires the views of LiveScoresMatchEventItemHolder by id and attaches the click handler for the
 * root view. The constructor stores the holder, fills its four view fields and keeps the root view
 * so its listener can be removed later. unbind clears the fields, detaches the listener and
 * forgets both references, and it may run only once.
 */
package com.jalnetix.bundesliga.ui.livematch.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveScoresMatchEventItemHolder_ViewBinding implements Unbinder {
  private LiveScoresMatchEventItemHolder target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View playerRootView;

  @UiThread
  public LiveScoresMatchEventItemHolder_ViewBinding(final LiveScoresMatchEventItemHolder target,
      View source) {
    this.target = target;

    View view;
    target.mPlayerNameText = Utils.findRequiredViewAsType(source, R.id.livescore_team_name, "field 'mPlayerNameText'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.livescore_goal_scorer_icon, "field 'mIcon'", ImageView.class);
    target.mMiddleCircle = Utils.findRequiredView(source, R.id.livescore_goal_scorer_match_circle, "field 'mMiddleCircle'");
    target.mMiddleCircleText = Utils.findRequiredViewAsType(source, R.id.livescore_match_status_circle_text, "field 'mMiddleCircleText'", TextView.class);
    // The description names the holder method this view triggers and is used in the error thrown
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.root, "method 'onPlayerRootClick'");
    playerRootView = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive before an earlier tap has
    // finished being handled, so quick double taps trigger onPlayerRootClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {

        target.onPlayerRootClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveScoresMatchEventItemHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerNameText = null;
    target.mIcon = null;
    target.mMiddleCircle = null;
    target.mMiddleCircleText = null;

    // Removing the listener breaks the link from the view to the holder's click method, so a tap
    // after unbind does nothing.
    playerRootView.setOnClickListener(null);
    playerRootView = null;
  }
}
