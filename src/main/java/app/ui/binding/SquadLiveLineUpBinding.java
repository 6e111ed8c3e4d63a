/*
 * Binds layout_squad_live_line_up, a ConstraintLayout holding two goal images, a circle image, a
 * line view and four LinearLayout rows, so callers can fill the rows and adjust those views
 * directly. There are two entry points. inflate takes a possibly null parent and an attach flag,
 * and bind works on a tree that is already built. bind requires all eight children, fails on the
 * first one it cannot find, and names it by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class SquadLiveLineUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomGoalImageView;

  @NonNull
  public final ImageView circleImageView;

  /**
   * The four row fields come from separate lookups. bind checks them in the order first, fourth,
   * second, third, which affects only which missing row gets reported.
   */
  @NonNull
  public final LinearLayout firstRowLayout;

  @NonNull
  public final LinearLayout fourthRowLayout;

  /**
   * Held as a plain View, so any View subclass under line_view is accepted and no narrower cast is
   * made.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout secondRowLayout;

  @NonNull
  public final LinearLayout thirdRowLayout;

  @NonNull
  public final ImageView topGoalImageView;

  private SquadLiveLineUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomGoalImageView, @NonNull ImageView circleImageView,
      @NonNull LinearLayout firstRowLayout, @NonNull LinearLayout fourthRowLayout,
      @NonNull View lineView, @NonNull LinearLayout secondRowLayout,
      @NonNull LinearLayout thirdRowLayout, @NonNull ImageView topGoalImageView) {
    this.rootView = rootView;
    this.bottomGoalImageView = bottomGoalImageView;
    this.circleImageView = circleImageView;
    this.firstRowLayout = firstRowLayout;
    this.fourthRowLayout = fourthRowLayout;
    this.lineView = lineView;
    this.secondRowLayout = secondRowLayout;
    this.thirdRowLayout = thirdRowLayout;
    this.topGoalImageView = topGoalImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquadLiveLineUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_squad_live_line_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquadLiveLineUpBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so the break path reports exactly the first
    // absent child. For example, a layout missing only third_row_layout gets past six checks and
    // reports that id.
    missingId: {
      id = R.id.bottom_goal_image_view;
      ImageView bottomGoalImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGoalImageView == null) {
        break missingId;
      }

      id = R.id.circle_image_view;
      ImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.first_row_layout;
      LinearLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRowLayout == null) {
        break missingId;
      }

      id = R.id.fourth_row_layout;
      LinearLayout fourthRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowLayout == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.second_row_layout;
      LinearLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRowLayout == null) {
        break missingId;
      }

      id = R.id.third_row_layout;
      LinearLayout thirdRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowLayout == null) {
        break missingId;
      }

      id = R.id.top_goal_image_view;
      ImageView topGoalImageView = ViewBindings.findChildViewById(rootView, id);
      if (topGoalImageView == null) {
        break missingId;
      }

      // The root cast appears only here, so a root that is not a ConstraintLayout passes all eight
      // lookups before failing with a ClassCastException.
      return new SquadLiveLineUpBinding((ConstraintLayout) rootView, bottomGoalImageView,
          circleImageView, firstRowLayout, fourthRowLayout, lineView, secondRowLayout,
          thirdRowLayout, topGoalImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
