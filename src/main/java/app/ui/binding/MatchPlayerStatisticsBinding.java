/*
 * Binds an already-inflated ConstraintLayout tree holding four directly typed views and two child
 * views that are each wrapped in their own StatsValueBinding. bind locates every view by ID in a
 * fixed order and converts each of the two wrapped views into a StatsValueBinding as soon as it is
 * found. It builds the instance only when nothing is missing. A missing ID ends bind with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class MatchPlayerStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built by StatsValueBinding.bind from the view found under
   * middle_statistics_layout, not the view itself.
   */
  @NonNull
  public final StatsValueBinding middleStatisticsLayout;

  @NonNull
  public final TextView playerInMatchDaySquad;

  @NonNull
  public final TextView playerOnPitch;

  @NonNull
  public final TextView playerOnPitchLabel;

  @NonNull
  public final ConstraintLayout playerOnPitchLayout;

  @NonNull
  public final StatsValueBinding rightStatisticsLayout;

  private MatchPlayerStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatsValueBinding middleStatisticsLayout, @NonNull TextView playerInMatchDaySquad,
      @NonNull TextView playerOnPitch, @NonNull TextView playerOnPitchLabel,
      @NonNull ConstraintLayout playerOnPitchLayout,
      @NonNull StatsValueBinding rightStatisticsLayout) {
    this.rootView = rootView;
    this.middleStatisticsLayout = middleStatisticsLayout;
    this.playerInMatchDaySquad = playerInMatchDaySquad;
    this.playerOnPitch = playerOnPitch;
    this.playerOnPitchLabel = playerOnPitchLabel;
    this.playerOnPitchLayout = playerOnPitchLayout;
    this.rightStatisticsLayout = rightStatisticsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchPlayerStatisticsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.middle_statistics_layout;
      // Looked up as a plain View because its typed wrapper comes from the following
      // StatsValueBinding.bind call, not from this lookup.
      View middleStatisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleStatisticsLayout == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found and before
      // player_in_match_day_squad is checked, so it runs even if a later lookup then fails.
      StatsValueBinding binding_middleStatisticsLayout = StatsValueBinding.bind(middleStatisticsLayout);

      id = R.id.player_in_match_day_squad;
      TextView playerInMatchDaySquad = ViewBindings.findChildViewById(rootView, id);
      if (playerInMatchDaySquad == null) {
        break missingId;
      }

      id = R.id.player_on_pitch;
      TextView playerOnPitch = ViewBindings.findChildViewById(rootView, id);
      if (playerOnPitch == null) {
        break missingId;
      }

      id = R.id.player_on_pitch_label;
      TextView playerOnPitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerOnPitchLabel == null) {
        break missingId;
      }

      id = R.id.player_on_pitch_layout;
      ConstraintLayout playerOnPitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerOnPitchLayout == null) {
        break missingId;
      }

      id = R.id.right_statistics_layout;
      View rightStatisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightStatisticsLayout == null) {
        break missingId;
      }
      // Same pattern as the middle layout: the found view is handed to StatsValueBinding.bind and
      // only the resulting binding is kept.
      StatsValueBinding binding_rightStatisticsLayout = StatsValueBinding.bind(rightStatisticsLayout);

      // The root must be a ConstraintLayout for this cast; the two nested bindings are passed in
      // place of their views.
      return new MatchPlayerStatisticsBinding((ConstraintLayout) rootView,
          binding_middleStatisticsLayout, playerInMatchDaySquad, playerOnPitch, playerOnPitchLabel,
          playerOnPitchLayout, binding_rightStatisticsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
