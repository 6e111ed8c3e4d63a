/*
 * Binds the views of an achievement list item to typed final fields so callers can reach them
 * without repeated lookups. inflate creates the list_item_activity_achievement_type layout and
 * passes the new view to bind, and bind can also take a view inflated elsewhere. bind resolves
 * three child views by ID and reuses the root as the layout field. It throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class AchievementItemBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final ImageView iconImageView;

    /**
     * Same object as the root, because bind fills it by casting the root view rather than by a
     * child lookup.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView nameTextView;

    private AchievementItemBinding2(@NonNull ConstraintLayout rootView,
            @NonNull TextView descriptionTextView, @NonNull ImageView iconImageView,
            @NonNull TextView nameTextView, @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.iconImageView = iconImageView;
        this.nameTextView = nameTextView;
        this.layout = layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AchievementItemBinding2 bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; a missing one breaks out to the error below.
        int id;
        // id is reassigned before every lookup, so after a break it still holds the ID that failed
        // and the message below can name it.
        missingId: {
            id = R.id.achievement_description_text_view;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.achievement_icon_image_view;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.achievement_name_text_view;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the bound root is not a ConstraintLayout; it
            // runs only after all three children were found.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            return new AchievementItemBinding2((ConstraintLayout) rootView, descriptionTextView,
                    iconImageView, nameTextView, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AchievementItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item's own root rather than the parent,
        // and bind needs that root. The parent still supplies layout parameters. Attaching is then
        // done by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_activity_achievement_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
