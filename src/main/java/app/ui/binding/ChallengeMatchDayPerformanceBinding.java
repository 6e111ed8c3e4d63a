/*
 * Binds a layout whose NestedScrollView root holds an included overview layout and a RecyclerView.
 * inflate creates the view tree and passes it to bind. bind finds each child by ID and wraps the
 * included layout in its own binding, throwing on the first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ChallengeMatchDayPerformanceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ChallengeMatchDayOverviewBinding challengeMatchDaySummaryStageLayout;

  @NonNull
  public final RecyclerView challengeMyElevenPlayersList;

  private ChallengeMatchDayPerformanceBinding(@NonNull NestedScrollView rootView,
      @NonNull ChallengeMatchDayOverviewBinding challengeMatchDaySummaryStageLayout,
      @NonNull RecyclerView challengeMyElevenPlayersList) {
    this.rootView = rootView;
    this.challengeMatchDaySummaryStageLayout = challengeMatchDaySummaryStageLayout;
    this.challengeMyElevenPlayersList = challengeMyElevenPlayersList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeMatchDayPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_challenge_match_day_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeMatchDayPerformanceBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break reaches the throw with id set to the lookup that came back null.
    missingId: {
      id = R.id.challenge_match_day_summary_stage_layout;
      View challengeMatchDaySummaryStageLayout = ViewBindings.findChildViewById(rootView, id);
      if (challengeMatchDaySummaryStageLayout == null) {
        break missingId;
      }
      // The included layout's binding is built before the list is looked up, so its own views are
      // resolved first.
      ChallengeMatchDayOverviewBinding binding_challengeMatchDaySummaryStageLayout = ChallengeMatchDayOverviewBinding.bind(challengeMatchDaySummaryStageLayout);

      id = R.id.challenge_my_eleven_players_list;
      RecyclerView challengeMyElevenPlayersList = ViewBindings.findChildViewById(rootView, id);
      if (challengeMyElevenPlayersList == null) {
        break missingId;
      }

      // The root is cast, so it must be a NestedScrollView.
      return new ChallengeMatchDayPerformanceBinding((NestedScrollView) rootView,
          binding_challengeMatchDaySummaryStageLayout, challengeMyElevenPlayersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
