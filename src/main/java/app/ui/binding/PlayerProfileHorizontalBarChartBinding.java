/*
 * Wraps a layout_player_profile_horizontal_bar_chart tree. inflate builds it, and bind finds the
 * NestedScrollView scroll_view and the LinearLayout matchdays_container below the ConstraintLayout
 * root. bind fails with a NullPointerException on the first of the two that is absent, and the
 * binding only holds these references.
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
 * Holds the views of layout_player_profile_horizontal_bar_chart as PlayerProfileHorizontalBarChart reads them.
 */
public final class PlayerProfileHorizontalBarChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * scroll_view is searched first. matchdays_container is looked up separately from the root, so
   * bind does not require it to sit inside the scroll view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout matchdaysContainer;

  private PlayerProfileHorizontalBarChartBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView, @NonNull LinearLayout matchdaysContainer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.matchdaysContainer = matchdaysContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileHorizontalBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileHorizontalBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_player_profile_horizontal_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileHorizontalBarChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.matchdays_container;
      LinearLayout matchdaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (matchdaysContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PlayerProfileHorizontalBarChartBinding((ConstraintLayout) rootView, scrollView, matchdaysContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
