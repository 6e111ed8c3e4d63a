/*
 * Wraps a LinearLayout that shows a powered-by text and a sponsor image, giving typed access to
 * both. bind resolves the two children by ID and reuses the root as containerLayout. If either
 * child is absent, bind throws a NullPointerException naming that ID. No inflate method is
 * offered, so the caller supplies an inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class PoweredByBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the private root, because bind fills it by casting the root, and getRoot
     * returns it too.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView poweredByTextView;

    @NonNull
    public final ImageView sponsorImageView;

    private PoweredByBinding(@NonNull LinearLayout rootView,
            @NonNull TextView poweredByTextView, @NonNull ImageView sponsorImageView,
            @NonNull LinearLayout containerLayout) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.poweredByTextView = poweredByTextView;
        this.sponsorImageView = sponsorImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoweredByBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; a missing one breaks out to the error below.
        int id;
        // id stays at the failed lookup. If both views are absent, powered_by_text_view is named
        // and sponsor_image_view is never checked.
        missingId: {
            id = R.id.powered_by_text_view;
            TextView poweredByTextView = ViewBindings.findChildViewById(rootView, id);
            if (poweredByTextView == null) {
                break missingId;
            }

            id = R.id.sponsor_image_view;
            ImageView sponsorImageView = ViewBindings.findChildViewById(rootView, id);
            if (sponsorImageView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the bound view is not a LinearLayout; it
            // runs only after both children were found.
            LinearLayout containerLayout = (LinearLayout) rootView;

            return new PoweredByBinding((LinearLayout) rootView, poweredByTextView,
                    sponsorImageView, containerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
