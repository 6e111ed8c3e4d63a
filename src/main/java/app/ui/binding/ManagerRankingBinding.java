/*
 * Binds a layout that nests a ClubStatBinding together with a players-to-play block and a
 * total-players text. There is no inflate method, so instances come only from bind, called on a
 * view that is already inflated. bind finds each child in a fixed order, wraps the nested layout
 * by calling ClubStatBinding.bind on it, and throws with the resource name of the first missing
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ManagerRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view. Its views are reached through its own fields.
   */
  @NonNull
  public final ClubStatBinding managerRanking;

  @NonNull
  public final TextView playersToPlayLabelTextView;

  @NonNull
  public final ConstraintLayout playersToPlayLayout;

  @NonNull
  public final TextView playersToPlayTextView;

  @NonNull
  public final TextView totalNumberOfPlayersTextView;

  private ManagerRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClubStatBinding managerRanking,
      @NonNull TextView playersToPlayLabelTextView,
      @NonNull ConstraintLayout playersToPlayLayout, @NonNull TextView playersToPlayTextView,
      @NonNull TextView totalNumberOfPlayersTextView) {
    this.rootView = rootView;
    this.managerRanking = managerRanking;
    this.playersToPlayLabelTextView = playersToPlayLabelTextView;
    this.playersToPlayLayout = playersToPlayLayout;
    this.playersToPlayTextView = playersToPlayTextView;
    this.totalNumberOfPlayersTextView = totalNumberOfPlayersTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to create this binding. rootView must be a ConstraintLayout, or the final cast
   * throws ClassCastException.
   */
  @NonNull
  public static ManagerRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.manager_ranking_layout;
      // Found as a plain View, because its typed access comes from ClubStatBinding.bind rather
      // than from a cast.
      View managerRanking = ViewBindings.findChildViewById(rootView, id);
      if (managerRanking == null) {
        break missingId;
      }
      // Runs right after the null check and before the remaining lookups. So the nested binding is
      // built even when a later lookup then ends bind with the missing-view exception.
      ClubStatBinding binding_managerRanking = ClubStatBinding.bind(managerRanking);

      id = R.id.players_to_play_label_text_view;
      TextView playersToPlayLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (playersToPlayLabelTextView == null) {
        break missingId;
      }

      id = R.id.players_to_play_layout;
      ConstraintLayout playersToPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (playersToPlayLayout == null) {
        break missingId;
      }

      id = R.id.players_to_play_text_view;
      TextView playersToPlayTextView = ViewBindings.findChildViewById(rootView, id);
      if (playersToPlayTextView == null) {
        break missingId;
      }

      id = R.id.total_number_of_players_text_view;
      TextView totalNumberOfPlayersTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalNumberOfPlayersTextView == null) {
        break missingId;
      }

      // Reached only when the nested layout and all four other children were found.
      return new ManagerRankingBinding((ConstraintLayout) rootView, binding_managerRanking,
          playersToPlayLabelTextView, playersToPlayLayout, playersToPlayTextView,
          totalNumberOfPlayersTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
