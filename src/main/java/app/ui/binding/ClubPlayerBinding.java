/*
 * Binds the view tree of a club player list item. inflate builds the tree from its layout and
 * passes it to bind, which looks up each required child by id in a fixed order. bind also wraps
 * the nested player image include in its own binding and returns one holder with every view as a
 * final field. The first absent id ends the lookup and becomes the NullPointerException message,
 * so no partly filled holder is ever returned. The root appears twice, as getRoot and as
 * rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnetix.bundesliga.R;

public final class ClubPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPointsTextView;

  @NonNull
  public final TextView eventPointsTextView;

  @NonNull
  public final ConstraintLayout extraInfoLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LottieAnimationView pointsGridAnimationView;

  @NonNull
  public final ImageView pointsGridImageView;

  @NonNull
  public final ViewFlipper pointsViewFlipper;

  @NonNull
  public final TextView liveOrHalfTimeIndicatorTextView;

  @NonNull
  public final ConstraintLayout centerPlayerLayout;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the binding built from the player image include rather than the included View itself, so
   * its views are reached through this object.
   */
  @NonNull
  public final PlayerImageBinding playerImageCard;

  @NonNull
  public final RecyclerView keyEventsList;

  private ClubPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentPointsTextView, @NonNull TextView eventPointsTextView,
      @NonNull ConstraintLayout extraInfoLayout, @NonNull TextView nameTextView,
      @NonNull LottieAnimationView pointsGridAnimationView,
      @NonNull ImageView pointsGridImageView, @NonNull ViewFlipper pointsViewFlipper,
      @NonNull TextView liveOrHalfTimeIndicatorTextView,
      @NonNull ConstraintLayout centerPlayerLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull PlayerImageBinding playerImageCard, @NonNull RecyclerView keyEventsList) {
    this.rootView = rootView;
    this.currentPointsTextView = currentPointsTextView;
    this.eventPointsTextView = eventPointsTextView;
    this.extraInfoLayout = extraInfoLayout;
    this.nameTextView = nameTextView;
    this.pointsGridAnimationView = pointsGridAnimationView;
    this.pointsGridImageView = pointsGridImageView;
    this.pointsViewFlipper = pointsViewFlipper;
    this.liveOrHalfTimeIndicatorTextView = liveOrHalfTimeIndicatorTextView;
    this.centerPlayerLayout = centerPlayerLayout;
    this.rootLayout = rootLayout;
    this.playerImageCard = playerImageCard;
    this.keyEventsList = keyEventsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so parent only provides layout parameters.
    // A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_club_center_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubPlayerBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the view with the current id as missing.
    int id;
    // Lookups follow this order, which decides which id is reported when several are absent. If
    // the current points and event points views are both missing, only the current points id
    // appears in the message.
    missingId: {
      id = R.id.club_player_current_points_text_view;
      TextView currentPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentPointsTextView == null) {
        break missingId;
      }

      id = R.id.club_player_event_points_text_view;
      TextView eventPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventPointsTextView == null) {
        break missingId;
      }

      id = R.id.club_player_extra_info_layout;
      ConstraintLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.club_player_name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.club_player_points_grid_animation_view;
      LottieAnimationView pointsGridAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (pointsGridAnimationView == null) {
        break missingId;
      }

      id = R.id.club_player_points_grid_image_view;
      ImageView pointsGridImageView = ViewBindings.findChildViewById(rootView, id);
      if (pointsGridImageView == null) {
        break missingId;
      }

      id = R.id.club_player_points_view_flipper;
      ViewFlipper pointsViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (pointsViewFlipper == null) {
        break missingId;
      }

      id = R.id.live_or_half_time_indicator_text_view;
      TextView liveOrHalfTimeIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveOrHalfTimeIndicatorTextView == null) {
        break missingId;
      }

      id = R.id.my_club_center_player_layout;
      ConstraintLayout centerPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerPlayerLayout == null) {
        break missingId;
      }

      // The root is taken by cast instead of lookup and sets no id. A root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.player_image_card_layout;
      View playerImageCard = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCard == null) {
        break missingId;
      }
      // Runs only after the include was found. Any exception from PlayerImageBinding.bind passes
      // up unchanged, and its result takes the place of the View in the constructor call.
      PlayerImageBinding binding_playerImageCard = PlayerImageBinding.bind(playerImageCard);

      id = R.id.player_key_events_list;
      RecyclerView keyEventsList = ViewBindings.findChildViewById(rootView, id);
      if (keyEventsList == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since several arguments share
      // a type and a swap would still compile.
      return new ClubPlayerBinding((ConstraintLayout) rootView, currentPointsTextView,
          eventPointsTextView, extraInfoLayout, nameTextView, pointsGridAnimationView,
          pointsGridImageView, pointsViewFlipper, liveOrHalfTimeIndicatorTextView,
          centerPlayerLayout, rootLayout, binding_playerImageCard, keyEventsList);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
