/*
 * Holds typed references for one ranking list row: a user image and name, a favorite image and
 * text, a placement frame and text, a points text, a grid image, a pending-points animation, a
 * group icon and an inner layout. inflate builds the row layout, and bind resolves eleven children
 * by id, taking the root itself as rankingUserLayout. Each id is recorded before its lookup, so an
 * absent view ends the search and is named in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnetix.bundesliga.R;

/**
 * Built only by bind after all eleven lookups succeeded, so each field is non-null.
 */
public final class LannoLorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addFavoriteText;

  @NonNull
  public final ImageView rankingUserImage;

  @NonNull
  public final TextView rankingUserNameText;

  @NonNull
  public final ImageView favoriteImage;

  /**
   * Same object as the root view, not a child. The child whose id is ranking_user_layout is held
   * in rankingUserPointsLayout instead, so keep the two apart when editing.
   */
  @NonNull
  public final ConstraintLayout rankingUserLayout;

  @NonNull
  public final LottieAnimationView pendingPointsAnimation;

  @NonNull
  public final FrameLayout placementLayout;

  @NonNull
  public final TextView placementText;

  @NonNull
  public final ImageView pointsGridImage;

  /**
   * The descendant with id ranking_user_layout; it differs from rankingUserLayout, which is the
   * root.
   */
  @NonNull
  public final ConstraintLayout rankingUserPointsLayout;

  @NonNull
  public final TextView rankingUserPointsText;

  @NonNull
  public final ImageView versusGroupIconImage;

  private LannoLorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFavoriteText, @NonNull ImageView rankingUserImage,
      @NonNull TextView rankingUserNameText, @NonNull ImageView favoriteImage,
      @NonNull ConstraintLayout rankingUserLayout,
      @NonNull LottieAnimationView pendingPointsAnimation, @NonNull FrameLayout placementLayout,
      @NonNull TextView placementText, @NonNull ImageView pointsGridImage,
      @NonNull ConstraintLayout rankingUserPointsLayout, @NonNull TextView rankingUserPointsText,
      @NonNull ImageView versusGroupIconImage) {
    this.rootView = rootView;
    this.addFavoriteText = addFavoriteText;
    this.rankingUserImage = rankingUserImage;
    this.rankingUserNameText = rankingUserNameText;
    this.favoriteImage = favoriteImage;
    this.rankingUserLayout = rankingUserLayout;
    this.pendingPointsAnimation = pendingPointsAnimation;
    this.placementLayout = placementLayout;
    this.placementText = placementText;
    this.pointsGridImage = pointsGridImage;
    this.rankingUserPointsLayout = rankingUserPointsLayout;
    this.rankingUserPointsText = rankingUserPointsText;
    this.versusGroupIconImage = versusGroupIconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LannoLorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that attaching is done only by addView; attachToParent true with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.list_item_challenge_ranking_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LannoLorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // When several views are absent, the first in this order is reported; for example, a missing
      // favorite_image_view is named even if placement_text_view is missing as well.
      id = R.id.add_favorite_text_view;
      TextView addFavoriteText = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteText == null) {
        break missingId;
      }

      id = R.id.challenge_ranking_user_image_view;
      ImageView rankingUserImage = ViewBindings.findChildViewById(rootView, id);
      if (rankingUserImage == null) {
        break missingId;
      }

      id = R.id.challenge_ranking_user_name_text_view;
      TextView rankingUserNameText = ViewBindings.findChildViewById(rootView, id);
      if (rankingUserNameText == null) {
        break missingId;
      }

      id = R.id.favorite_image_view;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      // Placed between lookups, but it leaves id untouched; a non-ConstraintLayout root throws
      // ClassCastException here, with no id in the message.
      ConstraintLayout rankingUserLayout = (ConstraintLayout) rootView;

      id = R.id.pending_points_animation_view;
      LottieAnimationView pendingPointsAnimation = ViewBindings.findChildViewById(rootView, id);
      if (pendingPointsAnimation == null) {
        break missingId;
      }

      id = R.id.placement_layout;
      FrameLayout placementLayout = ViewBindings.findChildViewById(rootView, id);
      if (placementLayout == null) {
        break missingId;
      }

      id = R.id.placement_text_view;
      TextView placementText = ViewBindings.findChildViewById(rootView, id);
      if (placementText == null) {
        break missingId;
      }

      id = R.id.points_grid_image_view;
      ImageView pointsGridImage = ViewBindings.findChildViewById(rootView, id);
      if (pointsGridImage == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so this lookup fails if ranking_user_layout
      // exists only on the root itself.
      id = R.id.ranking_user_layout;
      ConstraintLayout rankingUserPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingUserPointsLayout == null) {
        break missingId;
      }

      id = R.id.ranking_user_points_text_view;
      TextView rankingUserPointsText = ViewBindings.findChildViewById(rootView, id);
      if (rankingUserPointsText == null) {
        break missingId;
      }

      id = R.id.versus_challenge_group_icon_image_view;
      ImageView versusGroupIconImage = ViewBindings.findChildViewById(rootView, id);
      if (versusGroupIconImage == null) {
        break missingId;
      }

      // rankingUserLayout and rankingUserPointsLayout share the ConstraintLayout type, as do
      // several ImageViews and TextViews, so swapping arguments still compiles but mixes up the
      // root and its child.
      return new LannoLorItemBinding((ConstraintLayout) rootView, addFavoriteText,
          rankingUserImage, rankingUserNameText, favoriteImage, rankingUserLayout,
          pendingPointsAnimation, placementLayout, placementText, pointsGridImage,
          rankingUserPointsLayout, rankingUserPointsText, versusGroupIconImage);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
