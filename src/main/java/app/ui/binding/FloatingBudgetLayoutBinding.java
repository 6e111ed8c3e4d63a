/*
 * Binds the floating budget layout under a ConstraintLayout root. It holds a budget text, sorting
 * and filter option containers, a filter count text, top and bottom dividers, two ConstraintLayout
 * Groups and a sorting icon. inflate builds the tree, and bind looks up the nine ids in a fixed
 * order, returning a binding only when all are found. The binding itself sets no text, visibility
 * or listeners; it holds references only.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_floating_budget_layout as KBFloatingBudgetLayout reads them.
 */
public final class FloatingBudgetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView budgetTextView;

  @NonNull
  public final LinearLayout sortingOptionLayout;

  @NonNull
  public final LinearLayout filterOptionsLayout;

  @NonNull
  public final TextView filterCountTextView;

  /**
   * Both dividers are typed as plain View, so any view class may carry these ids.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Group is a ConstraintLayout helper that applies its visibility to the views it references. The
   * binding only holds it, so the layout decides which views it covers.
   */
  @NonNull
  public final Group filterGroup;

  @NonNull
  public final Group sortingGroup;

  @NonNull
  public final ImageView sortingOptionImageView;

  /**
   * Private, and bind is its only caller, so a binding always holds all nine views and the root.
   */
  private FloatingBudgetLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView budgetTextView, @NonNull LinearLayout sortingOptionLayout, @NonNull LinearLayout filterOptionsLayout, @NonNull TextView filterCountTextView, @NonNull View topDivider, @NonNull View bottomDivider, @NonNull Group filterGroup, @NonNull Group sortingGroup, @NonNull ImageView sortingOptionImageView) {
    this.rootView = rootView;
    this.budgetTextView = budgetTextView;
    this.sortingOptionLayout = sortingOptionLayout;
    this.filterOptionsLayout = filterOptionsLayout;
    this.filterCountTextView = filterCountTextView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.filterGroup = filterGroup;
    this.sortingGroup = sortingGroup;
    this.sortingOptionImageView = sortingOptionImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingBudgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingBudgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params without attaching; addView below does the attaching. That step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_floating_budget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingBudgetLayoutBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so on a miss it holds the id that failed.
    int id;
    missingId: {
      // budget_text_view is also an id in the bid-entry binding. findChildViewById searches only
      // under this root, so the two layouts do not interfere.
      id = R.id.budget_text_view;
      TextView budgetTextView = ViewBindings.findChildViewById(rootView, id);
      if (budgetTextView == null) {
        break missingId;
      }

      id = R.id.sorting_option_layout;
      LinearLayout sortingOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionLayout == null) {
        break missingId;
      }

      id = R.id.filter_options_layout;
      LinearLayout filterOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionsLayout == null) {
        break missingId;
      }

      id = R.id.filter_count_text_view;
      TextView filterCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterCountTextView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.filter_group;
      // A Group is still a View in the hierarchy, so it is found by id like the others and must be
      // present for bind to succeed.
      Group filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.sorting_group;
      Group sortingGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortingGroup == null) {
        break missingId;
      }

      id = R.id.sorting_option_image_view;
      ImageView sortingOptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionImageView == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeeded. The cast requires the root element to be a
      // ConstraintLayout.
      return new FloatingBudgetLayoutBinding((ConstraintLayout) rootView, budgetTextView, sortingOptionLayout, filterOptionsLayout, filterCountTextView, topDivider, bottomDivider, filterGroup, sortingGroup, sortingOptionImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
