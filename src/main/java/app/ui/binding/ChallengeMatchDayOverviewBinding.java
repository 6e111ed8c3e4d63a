/*
 * Binds the match-day overview layout of a challenge. It covers a manager avatar and name, two
 * nested statistic blocks for points and rank, several text and image views, and line views around
 * a separator ConstraintLayout. Callers pass an already inflated root to bind, and that root must
 * be a ConstraintLayout. bind resolves the eleven children in field order. For each statistic
 * block it first finds the container by id, then hands it to ChallengeStatisticBinding.bind to
 * wrap its inner views. Any missing child stops the sequence and raises a NullPointerException
 * naming that child's resource id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChallengeMatchDayOverviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The value from the generic lookup is cast to CircleImageView on assignment, so a view of
     * another class under this id fails with ClassCastException.
     */
    @NonNull
    public final CircleImageView challengeMatchDayOverviewManagerImageView;

    @NonNull
    public final TextView challengeMatchDayOverviewManagerNameTextView;

    /**
     * A nested binding rather than a raw view. It wraps the view found under
     * challenge_match_day_overview_points_layout and gives access to that block's own children.
     */
    @NonNull
    public final ChallengeStatisticBinding challengeMatchDayOverviewPointsLayout;

    /**
     * Follows the same pattern as the points block, built from the view with id
     * challenge_match_day_overview_rank_layout.
     */
    @NonNull
    public final ChallengeStatisticBinding challengeMatchDayOverviewRankLayout;

    @NonNull
    public final TextView detailsTextView;

    @NonNull
    public final View endLineView;

    @NonNull
    public final ImageView laurelImageView;

    /**
     * A child ConstraintLayout found by id, not the root; the root is kept only in rootView.
     */
    @NonNull
    public final ConstraintLayout layoutChallengeMatchDaySeparator;

    @NonNull
    public final View startLineView;

    @NonNull
    public final TextView topRankingTextView;

    @NonNull
    public final ImageView winnerImageView;

    /**
     * Receives both nested bindings already built, so constructing this object never touches the
     * view tree.
     */
    private ChallengeMatchDayOverviewBinding(@NonNull ConstraintLayout rootView,
        @NonNull CircleImageView challengeMatchDayOverviewManagerImageView,
        @NonNull TextView challengeMatchDayOverviewManagerNameTextView,
        @NonNull ChallengeStatisticBinding challengeMatchDayOverviewPointsLayout,
        @NonNull ChallengeStatisticBinding challengeMatchDayOverviewRankLayout,
        @NonNull TextView detailsTextView, @NonNull View endLineView,
        @NonNull ImageView laurelImageView,
        @NonNull ConstraintLayout layoutChallengeMatchDaySeparator,
        @NonNull View startLineView, @NonNull TextView topRankingTextView,
        @NonNull ImageView winnerImageView) {
        this.rootView = rootView;
        this.challengeMatchDayOverviewManagerImageView = challengeMatchDayOverviewManagerImageView;
        this.challengeMatchDayOverviewManagerNameTextView = challengeMatchDayOverviewManagerNameTextView;
        this.challengeMatchDayOverviewPointsLayout = challengeMatchDayOverviewPointsLayout;
        this.challengeMatchDayOverviewRankLayout = challengeMatchDayOverviewRankLayout;
        this.detailsTextView = detailsTextView;
        this.endLineView = endLineView;
        this.laurelImageView = laurelImageView;
        this.layoutChallengeMatchDaySeparator = layoutChallengeMatchDaySeparator;
        this.startLineView = startLineView;
        this.topRankingTextView = topRankingTextView;
        this.winnerImageView = winnerImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup either yields a view or breaks to the error. The two statistic steps each need
     * two calls: the generic lookup to check the view exists, then the nested bind.
     */
    @NonNull
    public static ChallengeMatchDayOverviewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.challenge_match_day_overview_manager_image_view;
            CircleImageView challengeMatchDayOverviewManagerImageView = ViewBindings.findChildViewById(rootView, id);
            if (challengeMatchDayOverviewManagerImageView == null) {
                break missingId;
            }

            id = R.id.challenge_match_day_overview_manager_name_text_view;
            TextView challengeMatchDayOverviewManagerNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (challengeMatchDayOverviewManagerNameTextView == null) {
                break missingId;
            }

            id = R.id.challenge_match_day_overview_points_layout;
            // Kept as a plain View because only its presence is checked here; its concrete type
            // and children are left to the nested binding.
            View challengeMatchDayOverviewPoints = ViewBindings.findChildViewById(rootView, id);
            if (challengeMatchDayOverviewPoints == null) {
                break missingId;
            }
            // Runs right after the null check, so any exception thrown by the nested bind escapes
            // directly, and the rank lookup and later lookups are never attempted.
            ChallengeStatisticBinding challengeMatchDayOverviewPointsLayout = ChallengeStatisticBinding.bind(challengeMatchDayOverviewPoints);

            id = R.id.challenge_match_day_overview_rank_layout;
            View challengeMatchDayOverviewRank = ViewBindings.findChildViewById(rootView, id);
            if (challengeMatchDayOverviewRank == null) {
                break missingId;
            }
            ChallengeStatisticBinding challengeMatchDayOverviewRankLayout = ChallengeStatisticBinding.bind(challengeMatchDayOverviewRank);

            id = R.id.details_text_view;
            TextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
            if (detailsTextView == null) {
                break missingId;
            }

            id = R.id.end_line_view;
            View endLineView = ViewBindings.findChildViewById(rootView, id);
            if (endLineView == null) {
                break missingId;
            }

            id = R.id.laurel_image_view;
            ImageView laurelImageView = ViewBindings.findChildViewById(rootView, id);
            if (laurelImageView == null) {
                break missingId;
            }

            id = R.id.layout_challenge_match_day_separator;
            ConstraintLayout layoutChallengeMatchDaySeparator = ViewBindings.findChildViewById(rootView, id);
            if (layoutChallengeMatchDaySeparator == null) {
                break missingId;
            }

            id = R.id.start_line_view;
            View startLineView = ViewBindings.findChildViewById(rootView, id);
            if (startLineView == null) {
                break missingId;
            }

            id = R.id.top_ranking_text_view;
            TextView topRankingTextView = ViewBindings.findChildViewById(rootView, id);
            if (topRankingTextView == null) {
                break missingId;
            }

            id = R.id.winner_image_view;
            ImageView winnerImageView = ViewBindings.findChildViewById(rootView, id);
            if (winnerImageView == null) {
                break missingId;
            }

            return new ChallengeMatchDayOverviewBinding((ConstraintLayout) rootView,
                    challengeMatchDayOverviewManagerImageView, challengeMatchDayOverviewManagerNameTextView,
                    challengeMatchDayOverviewPointsLayout, challengeMatchDayOverviewRankLayout,
                    detailsTextView, endLineView, laurelImageView, layoutChallengeMatchDaySeparator,
                    startLineView, topRankingTextView, winnerImageView);
        }
        // id holds whatever was assigned just before the failing lookup. For example, a missing
        // details text view produces "Missing required view with ID: " followed by that view's
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
