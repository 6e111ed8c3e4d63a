/*
 * Wraps the challenge match day ranking fragment's view tree in typed fields, including a nested
 * binding for an embedded summary block. inflate loads fragment_challenge_match_day_ranking and
 * passes the root to bind. bind resolves each required view in order and hands them to the private
 * constructor, and the first missing id ends the call with an exception. Only the three-argument
 * inflate is present, so callers always pass a parent and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ChallengeMatchDayRankingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final RecyclerView challengeManagersList;

  /**
   * Holds a second binding, not a view; the summary block's widgets are reached through that
   * object's own fields.
   */
  @NonNull
  public final ChallengeMatchDayOverviewBinding challengeMatchDaySummaryStageLayout;

  @NonNull
  public final TextView mostPopularPicksLabel;

  @NonNull
  public final RecyclerView mostPopularPicksRecyclerView;

  @NonNull
  public final TextView myFavoritesLabelTextView;

  @NonNull
  public final RecyclerView myFavoritesRecyclerView;

  @NonNull
  public final NestedScrollView rankingNestedScrollView;

  private ChallengeMatchDayRankingBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull RecyclerView challengeManagersList,
      @NonNull ChallengeMatchDayOverviewBinding challengeMatchDaySummaryStageLayout,
      @NonNull TextView mostPopularPicksLabel,
      @NonNull RecyclerView mostPopularPicksRecyclerView,
      @NonNull TextView myFavoritesLabelTextView,
      @NonNull RecyclerView myFavoritesRecyclerView,
      @NonNull NestedScrollView rankingNestedScrollView) {
    this.rootLayout = rootLayout;
    this.challengeManagersList = challengeManagersList;
    this.challengeMatchDaySummaryStageLayout = challengeMatchDaySummaryStageLayout;
    this.mostPopularPicksLabel = mostPopularPicksLabel;
    this.mostPopularPicksRecyclerView = mostPopularPicksRecyclerView;
    this.myFavoritesLabelTextView = myFavoritesLabelTextView;
    this.myFavoritesRecyclerView = myFavoritesRecyclerView;
    this.rankingNestedScrollView = rankingNestedScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChallengeMatchDayRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is left to the check below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_challenge_match_day_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeMatchDayRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.challenge_managers_list;
      RecyclerView challengeManagersList = ViewBindings.findChildViewById(rootView, id);
      if (challengeManagersList == null) {
        break missingId;
      }

      id = R.id.challenge_match_day_summary_stage_layout;
      // Looked up as a plain View because the included layout is handed to its own binding's bind
      // rather than stored directly.
      View challengeMatchDaySummaryStageLayout = ViewBindings.findChildViewById(rootView, id);
      if (challengeMatchDaySummaryStageLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception raised while binding the nested layout
      // leaves this method before the later ids are checked.
      ChallengeMatchDayOverviewBinding binding_challengeMatchDaySummaryStageLayout = ChallengeMatchDayOverviewBinding.bind(challengeMatchDaySummaryStageLayout);

      id = R.id.most_popular_picks_label;
      TextView mostPopularPicksLabel = ViewBindings.findChildViewById(rootView, id);
      if (mostPopularPicksLabel == null) {
        break missingId;
      }

      id = R.id.most_popular_picks_recycler_view;
      RecyclerView mostPopularPicksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mostPopularPicksRecyclerView == null) {
        break missingId;
      }

      id = R.id.my_favorites_label_text_view;
      TextView myFavoritesLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesLabelTextView == null) {
        break missingId;
      }

      id = R.id.my_favorites_recycler_view;
      RecyclerView myFavoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myFavoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.ranking_nested_scroll_view;
      NestedScrollView rankingNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rankingNestedScrollView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed and the nested binding is built; rootView
      // must be a CoordinatorLayout for the cast to pass.
      return new ChallengeMatchDayRankingBinding((CoordinatorLayout) rootView,
          challengeManagersList, binding_challengeMatchDaySummaryStageLayout, mostPopularPicksLabel,
          mostPopularPicksRecyclerView, myFavoritesLabelTextView, myFavoritesRecyclerView,
          rankingNestedScrollView);
    }
    // Converts the id left by the failed lookup into its resource name and throws with it. For
    // example, a missing favorites list gives a message ending in id/my_favorites_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
