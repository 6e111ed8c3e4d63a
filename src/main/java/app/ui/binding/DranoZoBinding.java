/*
 * Holds the views of the player performance layout under a NestedScrollView root: a statistics
 * section wrapped in its own binding, a recycler view and a season title. inflate creates the
 * layout and hands its root to bind. bind resolves each child in a fixed order and throws on the
 * first one that is absent, so a binding either has every field set or is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class DranoZoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MatchPlayerStatisticsBinding matchTimeStatistics;

  @NonNull
  public final RecyclerView performanceRecyclerView;

  @NonNull
  public final TextView seasonTitleTextView;

  private DranoZoBinding(@NonNull NestedScrollView rootView,
      @NonNull MatchPlayerStatisticsBinding matchTimeStatistics,
      @NonNull RecyclerView performanceRecyclerView, @NonNull TextView seasonTitleTextView) {
    this.rootView = rootView;
    this.matchTimeStatistics = matchTimeStatistics;
    this.performanceRecyclerView = performanceRecyclerView;
    this.seasonTitleTextView = seasonTitleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoZoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout parameters while
    // the inflater returns the inflated root rather than the parent. Attaching is then done
    // explicitly below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_player_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoZoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run statistics layout, recycler view, season title. If, say, the recycler view is
    // missing, id holds performance_recycler_view when the block is left, and season_title is
    // never checked.
    missingId: {
      id = R.id.match_time_statistics_layout;
      View matchTimeStatistics = ViewBindings.findChildViewById(rootView, id);
      if (matchTimeStatistics == null) {
        break missingId;
      }
      // Only the presence of the statistics child is checked above. Its contents are handed to
      // MatchPlayerStatisticsBinding.bind, which runs before the remaining two lookups.
      MatchPlayerStatisticsBinding binding_matchTimeStatistics = MatchPlayerStatisticsBinding.bind(matchTimeStatistics);

      id = R.id.performance_recycler_view;
      RecyclerView performanceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (performanceRecyclerView == null) {
        break missingId;
      }

      id = R.id.season_title;
      TextView seasonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitleTextView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed.
      return new DranoZoBinding((NestedScrollView) rootView,
          binding_matchTimeStatistics, performanceRecyclerView, seasonTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
