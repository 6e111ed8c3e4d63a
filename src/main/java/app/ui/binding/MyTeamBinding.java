/*
 * Binds the views of the my-team screen layout, including a sticky nested scroll view, a live
 * animation view, a match-day countdown layout and a lineup switch view. inflate creates the tree
 * and delegates to bind. bind looks up the required children in declaration order and throws a
 * NullPointerException naming the first one absent. The rootContainer field is the cast root
 * itself. Every other field comes from a lookup, so a successful bind means every required view
 * was present at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.lineup.LiveEditLineupSwitchView;
import com.jalnetix.bundesliga.ui.ixteLor.countDownTimer.LiveMatchDayCountDownTimerLayout;

import me.didik.component.StickyNestedScrollView;

public final class MyTeamBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object as rootContainer, because bind assigns the
   * cast root to both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout fragmentLineupHolder;

  /**
   * This field and contentLayout are both ConstraintLayouts found by id. Only rootContainer and
   * rootView refer to the root itself.
   */
  @NonNull
  public final ConstraintLayout lineUpHeaderLayout;

  @NonNull
  public final TextView lineUpTitleText;

  @NonNull
  public final LottieAnimationView liveAnimationView;

  @NonNull
  public final LiveMatchDayCountDownTimerLayout liveMatchDayCountDown;

  /**
   * This is the root itself, not a child. It needs no lookup, so it can never be named in the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final StickyNestedScrollView nestedScrollView;

  @NonNull
  public final TextView playersCountText;

  @NonNull
  public final LiveEditLineupSwitchView switchItemView;

  private MyTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout fragmentLineupHolder,
      @NonNull ConstraintLayout lineUpHeaderLayout, @NonNull TextView lineUpTitleText,
      @NonNull LottieAnimationView liveAnimationView,
      @NonNull LiveMatchDayCountDownTimerLayout liveMatchDayCountDown,
      @NonNull ConstraintLayout rootContainer, @NonNull StickyNestedScrollView nestedScrollView,
      @NonNull TextView playersCountText, @NonNull LiveEditLineupSwitchView switchItemView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fragmentLineupHolder = fragmentLineupHolder;
    this.lineUpHeaderLayout = lineUpHeaderLayout;
    this.lineUpTitleText = lineUpTitleText;
    this.liveAnimationView = liveAnimationView;
    this.liveMatchDayCountDown = liveMatchDayCountDown;
    this.rootContainer = rootContainer;
    this.nestedScrollView = nestedScrollView;
    this.playersCountText = playersCountText;
    this.switchItemView = switchItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, which gives it parent-based layout
    // params. If attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_my_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block jumps past the constructor to the throw. Because id is
    // assigned before each lookup, it still holds the id of the view that failed.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fragment_lineup_holder_layout;
      FrameLayout fragmentLineupHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLineupHolder == null) {
        break missingId;
      }

      id = R.id.line_up_header_layout;
      ConstraintLayout lineUpHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineUpHeaderLayout == null) {
        break missingId;
      }

      id = R.id.line_up_title_text_view;
      TextView lineUpTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lineUpTitleText == null) {
        break missingId;
      }

      id = R.id.live_animation_view;
      LottieAnimationView liveAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (liveAnimationView == null) {
        break missingId;
      }

      id = R.id.live_match_day_count_down_view;
      // The lookup returns the view cast to the declared type. A view of another class under this
      // id fails with a ClassCastException here, not with the missing-view error.
      LiveMatchDayCountDownTimerLayout liveMatchDayCountDown = ViewBindings.findChildViewById(rootView, id);
      if (liveMatchDayCountDown == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id unchanged. A failure at nested_scroll_view
      // still reports nested_scroll_view.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.nested_scroll_view;
      StickyNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.players_count_text_view;
      TextView playersCountText = ViewBindings.findChildViewById(rootView, id);
      if (playersCountText == null) {
        break missingId;
      }

      id = R.id.switch_item_view;
      LiveEditLineupSwitchView switchItemView = ViewBindings.findChildViewById(rootView, id);
      if (switchItemView == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. There are three ConstraintLayouts
      // and two TextViews, so a swap would compile but bind views to the wrong fields.
      return new MyTeamBinding((ConstraintLayout) rootView, contentLayout, fragmentLineupHolder,
          lineUpHeaderLayout, lineUpTitleText, liveAnimationView, liveMatchDayCountDown,
          rootContainer, nestedScrollView, playersCountText, switchItemView);
    }
    // This is reached only after a break. For example, if switch_item_view alone is missing, all
    // earlier steps pass and the message names switch_item_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
