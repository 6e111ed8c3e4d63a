/*
 * Binds the player-center screen: a CoordinatorLayout root holding an app bar, motion toolbar,
 * player image, animation and gradient views, match status and result texts, and an events list.
 * inflate, with or without a parent, creates the tree and passes it to bind. bind resolves each
 * required id under the root in a fixed order and throws, naming the first one absent. The
 * pre-match area is an included layout, so it is exposed as its own MatchDateHeaderBinding built
 * from that sub-tree rather than as a View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;

public final class PlayerCenterActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backIconImageView;

  @NonNull
  public final ImageView guestClubImageView;

  @NonNull
  public final ImageView hostClubImageView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so the match status views can be shown or hidden through this one handle.
   */
  @NonNull
  public final Group matchStatusGroup;

  @NonNull
  public final TextView matchStatusTextView;

  @NonNull
  public final MotionToolbarLayout motionLayout;

  /**
   * bind only finds this Lottie view; nothing here loads or starts an animation.
   */
  @NonNull
  public final LottieAnimationView playerBackgroundAnimationView;

  @NonNull
  public final CollapsibleAppBarLayout playerCenterAppBarLayout;

  @NonNull
  public final FrameLayout playerCenterImageContainerLayout;

  @NonNull
  public final ImageView playerCenterImageView;

  @NonNull
  public final RecyclerView playerEventsList;

  @NonNull
  public final ImageView playerGradientImageView;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final TextView playerPointsValueTextView;

  @NonNull
  public final ImageView playerProfileBackgroundImageView;

  /**
   * Not a View: bind wraps the view found under pre_match_layout in a MatchDateHeaderBinding, so
   * views inside that included layout are reached through this object rather than through separate
   * fields here.
   */
  @NonNull
  public final MatchDateHeaderBinding preMatchLayout;

  @NonNull
  public final TextView resultTextView;

  @NonNull
  public final ImageView reversedBottomGradientImageView;

  /**
   * Nineteen positional arguments, seven of them ImageViews and four TextViews, so swapping two of
   * the same type compiles silently but wires fields to the wrong views; bind is the only caller.
   */
  private PlayerCenterActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backIconImageView, @NonNull ImageView guestClubImageView,
      @NonNull ImageView hostClubImageView, @NonNull Group matchStatusGroup,
      @NonNull TextView matchStatusTextView, @NonNull MotionToolbarLayout motionLayout,
      @NonNull LottieAnimationView playerBackgroundAnimationView,
      @NonNull CollapsibleAppBarLayout playerCenterAppBarLayout,
      @NonNull FrameLayout playerCenterImageContainerLayout,
      @NonNull ImageView playerCenterImageView, @NonNull RecyclerView playerEventsList,
      @NonNull ImageView playerGradientImageView, @NonNull TextView playerNameTextView,
      @NonNull TextView playerPointsValueTextView,
      @NonNull ImageView playerProfileBackgroundImageView, @NonNull MatchDateHeaderBinding preMatchLayout,
      @NonNull TextView resultTextView, @NonNull ImageView reversedBottomGradientImageView) {
    this.rootView = rootView;
    this.backIconImageView = backIconImageView;
    this.guestClubImageView = guestClubImageView;
    this.hostClubImageView = hostClubImageView;
    this.matchStatusGroup = matchStatusGroup;
    this.matchStatusTextView = matchStatusTextView;
    this.motionLayout = motionLayout;
    this.playerBackgroundAnimationView = playerBackgroundAnimationView;
    this.playerCenterAppBarLayout = playerCenterAppBarLayout;
    this.playerCenterImageContainerLayout = playerCenterImageContainerLayout;
    this.playerCenterImageView = playerCenterImageView;
    this.playerEventsList = playerEventsList;
    this.playerGradientImageView = playerGradientImageView;
    this.playerNameTextView = playerNameTextView;
    this.playerPointsValueTextView = playerPointsValueTextView;
    this.playerProfileBackgroundImageView = playerProfileBackgroundImageView;
    this.preMatchLayout = preMatchLayout;
    this.resultTextView = resultTextView;
    this.reversedBottomGradientImageView = reversedBottomGradientImageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false, so the root gets no parent-derived layout
    // params and the addView branch, which would fail on a null parent, is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach stays false so the returned view is the
    // layout root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_manager_player_center, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerCenterActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    // Every failed lookup breaks out of this block to the throw below; only a full pass reaches
    // the return, so no field of a built binding is null.
    missingId: {
      // id is set before each search so that after a break it names the absent view; with several
      // missing, only the first in this order is reported.
      id = R.id.back_icon_image_view;
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      id = R.id.guest_club_image_view;
      ImageView guestClubImageView = ViewBindings.findChildViewById(rootView, id);
      if (guestClubImageView == null) {
        break missingId;
      }

      id = R.id.host_club_image_view;
      ImageView hostClubImageView = ViewBindings.findChildViewById(rootView, id);
      if (hostClubImageView == null) {
        break missingId;
      }

      id = R.id.match_status_group;
      Group matchStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (matchStatusGroup == null) {
        break missingId;
      }

      id = R.id.match_status_text_view;
      TextView matchStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchStatusTextView == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      // The same id name is used by RankingFragmentBinding; lookups are scoped to this root, so
      // the two layouts do not interfere.
      MotionToolbarLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.player_background_animation_view;
      LottieAnimationView playerBackgroundAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (playerBackgroundAnimationView == null) {
        break missingId;
      }

      id = R.id.player_center_app_bar_layout;
      CollapsibleAppBarLayout playerCenterAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerCenterAppBarLayout == null) {
        break missingId;
      }

      id = R.id.player_center_image_container_layout;
      FrameLayout playerCenterImageContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerCenterImageContainerLayout == null) {
        break missingId;
      }

      id = R.id.player_center_image_view;
      ImageView playerCenterImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerCenterImageView == null) {
        break missingId;
      }

      id = R.id.player_events_list;
      RecyclerView playerEventsList = ViewBindings.findChildViewById(rootView, id);
      if (playerEventsList == null) {
        break missingId;
      }

      id = R.id.player_gradient_gradient_image_view;
      ImageView playerGradientImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerGradientImageView == null) {
        break missingId;
      }

      id = R.id.player_name_text_view;
      TextView playerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerNameTextView == null) {
        break missingId;
      }

      id = R.id.player_points_value_text_view;
      TextView playerPointsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerPointsValueTextView == null) {
        break missingId;
      }

      id = R.id.player_profile_background_image_view;
      ImageView playerProfileBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerProfileBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.pre_match_layout;
      // Found as a plain View because it is the root of an included layout; a null here breaks out
      // like any other required view, before the nested bind is tried.
      View preMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (preMatchLayout == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so MatchDateHeaderBinding.bind does its work before
      // result_text_view and the bottom gradient are checked; any exception it raises is not
      // caught here and reaches the caller directly.
      MatchDateHeaderBinding binding_preMatchLayout = MatchDateHeaderBinding.bind(preMatchLayout);

      id = R.id.result_text_view;
      TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      id = R.id.reversed_bottom_gradient_image_view;
      ImageView reversedBottomGradientImageView = ViewBindings.findChildViewById(rootView, id);
      if (reversedBottomGradientImageView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a CoordinatorLayout causes a
      // ClassCastException only after every id lookup has succeeded.
      return new PlayerCenterActivityBinding((CoordinatorLayout) rootView, backIconImageView,
          guestClubImageView, hostClubImageView, matchStatusGroup, matchStatusTextView,
          motionLayout, playerBackgroundAnimationView, playerCenterAppBarLayout,
          playerCenterImageContainerLayout, playerCenterImageView, playerEventsList,
          playerGradientImageView, playerNameTextView, playerPointsValueTextView,
          playerProfileBackgroundImageView, binding_preMatchLayout, resultTextView,
          reversedBottomGradientImageView);
    }
    // Turns the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
