/*
 * Wraps the budget bottom sheet layout in one object with a typed final field for each of its six
 * required child views, so callers reach them without repeated id lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves the children and either returns a
 * complete binding or throws, so no instance exists with a missing view. The private constructor
 * sets every field once, and the instance keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class BudgetBottomSheetBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it typed as the ConstraintLayout that bind cast
   * it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView budgetTitleTextView;

  @NonNull
  public final TextView currentBudgetDetailsTextView;

  @NonNull
  public final TextView currentBudgetTextView;

  @NonNull
  public final TextView possibleBudgetDetailsTextView;

  @NonNull
  public final TextView possibleBudgetTextView;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  private BudgetBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView budgetTitleTextView, @NonNull TextView currentBudgetDetailsTextView,
      @NonNull TextView currentBudgetTextView, @NonNull TextView possibleBudgetDetailsTextView,
      @NonNull TextView possibleBudgetTextView, @NonNull ImageView swipeIndicatorImageView) {
    this.rootView = rootView;
    this.budgetTitleTextView = budgetTitleTextView;
    this.currentBudgetDetailsTextView = currentBudgetDetailsTextView;
    this.currentBudgetTextView = currentBudgetTextView;
    this.possibleBudgetDetailsTextView = possibleBudgetDetailsTextView;
    this.possibleBudgetTextView = possibleBudgetTextView;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BudgetBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes from XML are not applied as params. A container that adds the root later supplies
    // its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BudgetBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it.
    // attachToRoot stays false, and the root is added by hand below only when asked. With
    // attachToParent true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BudgetBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.budget_title_text_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has this id. The result is assigned without a type check, so a view of
      // another class under this id fails with a ClassCastException.
      TextView budgetTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (budgetTitleTextView == null) {
        break missingId;
      }

      id = R.id.current_budget_details_text_view;
      TextView currentBudgetDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentBudgetDetailsTextView == null) {
        break missingId;
      }

      id = R.id.current_budget_text_view;
      TextView currentBudgetTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentBudgetTextView == null) {
        break missingId;
      }

      id = R.id.possible_budget_details_text_view;
      TextView possibleBudgetDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (possibleBudgetDetailsTextView == null) {
        break missingId;
      }

      id = R.id.possible_budget_text_view;
      TextView possibleBudgetTextView = ViewBindings.findChildViewById(rootView, id);
      if (possibleBudgetTextView == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      // All six lookups have passed at this point. The cast still throws a ClassCastException if
      // the view given to bind is not a ConstraintLayout.
      return new BudgetBottomSheetBinding((ConstraintLayout) rootView, budgetTitleTextView,
          currentBudgetDetailsTextView, currentBudgetTextView, possibleBudgetDetailsTextView,
          possibleBudgetTextView, swipeIndicatorImageView);
    }
    // Reached only through a break, with id holding the last id tried. For example, if
    // possible_budget_text_view is absent, id was set to R.id.possible_budget_text_view just
    // before the break. getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
