/*
 * Holds typed references to the views of the layout_floating_budget layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes it to bind. bind looks up twelve required
 * children by id, in a fixed order, and stops at the first missing one with a NullPointerException
 * naming it. Two of the children are ConstraintLayout Group helpers and two are bare Views, all
 * checked like any other child. Unlike some other bindings, no field here aliases the root, and
 * there is no single-argument inflate.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class FloatingBudgetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView budgetTextView;

    /**
     * A ConstraintLayout Group is itself a View, so it is found and null-checked by id exactly
     * like the visible children.
     */
    @NonNull
    public final Group filterGroup;

    @NonNull
    public final ImageView filterIconImageView;

    @NonNull
    public final ImageView filterOptionsImageView;

    @NonNull
    public final ConstraintLayout filterOptionsLayout;

    /**
     * Typed as a plain View, so the cast inside the lookup cannot fail for this field. Only its
     * presence is checked.
     */
    @NonNull
    public final View filterOptionsSeparatorView;

    @NonNull
    public final TextView filterSelectionCountTextView;

    /**
     * Found like filterGroup; the two Group fields differ only in the id used to look them up.
     */
    @NonNull
    public final Group sortingGroup;

    @NonNull
    public final ImageView sortingIconImageView;

    @NonNull
    public final ImageView sortingOptionImageView;

    @NonNull
    public final ConstraintLayout sortingOptionLayout;

    /**
     * Like filterOptionsSeparatorView, this is held as a plain View, so only a missing id can stop
     * bind here.
     */
    @NonNull
    public final View sortingOptionSeparatorView;

    /**
     * Parameters are positional and repeat types: four ImageViews, two Groups, two
     * ConstraintLayouts and two Views. The call in bind must keep this exact order, or views are
     * wired to the wrong fields without any compile error.
     */
    private FloatingBudgetBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView budgetTextView, @NonNull Group filterGroup,
            @NonNull ImageView filterIconImageView, @NonNull ImageView filterOptionsImageView,
            @NonNull ConstraintLayout filterOptionsLayout, @NonNull View filterOptionsSeparatorView,
            @NonNull TextView filterSelectionCountTextView, @NonNull Group sortingGroup,
            @NonNull ImageView sortingIconImageView, @NonNull ImageView sortingOptionImageView,
            @NonNull ConstraintLayout sortingOptionLayout, @NonNull View sortingOptionSeparatorView) {
        this.rootView = rootView;
        this.budgetTextView = budgetTextView;
        this.filterGroup = filterGroup;
        this.filterIconImageView = filterIconImageView;
        this.filterOptionsImageView = filterOptionsImageView;
        this.filterOptionsLayout = filterOptionsLayout;
        this.filterOptionsSeparatorView = filterOptionsSeparatorView;
        this.filterSelectionCountTextView = filterSelectionCountTextView;
        this.sortingGroup = sortingGroup;
        this.sortingIconImageView = sortingIconImageView;
        this.sortingOptionImageView = sortingOptionImageView;
        this.sortingOptionLayout = sortingOptionLayout;
        this.sortingOptionSeparatorView = sortingOptionSeparatorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatingBudgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_floating_budget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatingBudgetBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.budget_text_view;
            // findChildViewById searches below rootView and casts on assignment. A view with this
            // id but another class would raise ClassCastException rather than the missing-view
            // error.
            TextView budgetTextView = ViewBindings.findChildViewById(rootView, id);
            if (budgetTextView == null) {
                break missingId;
            }

            id = R.id.filter_group;
            Group filterGroup = ViewBindings.findChildViewById(rootView, id);
            if (filterGroup == null) {
                break missingId;
            }

            id = R.id.filter_icon_image_view;
            ImageView filterIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (filterIconImageView == null) {
                break missingId;
            }

            id = R.id.filter_options_image_view;
            ImageView filterOptionsImageView = ViewBindings.findChildViewById(rootView, id);
            if (filterOptionsImageView == null) {
                break missingId;
            }

            id = R.id.filter_options_layout;
            ConstraintLayout filterOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterOptionsLayout == null) {
                break missingId;
            }

            id = R.id.filter_options_separator_view;
            View filterOptionsSeparatorView = ViewBindings.findChildViewById(rootView, id);
            if (filterOptionsSeparatorView == null) {
                break missingId;
            }

            id = R.id.filter_selection_count_text_view;
            TextView filterSelectionCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (filterSelectionCountTextView == null) {
                break missingId;
            }

            id = R.id.sorting_group;
            Group sortingGroup = ViewBindings.findChildViewById(rootView, id);
            if (sortingGroup == null) {
                break missingId;
            }

            id = R.id.sorting_icon_image_view;
            ImageView sortingIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (sortingIconImageView == null) {
                break missingId;
            }

            id = R.id.sorting_option_image_view;
            ImageView sortingOptionImageView = ViewBindings.findChildViewById(rootView, id);
            if (sortingOptionImageView == null) {
                break missingId;
            }

            id = R.id.sorting_option_layout;
            ConstraintLayout sortingOptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortingOptionLayout == null) {
                break missingId;
            }

            id = R.id.sorting_option_separator_view;
            View sortingOptionSeparatorView = ViewBindings.findChildViewById(rootView, id);
            if (sortingOptionSeparatorView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all twelve checks. A root of
            // another type passes every lookup and then fails with ClassCastException.
            return new FloatingBudgetBinding((ConstraintLayout) rootView, budgetTextView, filterGroup,
                    filterIconImageView, filterOptionsImageView, filterOptionsLayout,
                    filterOptionsSeparatorView, filterSelectionCountTextView, sortingGroup,
                    sortingIconImageView, sortingOptionImageView, sortingOptionLayout,
                    sortingOptionSeparatorView);
        }
        // The id left by the last assignment before the break becomes a readable resource name in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
