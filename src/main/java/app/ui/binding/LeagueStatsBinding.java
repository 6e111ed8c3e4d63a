/*
 * Wraps an existing linear layout that shows three league figures, giving typed access to its goal
 * difference, matches played and points text views. Only bind is offered, so the view must already
 * exist, for example inside a larger inflated layout. bind checks the three ids in order and fails
 * on the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class LeagueStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goalDifferenceCount;

  @NonNull
  public final TextView matchesPlayedCount;

  @NonNull
  public final TextView officialPoints;

  private LeagueStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView goalDifferenceCount,
      @NonNull TextView matchesPlayedCount, @NonNull TextView officialPoints) {
    this.rootView = rootView;
    this.goalDifferenceCount = goalDifferenceCount;
    this.matchesPlayedCount = matchesPlayedCount;
    this.officialPoints = officialPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueStatsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found. For example, a missing matches_played_count_text_view leaves id at that value, and
    // the message ends with its resource name.
    int id;
    missingId: {
      id = R.id.goal_difference_count_text_view;
      TextView goalDifferenceCount = ViewBindings.findChildViewById(rootView, id);
      if (goalDifferenceCount == null) {
        break missingId;
      }

      id = R.id.matches_played_count_text_view;
      TextView matchesPlayedCount = ViewBindings.findChildViewById(rootView, id);
      if (matchesPlayedCount == null) {
        break missingId;
      }

      id = R.id.official_points_text_view;
      TextView officialPoints = ViewBindings.findChildViewById(rootView, id);
      if (officialPoints == null) {
        break missingId;
      }

      return new LeagueStatsBinding((LinearLayout) rootView, goalDifferenceCount,
          matchesPlayedCount, officialPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
