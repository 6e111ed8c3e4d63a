/*
 * Wraps one inflated player-selection list row and exposes its child views as typed, non-null
 * fields. `inflate` builds the row from its layout and hands the root to `bind`. `bind` looks up
 * every required child by id in a fixed order and wraps the included player card in its own
 * `PlayerCardBinding`. It then builds the object through the private constructor, so an instance
 * exists only when every lookup has succeeded. If a view is absent, it throws instead of returning
 * a partial binding.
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

import com.jalnetix.bundesliga.R;

public final class ChallengeSquadPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButtonTextView;

  @NonNull
  public final ImageView matchdayStatusImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView playerAveragePointsTextView;

  /**
   * Nested binding over the included player card view, so callers reach the card's own children
   * through it rather than through this row.
   */
  @NonNull
  public final PlayerCardBinding playerImageCard;

  /**
   * Holds the view found under the `player_market_value_text_view` id, whatever this field's name
   * suggests.
   */
  @NonNull
  public final TextView syreLorTextView;

  @NonNull
  public final ConstraintLayout playerStatsLayout;

  @NonNull
  public final TextView playerTotalPointsTextView;

  @NonNull
  public final FrameLayout pointsLayout;

  @NonNull
  public final TextView positionTextView;

  /**
   * Refers to the same object as `rootView`, because `bind` casts the root itself instead of
   * searching for a child.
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

  /**
   * Private, so `bind` is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private ChallengeSquadPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButtonTextView, @NonNull ImageView matchdayStatusImageView,
      @NonNull TextView nameTextView, @NonNull TextView playerAveragePointsTextView,
      @NonNull PlayerCardBinding playerImageCard, @NonNull TextView syreLorTextView,
      @NonNull ConstraintLayout playerStatsLayout, @NonNull TextView playerTotalPointsTextView,
      @NonNull FrameLayout pointsLayout, @NonNull TextView positionTextView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView statusImageView,
      @NonNull ConstraintLayout upcomingMatchLayout,
      @NonNull ImageView upcomingMatchTeam1IconImageView,
      @NonNull ImageView upcomingMatchTeam2IconImageView) {
    this.rootView = rootView;
    this.actionButtonTextView = actionButtonTextView;
    this.matchdayStatusImageView = matchdayStatusImageView;
    this.nameTextView = nameTextView;
    this.playerAveragePointsTextView = playerAveragePointsTextView;
    this.playerImageCard = playerImageCard;
    this.syreLorTextView = syreLorTextView;
    this.playerStatsLayout = playerStatsLayout;
    this.playerTotalPointsTextView = playerTotalPointsTextView;
    this.pointsLayout = pointsLayout;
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

  /**
   * Inflates detached and attaches by hand, so the result is always bound from the inflated root
   * and not from `parent`. Calling with `attachToParent` true needs a non-null `parent`.
   */
  @NonNull
  public static ChallengeSquadPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with attach set to false lets the inflater size the root's layout params
    // for that parent without adding it yet.
    View root = inflater.inflate(R.layout.list_item_challenge_squad_player_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all fourteen child lookups succeed. Otherwise it throws
   * `NullPointerException` naming the first id that was not found.
   */
  @NonNull
  public static ChallengeSquadPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.action_button_text_view;
      TextView actionButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonTextView == null) {
        break missingId;
      }

      id = R.id.matchday_status_image_view;
      ImageView matchdayStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (matchdayStatusImageView == null) {
        break missingId;
      }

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

      // The card is fetched as a plain `View`, because it is wrapped by `PlayerCardBinding.bind`
      // below rather than used directly.
      id = R.id.player_image_card;
      View playerImageCard = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCard == null) {
        break missingId;
      }
      // Runs only after the null check above. The nested `bind` can still throw on its own if the
      // card lacks one of its children.
      PlayerCardBinding binding_playerImageCard = PlayerCardBinding.bind(playerImageCard);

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

      id = R.id.player_total_points_text_view;
      TextView playerTotalPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerTotalPointsTextView == null) {
        break missingId;
      }

      id = R.id.points_layout;
      FrameLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.position_text_view;
      TextView positionTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionTextView == null) {
        break missingId;
      }

      // Needs no lookup or id update, since it is the root. A root that is not a
      // `ConstraintLayout` fails here with a `ClassCastException`, not with the missing-id
      // message.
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
      ImageView upcomingMatchTeam1IconImageView = ViewBindings.findChildViewById(rootView, id);
      if (upcomingMatchTeam1IconImageView == null) {
        break missingId;
      }

      id = R.id.upcoming_match_team2_icon_image_view;
      ImageView upcomingMatchTeam2IconImageView = ViewBindings.findChildViewById(rootView, id);
      if (upcomingMatchTeam2IconImageView == null) {
        break missingId;
      }

      return new ChallengeSquadPlayerBinding((ConstraintLayout) rootView, actionButtonTextView,
          matchdayStatusImageView, nameTextView, playerAveragePointsTextView,
          binding_playerImageCard, syreLorTextView, playerStatsLayout,
          playerTotalPointsTextView, pointsLayout, positionTextView, contentLayout, statusImageView,
          upcomingMatchLayout, upcomingMatchTeam1IconImageView, upcomingMatchTeam2IconImageView);
    }
    // `id` still holds the value assigned just before the failing lookup. For example, if
    // `name_text_view` is absent, the first two lookups pass and the message ends with the full
    // resource name for `name_text_view`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
