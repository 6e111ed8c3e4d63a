/*
 * Binds an existing tree in which three child layouts, for average points, matchday wins and total
 * points, are each wrapped in their own StatsValueBinding. There is no inflate method here, so the
 * caller must supply a root that is already inflated. bind finds each child by id and binds it at
 * once, and throws with the resource name of the first id that is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class PointsSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for a child layout rather than a plain view; its own views are reached
   * through it.
   */
  @NonNull
  public final StatsValueBinding averagePointsLayout;

  @NonNull
  public final StatsValueBinding matchdayWinsLayout;

  @NonNull
  public final StatsValueBinding totalPointsLayout;

  private PointsSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatsValueBinding averagePointsLayout,
      @NonNull StatsValueBinding matchdayWinsLayout, @NonNull StatsValueBinding totalPointsLayout) {
    this.rootView = rootView;
    this.averagePointsLayout = averagePointsLayout;
    this.matchdayWinsLayout = matchdayWinsLayout;
    this.totalPointsLayout = totalPointsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, since the constructor call casts it; that cast runs only
   * after all three children are found and bound.
   */
  @NonNull
  public static PointsSummaryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      id = R.id.average_points_layout;
      View averagePointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (averagePointsLayout == null) {
        break missingId;
      }
      // Each child is bound right after it is found, so an exception from the nested bind passes
      // through unchanged before the later ids are checked.
      StatsValueBinding binding_averagePointsLayout = StatsValueBinding.bind(averagePointsLayout);

      id = R.id.matchday_wins_layout;
      View matchdayWinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchdayWinsLayout == null) {
        break missingId;
      }
      StatsValueBinding binding_matchdayWinsLayout = StatsValueBinding.bind(matchdayWinsLayout);

      id = R.id.total_points_layout;
      View totalPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsLayout == null) {
        break missingId;
      }
      StatsValueBinding binding_totalPointsLayout = StatsValueBinding.bind(totalPointsLayout);

      // Only the nested bindings are kept; the raw child views found above are reachable through
      // each binding's root.
      return new PointsSummaryBinding((ConstraintLayout) rootView, binding_averagePointsLayout,
          binding_matchdayWinsLayout, binding_totalPointsLayout);
    }
    // Reached only through a break; getResourceName gives the readable name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
