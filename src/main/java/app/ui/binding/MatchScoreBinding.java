/*
 * Binds a match score layout holding the two group scores, small "me" and participant texts for
 * each group, a participants icon, a divider view and a linear layout of point categories. bind
 * walks ten required children in a fixed order, nesting each lookup inside the previous success,
 * and builds the binding only when all are present. A failed lookup leaves its ID in a shared
 * local, which becomes the error message. There is no inflate helper, so callers supply an already
 * inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class MatchScoreBinding implements ViewBinding {

    /**
     * Root of the bound tree, returned by getRoot. bind casts the view it is given to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView colonText;

    /**
     * The first group's small "me" and participant texts mirror the second group's pair below;
     * every one of them must be present for bind to succeed.
     */
    @NonNull
    public final TextView firstGroupMeSmall;

    @NonNull
    public final TextView firstGroupParticipantsSmall;

    @NonNull
    public final TextView firstGroupScore;

    @NonNull
    public final View liveAndPostMatchStateDivider;

    @NonNull
    public final ImageView participantsIconSmall;

    @NonNull
    public final TextView secondGroupMeSmall;

    @NonNull
    public final TextView secondGroupParticipantsSmall;

    @NonNull
    public final TextView secondGroupScore;

    @NonNull
    public final LinearLayout versusChallengePointCategories;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after every
     * lookup succeeds, which keeps every field non-null.
     */
    private MatchScoreBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView colonText,
            @NonNull TextView firstGroupMeSmall,
            @NonNull TextView firstGroupParticipantsSmall,
            @NonNull TextView firstGroupScore,
            @NonNull View liveAndPostMatchStateDivider,
            @NonNull ImageView participantsIconSmall,
            @NonNull TextView secondGroupMeSmall,
            @NonNull TextView secondGroupParticipantsSmall,
            @NonNull TextView secondGroupScore,
            @NonNull LinearLayout versusChallengePointCategories
    ) {
        this.rootLayout = rootLayout;
        this.colonText = colonText;
        this.firstGroupMeSmall = firstGroupMeSmall;
        this.firstGroupParticipantsSmall = firstGroupParticipantsSmall;
        this.firstGroupScore = firstGroupScore;
        this.liveAndPostMatchStateDivider = liveAndPostMatchStateDivider;
        this.participantsIconSmall = participantsIconSmall;
        this.secondGroupMeSmall = secondGroupMeSmall;
        this.secondGroupParticipantsSmall = secondGroupParticipantsSmall;
        this.secondGroupScore = secondGroupScore;
        this.versusChallengePointCategories = versusChallengePointCategories;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root cast from the view given to bind, not a fresh inflation.
        return rootLayout;
    }

    @NonNull
    public static MatchScoreBinding bind(@NonNull View view) {
        // Updated just before each lookup, so when the chain breaks it holds the ID of the first
        // null result. For example, if first_group_score_text_view is missing, id equals that ID
        // and the last six children are never searched for.
        int id;

        id = R.id.colon_text_view;
        TextView colonText = (TextView) ViewBindings.findChildViewById(view, id);
        if (colonText != null) {
            id = R.id.first_group_me_small_text_view;
            TextView firstGroupMeSmall = (TextView) ViewBindings.findChildViewById(view, id);
            if (firstGroupMeSmall != null) {
                id = R.id.first_group_participants_small_text_view;
                TextView firstGroupParticipantsSmall = (TextView) ViewBindings.findChildViewById(view, id);
                if (firstGroupParticipantsSmall != null) {
                    id = R.id.first_group_score_text_view;
                    TextView firstGroupScore = (TextView) ViewBindings.findChildViewById(view, id);
                    if (firstGroupScore != null) {
                        id = R.id.live_and_post_match_state_divider_view;
                        // No cast here, so the divider may be any View subclass; it must still
                        // exist, or bind fails with its ID.
                        View liveAndPostMatchStateDivider = ViewBindings.findChildViewById(view, id);
                        if (liveAndPostMatchStateDivider != null) {
                            id = R.id.participants_icon_small_image_view;
                            ImageView participantsIconSmall = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (participantsIconSmall != null) {
                                id = R.id.second_group_me_small_text_view;
                                TextView secondGroupMeSmall = (TextView) ViewBindings.findChildViewById(view, id);
                                if (secondGroupMeSmall != null) {
                                    id = R.id.second_group_participants_small_text_view;
                                    TextView secondGroupParticipantsSmall = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (secondGroupParticipantsSmall != null) {
                                        id = R.id.second_group_score_text_view;
                                        TextView secondGroupScore = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (secondGroupScore != null) {
                                            id = R.id.versus_challenge_point_categories_layout;
                                            // Cast to LinearLayout, so a view of another type with
                                            // this ID throws a ClassCastException during bind.
                                            LinearLayout versusChallengePointCategories = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (versusChallengePointCategories != null) {
                                                // The root is cast only now, after all ten children
                                                // are found, so a missing child is reported ahead of
                                                // a wrong root type.
                                                return new MatchScoreBinding(
                                                        (ConstraintLayout) view,
                                                        colonText,
                                                        firstGroupMeSmall,
                                                        firstGroupParticipantsSmall,
                                                        firstGroupScore,
                                                        liveAndPostMatchStateDivider,
                                                        participantsIconSmall,
                                                        secondGroupMeSmall,
                                                        secondGroupParticipantsSmall,
                                                        secondGroupScore,
                                                        versusChallengePointCategories
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Resolves the numeric ID to its resource name, so the exception shows which child was
        // missing rather than a number.
        String missingId = view.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers that catch missing-view failures must catch
        // that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
