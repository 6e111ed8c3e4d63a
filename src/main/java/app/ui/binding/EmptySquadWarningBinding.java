/*
 * Gives typed access to the views of the list_item_challenge_squad_leave_empty_warning row, whose
 * root is a ConstraintLayout. The root holds an icon, a title and a warning text. inflate creates
 * the row and hands it to bind. bind resolves the three child views by ID and reuses the root as
 * container. It throws a NullPointerException naming the first missing ID.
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

public final class EmptySquadWarningBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView warningTextView;

    /**
     * Arguments take the icon before the container, unlike the field order. bind passes the same
     * root object as both rootView and container.
     */
    private EmptySquadWarningBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImageView,
            @NonNull ConstraintLayout container,
            @NonNull TextView titleTextView,
            @NonNull TextView warningTextView) {
        this.rootView = rootView;
        this.container = container;
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
        this.warningTextView = warningTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptySquadWarningBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; a missing one breaks out to the error below.
        int id;
        // id holds the ID being looked up, so after a break it names the failed one. If both
        // title_text_view and warning_text_view are absent, the message names title_text_view.
        missingId: {
            id = R.id.empty_icon_image_view;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            // The root is cast after the icon lookup, so a root of the wrong type raises
            // ClassCastException only once the icon was found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.warning_text_view;
            TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
            if (warningTextView == null) {
                break missingId;
            }

            // container doubles as the root argument, so getRoot and container return the same
            // object.
            return new EmptySquadWarningBinding(
                    container,
                    iconImageView,
                    container,
                    titleTextView,
                    warningTextView
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EmptySquadWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the row root for bind while still taking layout parameters
        // from the parent. Attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_challenge_squad_leave_empty_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
