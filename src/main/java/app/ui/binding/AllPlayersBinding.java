/*
 * Binds the all-players layout to four required views: a list of type
 * ScrollControlledRecyclerView, a SwipeRefreshLayout, a FrameLayout container and an empty view.
 * Callers inflate through one of the two inflate methods or pass an existing root to bind. bind
 * verifies all four before constructing the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.common.view.ScrollControlledRecyclerView;

/**
 * Holds the views of layout_all_players as TransfersAllPlayersView reads them.
 */
public final class AllPlayersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the found view to this type, which casts it. A view of any other class at
   * recycler_view fails with ClassCastException.
   */
  @NonNull
  public final ScrollControlledRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final View emptyView;

  private AllPlayersBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollControlledRecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameLayout listContainer, @NonNull View emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.listContainer = listContainer;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached, with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the only attach is the addView below. That call
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_all_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllPlayersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are checked in field order. For example, if refresh_layout and empty_view are both
      // missing, only refresh_layout is reported.
      id = R.id.recycler_view;
      ScrollControlledRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The ConstraintLayout cast must match the layout's root element, or bind throws
      // ClassCastException after all lookups pass.
      return new AllPlayersBinding((ConstraintLayout) rootView, recyclerView, refreshLayout, listContainer, emptyView);
    }
    // Runs only after a break, so id is the first unresolved view's ID. getResourceName gives its
    // readable package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
