/*
 * Wraps a small two-text layout, a value and its label, and gives typed access to both. inflate
 * creates the layout and passes its root to bind. bind finds each text by ID and either returns
 * the binding or throws, naming the absent ID.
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
 * Holds the views of layout_league_starting_value: a starting value and its label.
 */
public final class LeagueStartingValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView valueTextView;

  @NonNull
  public final TextView labelTextView;

  /**
   * Private, so instances exist only after bind has found both texts.
   */
  private LeagueStartingValueBinding(@NonNull ConstraintLayout rootView, @NonNull TextView valueTextView, @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.valueTextView = valueTextView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueStartingValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so it has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueStartingValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the explicit addView below, done when attachToParent
    // is true, requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_league_starting_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueStartingValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // value_text_view is looked up before label_text_view. If both are missing, the error names
      // value_text_view.
      id = R.id.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new LeagueStartingValueBinding((ConstraintLayout) rootView, valueTextView, labelTextView);
    }
    // Turns the last tried ID into its package:type/name resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
