/*
 * Wraps the app-version list item layout, whose ConstraintLayout root holds one required text
 * view; inflate builds the tree, and bind resolves the text view and casts the root, passing both
 * to the constructor.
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

public final class ListItemAppVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView menuTextView;

  private ListItemAppVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuTextView, @NonNull ConstraintLayout constraintLayout) {
    // The parameter order differs from the field order: menuTextView comes before
    // constraintLayout, matching the call in bind.
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.menuTextView = menuTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the root view, not parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAppVersionBinding bind(@NonNull View rootView) {
    int id = R.id.menu_text_view;
    TextView menuTextView = ViewBindings.findChildViewById(rootView, id);
    if (menuTextView == null) {
      // With only one child required there is no labelled block; a missing view throws at once
      // with its resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    return new ListItemAppVersionBinding((ConstraintLayout) rootView, menuTextView,
        constraintLayout);
  }
}
