/*
 * Gives typed access to the root and three named children of the formation selection bottom sheet
 * layout. The one-argument inflate delegates to the three-argument one with no parent and no
 * attaching. That overload inflates the layout and passes the result to bind. bind resolves each
 * child by ID and throws a NullPointerException naming the first one it cannot find. The root view
 * also serves as contentLayout.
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

/**
 * View binding for the formation selection bottom sheet layout.
 */
public final class FormationSelectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView formationsList;
    /**
     * Same object as rootLayout; bind assigns the cast root to both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView swipeIndicator;
    @NonNull
    public final TextView titleTextView;

    private FormationSelectionBinding(@NonNull final ConstraintLayout rootLayout,
                                   @NonNull final RecyclerView formationsList,
                                   @NonNull final ConstraintLayout contentLayout,
                                   @NonNull final ImageView swipeIndicator,
                                   @NonNull final TextView titleTextView) {
        this.rootLayout = rootLayout;
        this.formationsList = formationsList;
        this.contentLayout = contentLayout;
        this.swipeIndicator = swipeIndicator;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With a null parent, the inflater has nothing to build layout params from, so the root's
     * layout_ attributes from XML are not applied until the caller adds it to a container.
     */
    @NonNull
    public static FormationSelectionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormationSelectionBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup parent,
                                               boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, since addView is called on it
        // directly after inflating detached.
        final View view = inflater.inflate(R.layout.layout_bottom_sheet_formation_selection, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FormationSelectionBinding bind(@NonNull View view) {

        int id;
        // Each lookup sets id first, so a break leaves the ID of the first missing view for the
        // error message.
        missing_id: {
            id = R.id.formations_list;
            RecyclerView formationsList = ViewBindings.findChildViewById(view, id);
            if (formationsList == null) {
                break missing_id;
            }

            // The cast happens after formations_list is found. A root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view error.
            final ConstraintLayout contentLayout = (ConstraintLayout) view;
            id = R.id.swipe_indicator;
            ImageView swipeIndicator = ViewBindings.findChildViewById(view, id);
            if (swipeIndicator == null) {
                break missing_id;
            }
            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missing_id;
            }

            return new FormationSelectionBinding(contentLayout,
                    formationsList,
                    contentLayout,
                    swipeIndicator,
                    titleTextView);
        }
        // Only reached by a break. If swipe_indicator is absent, for example, the message ends
        // with the resource name of R.id.swipe_indicator.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
