/*
 * Binds an already inflated ConstraintLayout tree to five children: one plain ConstraintLayout and
 * four included layouts, each wrapped by its own binding class through that class's bind. Only
 * bind is offered here, so the caller inflates the view first. Lookups and nested binds run as one
 * chain: the first absent child, or the first nested bind that throws, stops the whole process.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ClubMatchesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MatchLiveScoreBinding clubLiveMatchLayout;

  @NonNull
  public final ConstraintLayout clubMatchLayout;

  @NonNull
  public final MatchResultBinding clubPostMatchLayout;

  @NonNull
  public final MatchScoreBinding2 clubPreMatchLayout;

  @NonNull
  public final StatsValueBinding clubRankingLayout;

  private ClubMatchesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MatchLiveScoreBinding clubLiveMatchLayout,
      @NonNull ConstraintLayout clubMatchLayout, @NonNull MatchResultBinding clubPostMatchLayout,
      @NonNull MatchScoreBinding2 clubPreMatchLayout,
      @NonNull StatsValueBinding clubRankingLayout) {
    this.rootView = rootView;
    this.clubLiveMatchLayout = clubLiveMatchLayout;
    this.clubMatchLayout = clubMatchLayout;
    this.clubPostMatchLayout = clubPostMatchLayout;
    this.clubPreMatchLayout = clubPreMatchLayout;
    this.clubRankingLayout = clubRankingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubMatchesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // Each included layout is bound as soon as it is found, before the next id is checked. If a
      // view inside club_live_match_layout is absent, MatchLiveScoreBinding.bind throws first and
      // names that inner id, even when later ids here are also absent.
      id = R.id.club_live_match_layout;
      View clubLiveMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (clubLiveMatchLayout != null) {
        MatchLiveScoreBinding binding_clubLiveMatchLayout = MatchLiveScoreBinding.bind(clubLiveMatchLayout);
        id = R.id.club_match_layout;
        ConstraintLayout clubMatchLayout = ViewBindings.findChildViewById(rootView, id);
        if (clubMatchLayout == null) {
          break missingId;
        }

        id = R.id.club_post_match_layout;
        View clubPostMatchLayout = ViewBindings.findChildViewById(rootView, id);
        if (clubPostMatchLayout != null) {
          MatchResultBinding binding_clubPostMatchLayout = MatchResultBinding.bind(clubPostMatchLayout);
          id = R.id.club_pre_match_layout;
          View clubPreMatchLayout = ViewBindings.findChildViewById(rootView, id);
          if (clubPreMatchLayout != null) {
            MatchScoreBinding2 binding_clubPreMatchLayout = MatchScoreBinding2.bind(clubPreMatchLayout);
            id = R.id.club_ranking_layout;
            View clubRankingLayout = ViewBindings.findChildViewById(rootView, id);
            if (clubRankingLayout != null) {
              StatsValueBinding binding_clubRankingLayout = StatsValueBinding.bind(clubRankingLayout);
              // Reached only when all five lookups succeed. Every inner if that fails falls
              // through the closing braces to the error path, with id still set to the lookup that
              // failed.
              return new ClubMatchesBinding((ConstraintLayout) rootView, binding_clubLiveMatchLayout,
                  clubMatchLayout, binding_clubPostMatchLayout, binding_clubPreMatchLayout,
                  binding_clubRankingLayout);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
