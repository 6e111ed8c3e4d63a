/*
 * Binds the possible formations layout: an overload without a parent and the full inflate overload
 * both inflate layout_league_possible_formations and hand its root to bind. bind looks up the
 * description, list, title, warning and swipe indicator views by id, and keeps the root as
 * container. If any of the five lookups fails, bind throws with that id's resource name, so every
 * field of a returned binding is non-null.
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

public final class PossibleFormationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView possibleFormationsDescriptionTextView;

  /**
   * The list view is only exposed here. Any adapter or layout manager has to be set on it by the
   * caller.
   */
  @NonNull
  public final RecyclerView possibleFormationsList;

  @NonNull
  public final TextView possibleFormationsTitleTextView;

  @NonNull
  public final TextView possibleFormationsWarningTextView;

  /**
   * Same object as rootView. It is cast from the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView swipeIndicator;

  private PossibleFormationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView possibleFormationsDescriptionTextView,
      @NonNull RecyclerView possibleFormationsList,
      @NonNull TextView possibleFormationsTitleTextView,
      @NonNull TextView possibleFormationsWarningTextView,
      @NonNull ConstraintLayout container, @NonNull ImageView swipeIndicator) {
    this.rootView = rootView;
    this.possibleFormationsDescriptionTextView = possibleFormationsDescriptionTextView;
    this.possibleFormationsList = possibleFormationsList;
    this.possibleFormationsTitleTextView = possibleFormationsTitleTextView;
    this.possibleFormationsWarningTextView = possibleFormationsWarningTextView;
    this.container = container;
    this.swipeIndicator = swipeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no parent layout
   * params and is not added anywhere.
   */
  @NonNull
  public static PossibleFormationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the layout's own root comes back for bind, then adds
   * it to the parent only when asked. attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static PossibleFormationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_league_possible_formations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. The root must be a ConstraintLayout, because it
   * is cast twice: once for container and once for the constructor.
   */
  @NonNull
  public static PossibleFormationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.possible_formations_description_text_view;
      TextView possibleFormationsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (possibleFormationsDescriptionTextView == null) {
        break missingId;
      }

      // Typed as RecyclerView, so a view of another class under this id throws ClassCastException
      // here rather than the missing-view message.
      id = R.id.possible_formations_list;
      RecyclerView possibleFormationsList = ViewBindings.findChildViewById(rootView, id);
      if (possibleFormationsList == null) {
        break missingId;
      }

      id = R.id.possible_formations_title_text_view;
      TextView possibleFormationsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (possibleFormationsTitleTextView == null) {
        break missingId;
      }

      id = R.id.possible_formations_warning_text_view;
      TextView possibleFormationsWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (possibleFormationsWarningTextView == null) {
        break missingId;
      }

      // Placed between the warning and swipe indicator lookups. So a root that is not a
      // ConstraintLayout fails after four children were found and before swipe_indicator is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Checked last, so it is reported only when every other child exists. With both the title
      // and the swipe indicator missing, the title id is the one named.
      id = R.id.swipe_indicator;
      ImageView swipeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicator == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new PossibleFormationsBinding((ConstraintLayout) rootView,
          possibleFormationsDescriptionTextView, possibleFormationsList,
          possibleFormationsTitleTextView, possibleFormationsWarningTextView, container,
          swipeIndicator);
    }
    // getResourceName gives the package:type/entry form of the failing id. That name is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
