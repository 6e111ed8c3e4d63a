/*
 * Binds the views of the achievements gallery layout to typed fields, so callers can reach the
 * list, back icon, navigation bar and title without repeated lookups. Either inflate overload
 * builds a view tree and hands it to bind. bind looks up each required child and creates the
 * object only when all four are found; otherwise it throws, naming the first missing ID. The root
 * is kept private and exposed through getRoot.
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
 * The {@link ViewBinding} class for the {@link R.layout#activity_achievements_gallery} layout file.
 */
public final class AchievementsGalleryBinding implements ViewBinding {

    /**
     * Root of the bound tree. bind casts the view it is given to ConstraintLayout, so binding any
     * other view type fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView achievementsList;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ConstraintLayout navigationBarLayout;

    @NonNull
    public final TextView titleText;

    private AchievementsGalleryBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView achievementsList, @NonNull ImageView backIcon, @NonNull ConstraintLayout navigationBarLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.achievementsList = achievementsList;
        this.backIcon = backIcon;
        this.navigationBarLayout = navigationBarLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AchievementsGalleryBinding bind(@NonNull View view) {
        // Holds the ID of the lookup in progress. Each null result ends the nesting, so after a
        // failed chain this still names the first view not found, which the error message below
        // reports.
        int id;

        id = R.id.achievements_list;
        RecyclerView achievementsList = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (achievementsList != null) {
            id = R.id.back_icon_image_view;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backIcon != null) {
                id = R.id.navigation_bar_layout;
                ConstraintLayout navigationBarLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (navigationBarLayout != null) {
                    id = R.id.title_text_view;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        return new AchievementsGalleryBinding((ConstraintLayout) view, achievementsList, backIcon, navigationBarLayout, titleText);
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AchievementsGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a parent and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AchievementsGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot so inflate returns the layout's own root rather than the
        // parent, which bind needs. When attaching is requested, it is done separately afterward.
        View root = inflater.inflate(R.layout.activity_achievements_gallery, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return AchievementsGalleryBinding.bind(root);
    }
}
