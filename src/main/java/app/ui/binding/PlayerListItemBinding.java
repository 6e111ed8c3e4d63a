/*
 * Gives typed access to the views of a player list row with a ConstraintLayout root: name,
 * position, average points, a status icon, a player image, and an upcoming-match block with two
 * team icons. Only bind is offered, so the caller must inflate the row and pass its root in. bind
 * resolves 10 children by ID in a fixed order and throws on the first missing one. It exposes the
 * root both through getRoot and as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PlayerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView playerAveragePointsTextView;

  @NonNull
  public final CircleImageView playerImageView;

  /**
   * Filled from the view with ID player_market_value_text_view, so a search for this field's name
   * in the layout will not find it.
   */
  @NonNull
  public final TextView syreLorTextView;

  @NonNull
  public final ConstraintLayout playerStatsLayout;

  @NonNull
  public final TextView positionTextView;

  /**
   * The root itself, cast to ConstraintLayout, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final ConstraintLayout upcomingMatchLayout;

  @NonNull
  public final ImageView upcomingMatchTeam1IconImageView;

  @NonNull
  public final ImageView upcomingMatchTeam2IconImageView;

  private PlayerListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameTextView,
      @NonNull TextView playerAveragePointsTextView, @NonNull CircleImageView playerImageView,
      @NonNull TextView syreLorTextView,
      @NonNull ConstraintLayout playerStatsLayout, @NonNull TextView positionTextView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView statusImageView,
      @NonNull ConstraintLayout upcomingMatchLayout,
      @NonNull ImageView upcomingMatchTeam1IconImageView,
      @NonNull ImageView upcomingMatchTeam2IconImageView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.playerAveragePointsTextView = playerAveragePointsTextView;
    this.playerImageView = playerImageView;
    this.syreLorTextView = syreLorTextView;
    this.playerStatsLayout = playerStatsLayout;
    this.positionTextView = positionTextView;
    this.contentLayout = contentLayout;
    this.statusImageView = statusImageView;
    this.upcomingMatchLayout = upcomingMatchLayout;
    this.upcomingMatchTeam1IconImageView = upcomingMatchTeam1IconImageView;
    this.upcomingMatchTeam2IconImageView = upcomingMatchTeam2IconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerListItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the first required child view that is missing.
    int id;
    missingId: {
      // Steps run top to bottom and each sets id first. If name_text_view and status_image_view
      // are both absent, the break here fires and the message names name_text_view.
      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.player_average_points_text_view;
      TextView playerAveragePointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerAveragePointsTextView == null) {
        break missingId;
      }

      id = R.id.player_image_view;
      CircleImageView playerImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerImageView == null) {
        break missingId;
      }

      // The typed assignment casts the generic result, so a view under this ID that is not a
      // TextView throws ClassCastException instead of the missing-view message.
      id = R.id.player_market_value_text_view;
      TextView syreLorTextView = ViewBindings.findChildViewById(rootView, id);
      if (syreLorTextView == null) {
        break missingId;
      }

      id = R.id.player_stats_layout;
      ConstraintLayout playerStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsLayout == null) {
        break missingId;
      }

      id = R.id.position_text_view;
      TextView positionTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionTextView == null) {
        break missingId;
      }

      // The cast runs only after the first six lookups succeed. A root of another class then
      // throws ClassCastException, but an earlier missing child still reports its ID.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.status_image_view;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.upcoming_match_layout;
      ConstraintLayout upcomingMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (upcomingMatchLayout == null) {
        break missingId;
      }

      id = R.id.upcoming_match_team1_icon_image_view;
      // Both team icons are required; a row layout with only one of them fails here or at the next
      // step.
      ImageView upcomingMatchTeam1IconImageView = ViewBindings.findChildViewById(rootView, id);
      if (upcomingMatchTeam1IconImageView == null) {
        break missingId;
      }

      id = R.id.upcoming_match_team2_icon_image_view;
      ImageView upcomingMatchTeam2IconImageView = ViewBindings.findChildViewById(rootView, id);
      if (upcomingMatchTeam2IconImageView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; the first argument is the same
      // cast root as contentLayout.
      return new PlayerListItemBinding((ConstraintLayout) rootView, nameTextView,
          playerAveragePointsTextView, playerImageView, syreLorTextView,
          playerStatsLayout, positionTextView, contentLayout, statusImageView,
          upcomingMatchLayout, upcomingMatchTeam1IconImageView, upcomingMatchTeam2IconImageView);
    }
    // Reached only after a break; id holds the failed ID, which is turned into its
    // package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
