/*
 * Binds the list_item_game_league_title row to typed final fields. The row is a ConstraintLayout
 * with a title, a create label, a plus icon and a Group. inflate creates the row and forwards it
 * to bind. bind looks up each of the four child views by ID before constructing the binding, and
 * throws a NullPointerException naming the first absent ID.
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

public final class LeagueTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, which applies visibility and elevation to the views it references.
     * It is resolved by ID like any other child, so the layout must contain it.
     */
    @NonNull
    public final Group createGroup;

    @NonNull
    public final TextView createTextView;

    @NonNull
    public final ImageView plusImageView;

    @NonNull
    public final TextView titleTextView;

    private LeagueTitleBinding(@NonNull ConstraintLayout rootView, @NonNull Group createGroup,
            @NonNull TextView createTextView, @NonNull ImageView plusImageView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.createGroup = createGroup;
        this.createTextView = createTextView;
        this.plusImageView = plusImageView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeagueTitleBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; a missing one breaks out to the error below.
        int id;
        // id tracks the current lookup. If create_text_view and title_text_view are both absent,
        // create_text_view, the earlier one, is named.
        missingId: {
            id = R.id.create_group;
            Group createGroup = ViewBindings.findChildViewById(rootView, id);
            if (createGroup == null) {
                break missingId;
            }

            id = R.id.create_text_view;
            TextView createTextView = ViewBindings.findChildViewById(rootView, id);
            if (createTextView == null) {
                break missingId;
            }

            id = R.id.plus_image_view;
            ImageView plusImageView = ViewBindings.findChildViewById(rootView, id);
            if (plusImageView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Casting the root last means a missing child is reported before a root of the wrong
            // type would fail with ClassCastException.
            return new LeagueTitleBinding((ConstraintLayout) rootView, createGroup, createTextView,
                    plusImageView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LeagueTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row root, which bind needs, while the parent still
        // supplies layout parameters. The manual attach that follows needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_game_league_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
