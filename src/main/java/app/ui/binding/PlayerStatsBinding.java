/*
 * Wraps an already inflated player stats view with three text fields: average points, price and
 * total season points. Only `bind` is offered, so the caller supplies a view inflated or included
 * elsewhere. The binding is constructed only when all three children are found. Otherwise it
 * throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class PlayerStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playerAveragePoints;

  @NonNull
  public final TextView playerPriceTextView;

  @NonNull
  public final TextView playerTotalSeasonPoints;

  /**
   * Private, so `bind` is the only caller, and it passes only views that passed their null checks.
   */
  private PlayerStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playerAveragePoints, @NonNull TextView playerPriceTextView,
      @NonNull TextView playerTotalSeasonPoints) {
    this.rootView = rootView;
    this.playerAveragePoints = playerAveragePoints;
    this.playerPriceTextView = playerPriceTextView;
    this.playerTotalSeasonPoints = playerTotalSeasonPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks average points, then price, then total season points. The first null result leaves the
   * labelled block with `id` set to that view's id.
   */
  @NonNull
  public static PlayerStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.player_average_points;
      TextView playerAveragePoints = ViewBindings.findChildViewById(rootView, id);
      if (playerAveragePoints == null) {
        break missingId;
      }

      id = R.id.player_price_text_view;
      TextView playerPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerPriceTextView == null) {
        break missingId;
      }

      id = R.id.player_total_season_points;
      TextView playerTotalSeasonPoints = ViewBindings.findChildViewById(rootView, id);
      if (playerTotalSeasonPoints == null) {
        break missingId;
      }

      // The root is cast to `ConstraintLayout` only at this point. A root of another type passes
      // all three lookups and then fails here with a cast exception.
      return new PlayerStatsBinding((ConstraintLayout) rootView, playerAveragePoints,
          playerPriceTextView, playerTotalSeasonPoints);
    }
    // If only `player_price_text_view` is missing, the average-points lookup passes first, and the
    // message gives the price view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
