/*
 * Binds one team-center player list item layout to typed fields, including a nested
 * PlayerImageBinding for the player image card. inflate turns the layout into a view tree and
 * passes its root to bind, which looks up each required child by id in a fixed order. bind throws
 * an exception naming the first missing id, and otherwise builds the instance through the private
 * constructor. The root must be a ConstraintLayout and is held both as rootView and as
 * playerRootLayout.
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

public final class TeamCenterPlayerItemBinding implements ViewBinding {

  /**
   * The view bind was given; getRoot returns it, and playerRootLayout points to the same object.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RecyclerView keyEventsList;

  @NonNull public final LottieAnimationView liveAnimationView;

  @NonNull public final ImageView lockIconImageView;

  @NonNull public final TextView matchMinuteTextView;

  @NonNull public final TextView matchTimeTextView;

  @NonNull public final ConstraintLayout myTeamCenterPlayerLayout;

  @NonNull public final TextView nameTextView;

  /**
   * Not found by id; bind stores the cast root here, so changes through this field or getRoot
   * affect one view.
   */
  @NonNull public final ConstraintLayout playerRootLayout;

  @NonNull public final TextView playerCurrentPointsTextView;

  @NonNull public final TextView playerEventPointsTextView;

  @NonNull public final ConstraintLayout playerExtraInfoLayout;

  /**
   * A binding created from the view with id player_image_card_layout, held in place of that view.
   */
  @NonNull public final PlayerImageBinding playerImageCardLayout;

  @NonNull public final LottieAnimationView playerPointsGridAnimationView;

  @NonNull public final ImageView playerPointsGridImageView;

  /**
   * Like the other typed fields, its class is enforced by an implicit cast in bind, where a
   * mismatched layout element raises ClassCastException.
   */
  @NonNull public final ViewFlipper playerPointsViewFlipper;

  /**
   * Private; bind supplies every argument after its null checks, so nothing is validated again
   * here.
   */
  private TeamCenterPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView keyEventsList, @NonNull LottieAnimationView liveAnimationView,
      @NonNull ImageView lockIconImageView, @NonNull TextView matchMinuteTextView,
      @NonNull TextView matchTimeTextView, @NonNull ConstraintLayout myTeamCenterPlayerLayout,
      @NonNull TextView nameTextView, @NonNull ConstraintLayout playerRootLayout,
      @NonNull TextView playerCurrentPointsTextView, @NonNull TextView playerEventPointsTextView,
      @NonNull ConstraintLayout playerExtraInfoLayout,
      @NonNull PlayerImageBinding playerImageCardLayout,
      @NonNull LottieAnimationView playerPointsGridAnimationView,
      @NonNull ImageView playerPointsGridImageView, @NonNull ViewFlipper playerPointsViewFlipper) {
    this.rootView = rootView;
    this.keyEventsList = keyEventsList;
    this.liveAnimationView = liveAnimationView;
    this.lockIconImageView = lockIconImageView;
    this.matchMinuteTextView = matchMinuteTextView;
    this.matchTimeTextView = matchTimeTextView;
    this.myTeamCenterPlayerLayout = myTeamCenterPlayerLayout;
    this.nameTextView = nameTextView;
    this.playerRootLayout = playerRootLayout;
    this.playerCurrentPointsTextView = playerCurrentPointsTextView;
    this.playerEventPointsTextView = playerEventPointsTextView;
    this.playerExtraInfoLayout = playerExtraInfoLayout;
    this.playerImageCardLayout = playerImageCardLayout;
    this.playerPointsGridAnimationView = playerPointsGridAnimationView;
    this.playerPointsGridImageView = playerPointsGridImageView;
    this.playerPointsViewFlipper = playerPointsViewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamCenterPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item's own root, which bind needs, while
    // parent still shapes its layout params; an attach request is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_team_center_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamCenterPlayerItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block with one exit for failure: each break abandons the remaining lookups and jumps
    // to the exception, with id still set to the id just searched.
    missingId: {
      // Ids are checked alphabetically by name, so if key_events_list and name_text_view are both
      // absent, only key_events_list is reported.
      id = R.id.key_events_list;
      RecyclerView keyEventsList = ViewBindings.findChildViewById(rootView, id);
      if (keyEventsList == null) {
        break missingId;
      }

      id = R.id.live_animation_view;
      LottieAnimationView liveAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (liveAnimationView == null) {
        break missingId;
      }

      id = R.id.lock_icon_image_view;
      ImageView lockIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockIconImageView == null) {
        break missingId;
      }

      id = R.id.match_minute_text_view;
      TextView matchMinuteTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchMinuteTextView == null) {
        break missingId;
      }

      id = R.id.match_time_text_view;
      TextView matchTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchTimeTextView == null) {
        break missingId;
      }

      id = R.id.my_team_center_player_layout;
      ConstraintLayout myTeamCenterPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTeamCenterPlayerLayout == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Cast from the root rather than searched, after seven lookups; a wrong root type surfaces
      // here as ClassCastException only if those seven passed.
      ConstraintLayout playerRootLayout = (ConstraintLayout) rootView;

      id = R.id.player_current_points_text_view;
      TextView playerCurrentPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerCurrentPointsTextView == null) {
        break missingId;
      }

      id = R.id.player_event_points_text_view;
      TextView playerEventPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerEventPointsTextView == null) {
        break missingId;
      }

      id = R.id.player_extra_info_layout;
      ConstraintLayout playerExtraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerExtraInfoLayout == null) {
        break missingId;
      }

      id = R.id.player_image_card_layout;
      // Only existence is checked here, so it is typed as View; its structure is left to the
      // nested bind that follows.
      View playerImageCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCardLayout == null) {
        break missingId;
      }
      // Runs before the three remaining lookups, so checks inside PlayerImageBinding.bind come
      // first for this item.
      PlayerImageBinding binding_playerImageCardLayout = PlayerImageBinding.bind(playerImageCardLayout);

      id = R.id.player_points_grid_animation_view;
      LottieAnimationView playerPointsGridAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (playerPointsGridAnimationView == null) {
        break missingId;
      }

      id = R.id.player_points_grid_image_view;
      ImageView playerPointsGridImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerPointsGridImageView == null) {
        break missingId;
      }

      id = R.id.player_points_view_flipper;
      ViewFlipper playerPointsViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (playerPointsViewFlipper == null) {
        break missingId;
      }

      // All children found; the root is cast again for rootView and is the same object as
      // playerRootLayout.
      return new TeamCenterPlayerItemBinding((ConstraintLayout) rootView, keyEventsList,
          liveAnimationView, lockIconImageView, matchMinuteTextView, matchTimeTextView,
          myTeamCenterPlayerLayout, nameTextView, playerRootLayout, playerCurrentPointsTextView,
          playerEventPointsTextView, playerExtraInfoLayout, binding_playerImageCardLayout,
          playerPointsGridAnimationView, playerPointsGridImageView, playerPointsViewFlipper);
    }
    // Only a break leads here; the qualified name, e.g. one ending in
    // :id/player_points_view_flipper, tells which child the item layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
