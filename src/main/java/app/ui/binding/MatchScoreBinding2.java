/*
 * Collects the views of a match score layout under a ConstraintLayout root: host and guest logos,
 * goal counts, a colon text and a match date. No inflate method exists here, so bind takes a view
 * inflated elsewhere. bind resolves six child views by ID in a fixed order and returns a binding
 * whose fields are all non-null. When a lookup fails, bind stops there and throws a
 * NullPointerException naming the missing ID, so later IDs are never checked.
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

public final class MatchScoreBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView colonTextView;

    @NonNull
    public final TextView guestClubGoalsTextView;

    @NonNull
    public final ImageView guestClubLogoImageView;

    @NonNull
    public final TextView hostClubGoalsTextView;

    @NonNull
    public final ImageView hostClubLogoImageView;

    @NonNull
    public final TextView matchDateTextView;

    private MatchScoreBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView colonTextView,
            @NonNull TextView guestClubGoalsTextView, @NonNull ImageView guestClubLogoImageView,
            @NonNull TextView hostClubGoalsTextView, @NonNull ImageView hostClubLogoImageView,
            @NonNull TextView matchDateTextView) {
        this.rootView = rootView;
        this.colonTextView = colonTextView;
        this.guestClubGoalsTextView = guestClubGoalsTextView;
        this.guestClubLogoImageView = guestClubLogoImageView;
        this.hostClubGoalsTextView = hostClubGoalsTextView;
        this.hostClubLogoImageView = hostClubLogoImageView;
        this.matchDateTextView = matchDateTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchScoreBinding2 bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; a missing one breaks out to the error below.
        int id;
        // With guest_club_logo_image_view and match_date_text_view both missing, the error names
        // guest_club_logo_image_view, the earlier lookup, because id is left at the value that
        // failed.
        missingId: {
            id = R.id.colon_text_view;
            // Each generic lookup is cast to the declared type. A view of another class under that
            // ID throws ClassCastException rather than the missing-view error.
            TextView colonTextView = ViewBindings.findChildViewById(rootView, id);
            if (colonTextView == null) {
                break missingId;
            }

            id = R.id.guest_club_goals_text_view;
            TextView guestClubGoalsTextView = ViewBindings.findChildViewById(rootView, id);
            if (guestClubGoalsTextView == null) {
                break missingId;
            }

            id = R.id.guest_club_logo_image_view;
            ImageView guestClubLogoImageView = ViewBindings.findChildViewById(rootView, id);
            if (guestClubLogoImageView == null) {
                break missingId;
            }

            id = R.id.host_club_goals_text_view;
            TextView hostClubGoalsTextView = ViewBindings.findChildViewById(rootView, id);
            if (hostClubGoalsTextView == null) {
                break missingId;
            }

            id = R.id.host_club_logo_image_view;
            ImageView hostClubLogoImageView = ViewBindings.findChildViewById(rootView, id);
            if (hostClubLogoImageView == null) {
                break missingId;
            }

            id = R.id.match_date_text_view;
            TextView matchDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (matchDateTextView == null) {
                break missingId;
            }

            // The root cast happens only after all six lookups succeed. A root that is not a
            // ConstraintLayout then fails with ClassCastException instead of the missing-view
            // message.
            return new MatchScoreBinding2((ConstraintLayout) rootView, colonTextView,
                    guestClubGoalsTextView, guestClubLogoImageView, hostClubGoalsTextView,
                    hostClubLogoImageView, matchDateTextView);
        }
        // Resolves the last attempted numeric ID into its resource name. It throws
        // Resources.NotFoundException if the ID has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
