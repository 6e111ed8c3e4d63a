/*
 * Holds typed references to the views of the layout_ticket_shop_product layout, so callers can
 * reach its image button, four text views and selector view without repeating id lookups. inflate
 * builds the view tree from that layout and hands the root to bind. bind resolves each child by id
 * in a fixed order, then either returns a fully populated instance or throws an exception naming
 * the first id it could not find. Every reference is set once in the private constructor, and
 * getRoot returns the same ConstraintLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class CalriVikProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton bgSelectorImageButton;

    @NonNull
    public final TextView billingPeriodTextView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final TextView productNameTextView;

    @NonNull
    public final View selectorView;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each field stays
     * non-null for the life of the instance.
     */
    private CalriVikProductBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageButton bgSelectorImageButton, @NonNull TextView billingPeriodTextView,
        @NonNull TextView descriptionTextView, @NonNull TextView priceTextView,
        @NonNull TextView productNameTextView, @NonNull View selectorView) {
        this.rootView = rootView;
        this.bgSelectorImageButton = bgSelectorImageButton;
        this.billingPeriodTextView = billingPeriodTextView;
        this.descriptionTextView = descriptionTextView;
        this.priceTextView = priceTextView;
        this.productNameTextView = productNameTextView;
        this.selectorView = selectorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the six children in declaration order. The int id is reassigned before each lookup,
     * so when a lookup returns null, id still holds the failing id for the error message. The root
     * must itself be a ConstraintLayout; otherwise the cast at the return raises
     * ClassCastException after all lookups have passed.
     */
    @NonNull
    public static CalriVikProductBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.bg_selector_image_button;
            ImageButton bgSelectorImageButton = ViewBindings.findChildViewById(rootView, id);
            if (bgSelectorImageButton == null) {
                break missingId;
            }

            id = R.id.billing_period_text_view;
            TextView billingPeriodTextView = ViewBindings.findChildViewById(rootView, id);
            if (billingPeriodTextView == null) {
                break missingId;
            }

            id = R.id.description_text_view;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.price_text_view;
            TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceTextView == null) {
                break missingId;
            }

            id = R.id.product_name_text_view;
            TextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (productNameTextView == null) {
                break missingId;
            }

            id = R.id.selector_view;
            View selectorView = ViewBindings.findChildViewById(rootView, id);
            if (selectorView == null) {
                break missingId;
            }

            return new CalriVikProductBinding((ConstraintLayout) rootView,
                    bgSelectorImageButton, billingPeriodTextView, descriptionTextView, priceTextView,
                    productNameTextView, selectorView);
        }
        // getResourceName turns the numeric id into its package:type/entry name; for example, a
        // missing price text view gives a message ending in id/price_text_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CalriVikProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params suited to
        // that parent without adding the view to it. Attaching is then done by hand, so the same
        // root goes through bind in either case.
        View root = inflater.inflate(R.layout.layout_ticket_shop_product, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
