/*
 * Binds the manager variant of the best-matches points layout, where the same five ids c, e, f, d
 * and b resolve to ImageViews rather than TextViews. Callers create it through inflate or hand an
 * existing root to bind; bind checks each id in turn and only a complete set of five produces an
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_table_manager_best_matches_points as TableManagerBestMatchesPointsView reads them.
 */
public final class TableManagerBestMatchesPointsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns this same layout root the children were found
   * under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView b;

  private TableManagerBestMatchesPointsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView c, @NonNull ImageView e, @NonNull ImageView f, @NonNull ImageView d, @NonNull ImageView b) {
    this.rootView = rootView;
    this.c = c;
    this.e = e;
    this.f = f;
    this.d = d;
    this.b = b;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableManagerBestMatchesPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableManagerBestMatchesPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is false even when attaching is requested, so the returned
    // view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_table_manager_best_matches_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableManagerBestMatchesPointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.c;
      // findChildViewById is generic, so the result is cast to ImageView by the assignment; a view
      // with this id of another type fails with ClassCastException here instead of yielding null.
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.e;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      ImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.d;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      return new TableManagerBestMatchesPointsBinding((ConstraintLayout) rootView, c, e, f, d, b);
    }
    // getResourceName turns the numeric id into its full resource name, giving a message such as
    // "Missing required view with ID: <package>:id/d" when d is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
