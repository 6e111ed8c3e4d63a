/*
 * Maps one row of the list_item_player_performance_matchday layout, a ConstraintLayout, onto typed
 * fields. The fields cover the match-day date, number and points, the score, minutes played, team
 * images, indicators and the key events container. inflate builds the row and passes it to bind,
 * which also accepts a view inflated elsewhere. bind looks up thirteen child views by ID and only
 * then calls the private constructor, so an instance never has an unresolved field. When any
 * lookup returns null, bind throws a NullPointerException that names the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class DranoZoMatchdayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class under this ID is accepted and callers get only View
     * methods.
     */
    @NonNull
    public final View colorIndicator;

    /**
     * Also a plain View, looked up from color_indicator_gradient_layout.
     */
    @NonNull
    public final View gradientIndicator;

    @NonNull
    public final ConstraintLayout indicatorContainer;

    @NonNull
    public final LinearLayout keyEventsLayout;

    @NonNull
    public final ImageView leftTeamImage;

    @NonNull
    public final TextView matchDayDate;

    @NonNull
    public final TextView matchDayNumberTextView;

    @NonNull
    public final TextView matchDayPointsTextView;

    @NonNull
    public final TextView matchScoreTextView;

    @NonNull
    public final ConstraintLayout opponentTeamsContainer;

    @NonNull
    public final TextView minutesPlayedTextView;

    @NonNull
    public final ImageView rightTeamImage;

    @NonNull
    public final ImageView zeroOrLessPointsImage;

    /**
     * Parameter order differs from field order: opponentTeamsContainer comes before
     * indicatorContainer, and zeroOrLessPointsImage before keyEventsLayout. A new argument must
     * match bind's call, not the field list.
     */
    private DranoZoMatchdayBinding(@NonNull ConstraintLayout rootView,
            @NonNull View colorIndicator, @NonNull View gradientIndicator,
            @NonNull ConstraintLayout opponentTeamsContainer,
            @NonNull ConstraintLayout indicatorContainer,
            @NonNull ImageView zeroOrLessPointsImage, @NonNull LinearLayout keyEventsLayout,
            @NonNull ImageView leftTeamImage, @NonNull TextView matchDayDate,
            @NonNull TextView matchDayNumberTextView, @NonNull TextView matchDayPointsTextView,
            @NonNull TextView matchScoreTextView, @NonNull TextView minutesPlayedTextView,
            @NonNull ImageView rightTeamImage) {
        this.rootView = rootView;
        this.colorIndicator = colorIndicator;
        this.gradientIndicator = gradientIndicator;
        this.opponentTeamsContainer = opponentTeamsContainer;
        this.indicatorContainer = indicatorContainer;
        this.zeroOrLessPointsImage = zeroOrLessPointsImage;
        this.keyEventsLayout = keyEventsLayout;
        this.leftTeamImage = leftTeamImage;
        this.matchDayDate = matchDayDate;
        this.matchDayNumberTextView = matchDayNumberTextView;
        this.matchDayPointsTextView = matchDayPointsTextView;
        this.matchScoreTextView = matchScoreTextView;
        this.minutesPlayedTextView = minutesPlayedTextView;
        this.rightTeamImage = rightTeamImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DranoZoMatchdayBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; a missing one breaks out to the error below.
        int id;
        // id always holds the ID of the lookup in progress, so after a break it is the first
        // missing one in this sequence. If both left_team and right_team are absent, the message
        // names left_team, since right_team is never checked.
        missingId: {
            id = R.id.color_indicator_layout;
            View colorIndicator = ViewBindings.findChildViewById(rootView, id);
            if (colorIndicator == null) {
                break missingId;
            }

            id = R.id.color_indicator_gradient_layout;
            View gradientIndicator = ViewBindings.findChildViewById(rootView, id);
            if (gradientIndicator == null) {
                break missingId;
            }

            id = R.id.container_opponent_teams;
            // From here on each lookup's generic result is cast to the declared type. A view of a
            // different class under the ID throws ClassCastException instead of reaching the
            // missing-view message.
            ConstraintLayout opponentTeamsContainer = ViewBindings.findChildViewById(rootView, id);
            if (opponentTeamsContainer == null) {
                break missingId;
            }

            id = R.id.indicator_container;
            ConstraintLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (indicatorContainer == null) {
                break missingId;
            }

            id = R.id.iv_case_zero_or_less_points;
            ImageView zeroOrLessPointsImage = ViewBindings.findChildViewById(rootView, id);
            if (zeroOrLessPointsImage == null) {
                break missingId;
            }

            id = R.id.key_events_layout;
            LinearLayout keyEventsLayout = ViewBindings.findChildViewById(rootView, id);
            if (keyEventsLayout == null) {
                break missingId;
            }

            id = R.id.left_team;
            ImageView leftTeamImage = ViewBindings.findChildViewById(rootView, id);
            if (leftTeamImage == null) {
                break missingId;
            }

            id = R.id.match_day_date;
            TextView matchDayDate = ViewBindings.findChildViewById(rootView, id);
            if (matchDayDate == null) {
                break missingId;
            }

            id = R.id.match_day_number_text_view;
            TextView matchDayNumberTextView = ViewBindings.findChildViewById(rootView, id);
            if (matchDayNumberTextView == null) {
                break missingId;
            }

            id = R.id.match_day_points_text_view;
            TextView matchDayPointsTextView = ViewBindings.findChildViewById(rootView, id);
            if (matchDayPointsTextView == null) {
                break missingId;
            }

            id = R.id.match_score;
            TextView matchScoreTextView = ViewBindings.findChildViewById(rootView, id);
            if (matchScoreTextView == null) {
                break missingId;
            }

            id = R.id.minutes_played;
            TextView minutesPlayedTextView = ViewBindings.findChildViewById(rootView, id);
            if (minutesPlayedTextView == null) {
                break missingId;
            }

            id = R.id.right_team;
            ImageView rightTeamImage = ViewBindings.findChildViewById(rootView, id);
            if (rightTeamImage == null) {
                break missingId;
            }

            // The root cast runs only after all thirteen children are found. A root that is not a
            // ConstraintLayout then fails with ClassCastException.
            return new DranoZoMatchdayBinding((ConstraintLayout) rootView, colorIndicator,
                    gradientIndicator, opponentTeamsContainer, indicatorContainer,
                    zeroOrLessPointsImage, keyEventsLayout, leftTeamImage, matchDayDate,
                    matchDayNumberTextView, matchDayPointsTextView, matchScoreTextView,
                    minutesPlayedTextView, rightTeamImage);
        }
        // getResourceName converts the numeric ID into its package:type/entry form. It throws
        // Resources.NotFoundException if the ID has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DranoZoMatchdayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the row root, not the parent, which bind
        // requires. The parent still provides layout parameters. When attachToParent is true the
        // row is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_player_performance_matchday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
