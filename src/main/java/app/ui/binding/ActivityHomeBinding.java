/*
 * Holds typed references to the views of the home activity layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the layout tree and hands its root to bind.
 * bind resolves every required child by ID and fails at once if one is absent, so a returned
 * binding never holds a null view. The root must be a ConstraintLayout, and it is exposed both
 * through getRoot and as the container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnetix.bundesliga.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomNavigationTopDivider;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout fragmentHolderLayout;

  @NonNull
  public final FrameLayout fragmentHolderLayoutForResults;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomNavigationTopDivider,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FrameLayout fragmentHolderLayout,
      @NonNull FrameLayout fragmentHolderLayoutForResults,
      @NonNull LinearLayout notificationLayout, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.bottomNavigationTopDivider = bottomNavigationTopDivider;
    this.bottomNavigationView = bottomNavigationView;
    this.fragmentHolderLayout = fragmentHolderLayout;
    this.fragmentHolderLayoutForResults = fragmentHolderLayoutForResults;
    this.notificationLayout = notificationLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. LayoutInflater then has no container to build layout parameters
    // against, so the layout_ attributes on the root element are not turned into parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false here. With true, LayoutInflater returns the parent
    // instead of the new layout, and bind needs the layout's own root. A given parent is still
    // used to build matching layout parameters.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // The root is attached by hand only when asked. attachToParent true with a null parent
      // throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.bottom_navigation_top_divider;
      View bottomNavigationTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationTopDivider == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.fragment_holder_layout;
      FrameLayout fragmentHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolderLayout == null) {
        break missingId;
      }

      id = R.id.fragment_holder_layout_for_results;
      FrameLayout fragmentHolderLayoutForResults = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolderLayoutForResults == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because the child search covers only
      // views below the root and never the root itself. It is the same object as rootView, so
      // container and getRoot refer to one view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ActivityHomeBinding((ConstraintLayout) rootView, bottomNavigationTopDivider,
          bottomNavigationView, fragmentHolderLayout, fragmentHolderLayoutForResults,
          notificationLayout, container);
    }
    // This line is reached only through a break, and id still holds the last ID tried, which is
    // the missing one. For example, if notification_layout is absent, the four earlier lookups
    // succeed and the message ends in id/notification_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
