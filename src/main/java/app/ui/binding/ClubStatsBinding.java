/*
 * Wraps an already inflated club statistics view, exposing win, draw and loss counts and titles, a
 * match layout, and two nested stat-value blocks as non-null fields. Only `bind` is offered, so
 * callers supply a view they inflated or included elsewhere. `bind` searches for each child in a
 * fixed order. It wraps both the ranking and team-value views in their own `StatsValueBinding`,
 * and constructs the object only when every view is present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ClubStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clubMatchLayout;

  /**
   * A separate `StatsValueBinding` from `teamValueLayout`, each bound over its own included view,
   * so the two blocks are driven independently.
   */
  @NonNull
  public final StatsValueBinding clubRankingLayout;

  @NonNull
  public final TextView drawsCountTextView;

  @NonNull
  public final TextView drawsTitleTextView;

  @NonNull
  public final TextView losesCountTextView;

  @NonNull
  public final TextView losesTitleTextView;

  /**
   * Bound the same way as `clubRankingLayout`, but on the view found under `team_value_layout`.
   */
  @NonNull
  public final StatsValueBinding teamValueLayout;

  @NonNull
  public final TextView winsCountTextView;

  @NonNull
  public final TextView winsTitleTextView;

  /**
   * Private, so only `bind` creates instances, after confirming every argument is non-null.
   */
  private ClubStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clubMatchLayout, @NonNull StatsValueBinding clubRankingLayout,
      @NonNull TextView drawsCountTextView, @NonNull TextView drawsTitleTextView,
      @NonNull TextView losesCountTextView, @NonNull TextView losesTitleTextView,
      @NonNull StatsValueBinding teamValueLayout, @NonNull TextView winsCountTextView,
      @NonNull TextView winsTitleTextView) {
    this.rootView = rootView;
    this.clubMatchLayout = clubMatchLayout;
    this.clubRankingLayout = clubRankingLayout;
    this.drawsCountTextView = drawsCountTextView;
    this.drawsTitleTextView = drawsTitleTextView;
    this.losesCountTextView = losesCountTextView;
    this.losesTitleTextView = losesTitleTextView;
    this.teamValueLayout = teamValueLayout;
    this.winsCountTextView = winsCountTextView;
    this.winsTitleTextView = winsTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns only when all nine children are found. The first id that is not found ends the
   * labelled block and leads to the exception below.
   */
  @NonNull
  public static ClubStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.club_match_layout;
      ConstraintLayout clubMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (clubMatchLayout == null) {
        break missingId;
      }

      id = R.id.club_ranking_layout;
      // Looked up as a plain `View`, because it is passed to `StatsValueBinding.bind` rather than
      // stored directly.
      View clubRankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (clubRankingLayout == null) {
        break missingId;
      }
      // The nested `bind` runs before the remaining lookups. A missing child inside the ranking
      // block therefore fails here, even if later ids are also absent.
      StatsValueBinding binding_clubRankingLayout = StatsValueBinding.bind(clubRankingLayout);

      id = R.id.draws_count_text_view;
      TextView drawsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (drawsCountTextView == null) {
        break missingId;
      }

      id = R.id.draws_title_text_view;
      TextView drawsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (drawsTitleTextView == null) {
        break missingId;
      }

      id = R.id.loses_count_text_view;
      TextView losesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (losesCountTextView == null) {
        break missingId;
      }

      id = R.id.loses_title_text_view;
      TextView losesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (losesTitleTextView == null) {
        break missingId;
      }

      id = R.id.team_value_layout;
      View teamValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamValueLayout == null) {
        break missingId;
      }
      // Wraps the team-value view only after its presence has been checked, like the ranking block
      // above.
      StatsValueBinding binding_teamValueLayout = StatsValueBinding.bind(teamValueLayout);

      id = R.id.wins_count_text_view;
      TextView winsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (winsCountTextView == null) {
        break missingId;
      }

      id = R.id.wins_title_text_view;
      TextView winsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (winsTitleTextView == null) {
        break missingId;
      }

      // The root is cast to `ConstraintLayout` only here, so a view of another type passes all
      // lookups and then fails with a cast exception.
      return new ClubStatsBinding((ConstraintLayout) rootView, clubMatchLayout,
          binding_clubRankingLayout, drawsCountTextView, drawsTitleTextView, losesCountTextView,
          losesTitleTextView, binding_teamValueLayout, winsCountTextView, winsTitleTextView);
    }
    // Uses the id set just before the failing lookup. For example, a missing
    // `draws_title_text_view` is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
