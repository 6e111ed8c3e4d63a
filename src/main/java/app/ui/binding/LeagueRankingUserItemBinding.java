/*
 * Binds the list_item_league_ranking_user layout, holding fifteen child views found by id plus
 * contentLayout, which stands for the root itself. inflate creates the view tree and passes its
 * root to bind. bind resolves each required id in a fixed order, casts the root for contentLayout,
 * and only then calls the private constructor. The first id that cannot be found ends the lookups
 * and is reported by resource name in a NullPointerException, so a returned binding has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LeagueRankingUserItemBinding implements ViewBinding {
    /**
     * Same object as contentLayout; getRoot returns it with the ConstraintLayout type rather than
     * as a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView adminBadgeTextView;

    /**
     * A CircleImageView from the hdodenhof library; a view with this id but of another type fails
     * the cast in bind.
     */
    @NonNull
    public final CircleImageView leagueRankingUserImageView;

    @NonNull
    public final TextView leagueRankingUserNameTextView;

    @NonNull
    public final TextView managerCurrentPointsTextView;

    @NonNull
    public final TextView managerEventPointsTextView;

    /**
     * bind checks only that each id exists under the root, not how the flipper and the two points
     * TextViews are nested.
     */
    @NonNull
    public final ViewFlipper managerPointsViewFlipper;

    @NonNull
    public final TextView noScoreFlagTextView;

    /**
     * Not a child: bind fills it by casting rootView, so it and getRoot() refer to one view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * pendingPointsAnimationView and pointsGridAnimationView are Lottie animation views; bind only
     * resolves them and starts nothing.
     */
    @NonNull
    public final LottieAnimationView pendingPointsAnimationView;

    @NonNull
    public final FrameLayout placementLayout;

    @NonNull
    public final TextView placementTextView;

    @NonNull
    public final LottieAnimationView pointsGridAnimationView;

    @NonNull
    public final ImageView pointsGridImageView;

    @NonNull
    public final CardView pointsGridLayout;

    /**
     * Found by its own id lookup, unlike contentLayout, which is the root cast.
     */
    @NonNull
    public final ConstraintLayout rankingUserLayout;

    @NonNull
    public final ImageView seasonWinStarsImageView;

    /**
     * Private, so bind is the only path that creates a binding, and every argument has passed its
     * lookup first.
     */
    private LeagueRankingUserItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView adminBadgeTextView,
            @NonNull CircleImageView leagueRankingUserImageView,
            @NonNull TextView leagueRankingUserNameTextView,
            @NonNull TextView managerCurrentPointsTextView,
            @NonNull TextView managerEventPointsTextView,
            @NonNull ViewFlipper managerPointsViewFlipper,
            @NonNull TextView noScoreFlagTextView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LottieAnimationView pendingPointsAnimationView,
            @NonNull FrameLayout placementLayout,
            @NonNull TextView placementTextView,
            @NonNull LottieAnimationView pointsGridAnimationView,
            @NonNull ImageView pointsGridImageView,
            @NonNull CardView pointsGridLayout,
            @NonNull ConstraintLayout rankingUserLayout,
            @NonNull ImageView seasonWinStarsImageView) {
        this.rootView = rootView;
        this.adminBadgeTextView = adminBadgeTextView;
        this.leagueRankingUserImageView = leagueRankingUserImageView;
        this.leagueRankingUserNameTextView = leagueRankingUserNameTextView;
        this.managerCurrentPointsTextView = managerCurrentPointsTextView;
        this.managerEventPointsTextView = managerEventPointsTextView;
        this.managerPointsViewFlipper = managerPointsViewFlipper;
        this.noScoreFlagTextView = noScoreFlagTextView;
        this.contentLayout = contentLayout;
        this.pendingPointsAnimationView = pendingPointsAnimationView;
        this.placementLayout = placementLayout;
        this.placementTextView = placementTextView;
        this.pointsGridAnimationView = pointsGridAnimationView;
        this.pointsGridImageView = pointsGridImageView;
        this.pointsGridLayout = pointsGridLayout;
        this.rankingUserLayout = rankingUserLayout;
        this.seasonWinStarsImageView = seasonWinStarsImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeagueRankingUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout parameters without attaching the view. attachToParent
        // true requires a non-null parent, because the view is then added with addView.
        View root = inflater.inflate(R.layout.list_item_league_ranking_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeagueRankingUserItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the missing id. For example, if
        // placement_text_view is missing, the nine lookups before it succeed, id is left as
        // R.id.placement_text_view, and the exception message names it.
        missingId:
        {
            id = R.id.admin_badge_text_view;
            TextView adminBadgeTextView = ViewBindings.findChildViewById(rootView, id);
            if (adminBadgeTextView == null) {
                break missingId;
            }
            id = R.id.league_ranking_user_image_view;
            CircleImageView leagueRankingUserImageView = ViewBindings.findChildViewById(rootView, id);
            if (leagueRankingUserImageView == null) {
                break missingId;
            }
            id = R.id.league_ranking_user_name_text_view;
            TextView leagueRankingUserNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (leagueRankingUserNameTextView == null) {
                break missingId;
            }
            id = R.id.manager_current_points_text_view;
            TextView managerCurrentPointsTextView = ViewBindings.findChildViewById(rootView, id);
            if (managerCurrentPointsTextView == null) {
                break missingId;
            }
            id = R.id.manager_event_points_text_view;
            TextView managerEventPointsTextView = ViewBindings.findChildViewById(rootView, id);
            if (managerEventPointsTextView == null) {
                break missingId;
            }
            id = R.id.manager_points_view_flipper;
            ViewFlipper managerPointsViewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (managerPointsViewFlipper == null) {
                break missingId;
            }
            id = R.id.no_score_flag_text_view;
            TextView noScoreFlagTextView = ViewBindings.findChildViewById(rootView, id);
            if (noScoreFlagTextView == null) {
                break missingId;
            }
            // Taken from the root rather than by id; a root of any other type throws
            // ClassCastException here, after the first seven lookups.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.pending_points_animation_view;
            // The generic lookup casts at assignment, so a view with this id that is not a
            // LottieAnimationView throws ClassCastException rather than breaking out.
            LottieAnimationView pendingPointsAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (pendingPointsAnimationView == null) {
                break missingId;
            }
            id = R.id.placement_layout;
            FrameLayout placementLayout = ViewBindings.findChildViewById(rootView, id);
            if (placementLayout == null) {
                break missingId;
            }
            id = R.id.placement_text_view;
            TextView placementTextView = ViewBindings.findChildViewById(rootView, id);
            if (placementTextView == null) {
                break missingId;
            }
            id = R.id.points_grid_animation_view;
            LottieAnimationView pointsGridAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (pointsGridAnimationView == null) {
                break missingId;
            }
            id = R.id.points_grid_image_view;
            ImageView pointsGridImageView = ViewBindings.findChildViewById(rootView, id);
            if (pointsGridImageView == null) {
                break missingId;
            }
            id = R.id.points_grid_layout;
            // The CardView, the image view and the animation view of the points grid are each
            // resolved independently, whatever their nesting in the layout.
            CardView pointsGridLayout = ViewBindings.findChildViewById(rootView, id);
            if (pointsGridLayout == null) {
                break missingId;
            }
            id = R.id.ranking_user_layout;
            ConstraintLayout rankingUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankingUserLayout == null) {
                break missingId;
            }
            id = R.id.season_win_stars_image_view;
            ImageView seasonWinStarsImageView = ViewBindings.findChildViewById(rootView, id);
            if (seasonWinStarsImageView == null) {
                break missingId;
            }
            return new LeagueRankingUserItemBinding((ConstraintLayout) rootView, adminBadgeTextView,
                    leagueRankingUserImageView, leagueRankingUserNameTextView,
                    managerCurrentPointsTextView, managerEventPointsTextView, managerPointsViewFlipper,
                    noScoreFlagTextView, contentLayout, pendingPointsAnimationView, placementLayout,
                    placementTextView, pointsGridAnimationView, pointsGridImageView, pointsGridLayout,
                    rankingUserLayout, seasonWinStarsImageView);
        }
        // Reached only by a break; id still names the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
