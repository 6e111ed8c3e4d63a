/*
 * Resolves the views of layout_horizontal_bar_chart into typed fields: a ConstraintLayout root, a
 * LinearLayout and a NestedScrollView. Both inflate overloads build the view tree and pass it to
 * bind, and bind can also be called on a tree that already exists. bind looks up each required
 * child by id and constructs the binding only once all of them are found. A missing child ends
 * with a NullPointerException naming its id, so any binding that is returned holds non-null
 * references that never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_horizontal_bar_chart as HorizontalBarChart reads them.
 */
public final class HorizontalBarChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final NestedScrollView scrollView;

  private HorizontalBarChartBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout chartContainer, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching waits for the next step.
    // Setting attachToParent to true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_horizontal_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalBarChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart_container;
      LinearLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new HorizontalBarChartBinding((ConstraintLayout) rootView, chartContainer, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
