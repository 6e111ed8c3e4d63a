/*
 * Binds the scouting screen: a list, an empty-state view, a count text and a back button, all
 * found under the root of activity_scouting. inflate delegates to bind, and bind looks up the four
 * ids in a fixed order and stops at the first one that is absent. Every field is final and set
 * once in the private constructor, so a binding either holds all four views or is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_scouting as ScoutingActivity reads them.
 */
public final class ScoutingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so the layout may use any widget kind for empty_view without the
   * assignment failing.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageView backButton;

  private ScoutingBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View emptyView, @NonNull TextView countView, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.countView = countView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoutingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoutingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scouting, parent, false);
    // Runs after inflation with attachToRoot false, so the root is added exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoutingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is recycler_view, empty_view, count_view, back_button; when several are missing,
      // only the first in this order appears in the exception.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.count_view;
      // findChildViewById is generic, so this assignment casts its result; a view with this id
      // that is not a TextView throws ClassCastException instead of the missing-id exception.
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new ScoutingBinding((ConstraintLayout) rootView, recyclerView, emptyView, countView, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
