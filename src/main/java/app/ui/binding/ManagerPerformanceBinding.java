/*
 * Resolves the three required views of its layout into a binding whose root is a NestedScrollView;
 * one of those views is an included block wrapped by PointsSummaryBinding. inflate builds the
 * layout detached, optionally adds it to parent, and passes the root to bind. bind stops at the
 * first missing id and throws an exception that names it.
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

/**
 * A binding-class for the fragment_manager_performance.xml file.
 */
public final class ManagerPerformanceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView performanceList;

  /**
   * A nested binding for the included block; callers reach the block's child views through this
   * object.
   */
  @NonNull
  public final PointsSummaryBinding seasonStatisticsLayout;

  @NonNull
  public final TextView seasonTitleTextView;

  private ManagerPerformanceBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView performanceList,
      @NonNull PointsSummaryBinding seasonStatisticsLayout,
      @NonNull TextView seasonTitleTextView) {
    this.rootView = rootView;
    this.performanceList = performanceList;
    this.seasonStatisticsLayout = seasonStatisticsLayout;
    this.seasonTitleTextView = seasonTitleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_manager_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerPerformanceBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.performance_list;
      RecyclerView performanceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (performanceList == null) {
        break missingId;
      }

      id = R.id.season_statistics_layout;
      // Kept as a plain View, since only its wrapper binding is stored.
      View seasonStatisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonStatisticsLayout == null) {
        break missingId;
      }
      // Reached only when the block exists, so PointsSummaryBinding.bind always gets a non-null
      // view.
      PointsSummaryBinding binding_seasonStatisticsLayout = PointsSummaryBinding.bind(seasonStatisticsLayout);

      id = R.id.season_title_text_view;
      TextView seasonTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seasonTitleTextView == null) {
        break missingId;
      }

      // The root cast can still fail with ClassCastException after all lookups have passed.
      return new ManagerPerformanceBinding((NestedScrollView) rootView, performanceList,
          binding_seasonStatisticsLayout, seasonTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
