/*
 * Binds the scout list clear item: a row holding a KBSwipeToActionLayout and a warning label.
 * inflate creates the row, optionally attaches it, and passes the root to bind. bind looks both
 * children up by id and throws with the resource name of the first one missing.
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
import com.jalnetix.bundesliga.ui.custom.KBSwipeToActionLayout;

public final class ScoutListClearItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KBSwipeToActionLayout swipeToActionLayout;

  @NonNull
  public final TextView warningTextView;

  private ScoutListClearItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull KBSwipeToActionLayout swipeToActionLayout, @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.swipeToActionLayout = swipeToActionLayout;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoutListClearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the row the parent's layout parameters and
    // returns the row itself for bind.
    View root = inflater.inflate(R.layout.list_item_scout_list_clear, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoutListClearItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If only warning_text_view is missing, the swipe layout check passes and the message names
    // warning_text_view.
    missingId: {
      id = R.id.swipe_to_action_layout;
      // The generic lookup casts on assignment, so a view with this id of another type throws
      // ClassCastException.
      KBSwipeToActionLayout swipeToActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToActionLayout == null) {
        break missingId;
      }

      id = R.id.warning_text_view;
      TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      return new ScoutListClearItemBinding((ConstraintLayout) rootView, swipeToActionLayout,
          warningTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
