/*
 * Turns the root of the best-matches points layout into a holder of five TextViews found by the
 * ids c, e, f, d and b, so callers set their text through fields. inflate creates the view tree,
 * bind resolves the children in a fixed order, and the first id that cannot be found aborts
 * construction with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_table_best_matches_points as TableBestMatchesPointsView reads them.
 */
public final class TableBestMatchesPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView b;

  private TableBestMatchesPointsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView c, @NonNull TextView e, @NonNull TextView f, @NonNull TextView d, @NonNull TextView b) {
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

  /**
   * Inflates without a parent, so the root's layout_ attributes produce no LayoutParams until some
   * caller adds it to a container.
   */
  @NonNull
  public static TableBestMatchesPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableBestMatchesPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attaching is left to the check
    // below so that bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_table_best_matches_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableBestMatchesPointsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this labeled block and skips the constructor call,
    // falling through to the error path below.
    missingId: {
      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      return new TableBestMatchesPointsBinding((ConstraintLayout) rootView, c, e, f, d, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
