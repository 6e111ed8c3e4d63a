/*
 * Holds typed references to the views of the club center screen, built from the
 * activity_club_center layout, whose root is a CoordinatorLayout. The one-argument inflate
 * forwards to the three-argument form with no parent. The three-argument form can add the view to
 * a parent, and it ends in bind. bind resolves fifteen child views by ID in a fixed order, wraps
 * two of them in their own binding classes, and reuses the root as contentLayout. The constructor
 * runs only when every lookup succeeds, so no partly filled binding is returned. Otherwise bind
 * throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalnetix.bundesliga.R;

public final class ClubCenterBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView backIconImageView;

    @NonNull
    public final FrameLayout clubBackgroundLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final FrameLayout clubGradientLayout;

    @NonNull
    public final ConstraintLayout clubHeaderLayout;

    @NonNull
    public final ImageView clubImageView;

    @NonNull
    public final TextView clubNameTextView;

    @NonNull
    public final RecyclerView playersRecyclerView;

    /**
     * Binding object for the included stats layout, built in bind from the view found under
     * club_stats_layout; its inner views are reached through it rather than as fields here.
     */
    @NonNull
    public final ClubMatchesBinding clubStats;

    /**
     * Binding object for the included live score layout, built in bind from the view found under
     * live_score_layout.
     */
    @NonNull
    public final LiveMatchDetailsBinding liveScore;

    @NonNull
    public final TextView pointsTextView;

    /**
     * Refers to the same object as the private root, since bind assigns it by casting the root
     * view; getRoot and this field are interchangeable.
     */
    @NonNull
    public final CoordinatorLayout contentLayout;

    /**
     * Distinct views from clubNameTextView and pointsTextView, each resolved from its own ID, so
     * setting one pair does not change the other.
     */
    @NonNull
    public final TextView toolbarClubNameTextView;

    @NonNull
    public final TextView toolbarPointsTextView;

    private ClubCenterBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView backIconImageView, @NonNull FrameLayout clubBackgroundLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull NestedScrollView nestedScrollView, @NonNull FrameLayout clubGradientLayout,
            @NonNull ConstraintLayout clubHeaderLayout, @NonNull ImageView clubImageView,
            @NonNull TextView clubNameTextView, @NonNull RecyclerView playersRecyclerView,
            @NonNull ClubMatchesBinding clubStats, @NonNull LiveMatchDetailsBinding liveScore,
            @NonNull TextView pointsTextView, @NonNull CoordinatorLayout contentLayout,
            @NonNull TextView toolbarClubNameTextView, @NonNull TextView toolbarPointsTextView) {
        this.rootView = rootView;
        this.backIconImageView = backIconImageView;
        this.clubBackgroundLayout = clubBackgroundLayout;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.nestedScrollView = nestedScrollView;
        this.clubGradientLayout = clubGradientLayout;
        this.clubHeaderLayout = clubHeaderLayout;
        this.clubImageView = clubImageView;
        this.clubNameTextView = clubNameTextView;
        this.playersRecyclerView = playersRecyclerView;
        this.clubStats = clubStats;
        this.liveScore = liveScore;
        this.pointsTextView = pointsTextView;
        this.contentLayout = contentLayout;
        this.toolbarClubNameTextView = toolbarClubNameTextView;
        this.toolbarPointsTextView = toolbarPointsTextView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClubCenterBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; a missing one breaks out to the error below.
        int id;
        // Lookups run in declaration order, and id holds the one in progress, so when several
        // views are absent the first in this order is reported. With both club_image_view and
        // points_text_view missing, the message names club_image_view.
        missingId: {
            id = R.id.back_icon_image_view;
            // For the typed lookups, the generic result is cast to the declared type. A view of
            // another class under that ID fails with ClassCastException, not with the missing-view
            // error.
            ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (backIconImageView == null) {
                break missingId;
            }

            id = R.id.club_background_layout;
            FrameLayout clubBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (clubBackgroundLayout == null) {
                break missingId;
            }

            id = R.id.club_center_appbar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.club_center_collapse_toolbar;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.club_center_nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.club_gradient_layout;
            FrameLayout clubGradientLayout = ViewBindings.findChildViewById(rootView, id);
            if (clubGradientLayout == null) {
                break missingId;
            }

            id = R.id.club_header_layout;
            ConstraintLayout clubHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (clubHeaderLayout == null) {
                break missingId;
            }

            id = R.id.club_image_view;
            ImageView clubImageView = ViewBindings.findChildViewById(rootView, id);
            if (clubImageView == null) {
                break missingId;
            }

            id = R.id.club_name_text_view;
            TextView clubNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (clubNameTextView == null) {
                break missingId;
            }

            id = R.id.club_players_list;
            RecyclerView playersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (playersRecyclerView == null) {
                break missingId;
            }

            id = R.id.club_stats_layout;
            // Fetched as a plain View because it only serves as the root handed to the nested
            // binding.
            View clubStats = ViewBindings.findChildViewById(rootView, id);
            if (clubStats == null) {
                break missingId;
            }
            // The found view becomes the argument to ClubMatchesBinding.bind, and the returned
            // object, not the raw view, is what the constructor stores.
            ClubMatchesBinding binding_clubStats = ClubMatchesBinding.bind(clubStats);

            id = R.id.live_score_layout;
            View liveScore = ViewBindings.findChildViewById(rootView, id);
            if (liveScore == null) {
                break missingId;
            }
            // As with the stats layout, the constructor receives the LiveMatchDetailsBinding
            // result rather than the raw view.
            LiveMatchDetailsBinding binding_liveScore = LiveMatchDetailsBinding.bind(liveScore);

            id = R.id.points_text_view;
            TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
            if (pointsTextView == null) {
                break missingId;
            }

            // No lookup here: the root itself is the content layout. The cast throws
            // ClassCastException if the root is not a CoordinatorLayout. Its place between lookups
            // does not change which ID is reported.
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

            id = R.id.toolbar_club_name_text_view;
            TextView toolbarClubNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarClubNameTextView == null) {
                break missingId;
            }

            id = R.id.toolbar_points_text_view;
            TextView toolbarPointsTextView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarPointsTextView == null) {
                break missingId;
            }

            return new ClubCenterBinding((CoordinatorLayout) rootView, backIconImageView,
                    clubBackgroundLayout, appBarLayout, collapsingToolbarLayout, nestedScrollView,
                    clubGradientLayout, clubHeaderLayout, clubImageView, clubNameTextView,
                    playersRecyclerView, binding_clubStats, binding_liveScore, pointsTextView,
                    contentLayout, toolbarClubNameTextView, toolbarPointsTextView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message is
        // readable. It throws Resources.NotFoundException if the ID has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ClubCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the returned root is detached and gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClubCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the screen's own root, which is what
        // bind expects. The parent, when given, still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_club_center, parent, false);
        // Attaching happens only after inflation and needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
