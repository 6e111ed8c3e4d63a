/*
 * Binds a ConstraintLayout row for one squad player. The row holds a name, position, average
 * points, a value text, a status icon, an included player image card, a stats layout and an
 * upcoming-match layout with two team icons. inflate produces the row and hands it to bind, which
 * resolves ten children by id, wraps the image card in PlayerImageBinding and reuses the root as
 * squadPlayerLayout. A binding is returned only when every lookup and the nested bind succeed;
 * otherwise an exception names the id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class SquadPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from name_text_view. position and status likewise drop their id suffixes
   * (position_text_view, status_image_view), so match fields to views by id.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView playerAveragePoints;

  @NonNull
  public final PlayerImageBinding playerImageCard;

  /**
   * syreLor is filled from the view with id player_market_value_text_view.
   */
  @NonNull
  public final TextView syreLor;

  @NonNull
  public final ConstraintLayout playerStatsLayout;

  @NonNull
  public final TextView position;

  /**
   * The same object as rootView and the value of getRoot().
   */
  @NonNull
  public final ConstraintLayout squadPlayerLayout;

  @NonNull
  public final ImageView status;

  @NonNull
  public final ConstraintLayout upcomingMatchLayout;

  @NonNull
  public final ImageView upcomingTeam1IconImageView;

  @NonNull
  public final ImageView upcomingTeam2IconImageView;

  private SquadPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull TextView playerAveragePoints, @NonNull PlayerImageBinding playerImageCard,
      @NonNull TextView syreLor, @NonNull ConstraintLayout playerStatsLayout,
      @NonNull TextView position, @NonNull ConstraintLayout squadPlayerLayout,
      @NonNull ImageView status, @NonNull ConstraintLayout upcomingMatchLayout,
      @NonNull ImageView upcomingTeam1IconImageView,
      @NonNull ImageView upcomingTeam2IconImageView) {
    this.rootView = rootView;
    this.name = name;
    this.playerAveragePoints = playerAveragePoints;
    this.playerImageCard = playerImageCard;
    this.syreLor = syreLor;
    this.playerStatsLayout = playerStatsLayout;
    this.position = position;
    this.squadPlayerLayout = squadPlayerLayout;
    this.status = status;
    this.upcomingMatchLayout = upcomingMatchLayout;
    this.upcomingTeam1IconImageView = upcomingTeam1IconImageView;
    this.upcomingTeam2IconImageView = upcomingTeam2IconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquadPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row itself. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_challenge_my_squad_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquadPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.name_text_view;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.player_average_points_text_view;
      TextView playerAveragePoints = ViewBindings.findChildViewById(rootView, id);
      if (playerAveragePoints == null) {
        break missingId;
      }

      id = R.id.player_image_card;
      // The included layout is found as a plain View, then wrapped right away. A view missing
      // inside the card throws from PlayerImageBinding.bind before player_market_value_text_view
      // is checked.
      View playerImageCard = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCard == null) {
        break missingId;
      }
      PlayerImageBinding binding_playerImageCard = PlayerImageBinding.bind(playerImageCard);

      id = R.id.player_market_value_text_view;
      TextView syreLor = ViewBindings.findChildViewById(rootView, id);
      if (syreLor == null) {
        break missingId;
      }

      id = R.id.player_stats_layout;
      ConstraintLayout playerStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsLayout == null) {
        break missingId;
      }

      id = R.id.position_text_view;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // Taken from the root by cast with no lookup, so id still holds position_text_view here and
      // this step cannot raise the missing-view error.
      ConstraintLayout squadPlayerLayout = (ConstraintLayout) rootView;

      id = R.id.status_image_view;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.upcoming_match_layout;
      ConstraintLayout upcomingMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (upcomingMatchLayout == null) {
        break missingId;
      }

      // The team icons are searched from rootView rather than from upcomingMatchLayout, so they
      // are found wherever they sit under the row.
      id = R.id.upcoming_match_team1_icon_image_view;
      ImageView upcomingTeam1IconImageView = ViewBindings.findChildViewById(rootView, id);
      if (upcomingTeam1IconImageView == null) {
        break missingId;
      }

      id = R.id.upcoming_match_team2_icon_image_view;
      ImageView upcomingTeam2IconImageView = ViewBindings.findChildViewById(rootView, id);
      if (upcomingTeam2IconImageView == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as squadPlayerLayout. The cast makes a
      // non-ConstraintLayout root fail with ClassCastException.
      return new SquadPlayerBinding((ConstraintLayout) rootView, name, playerAveragePoints,
          binding_playerImageCard, syreLor, playerStatsLayout, position,
          squadPlayerLayout, status, upcomingMatchLayout, upcomingTeam1IconImageView,
          upcomingTeam2IconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
