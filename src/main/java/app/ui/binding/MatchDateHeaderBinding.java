/*
 * Binds a match header layout that shows a date, a colon text and two club logos, resolving each
 * child by ID and failing fast when one is absent. bind checks four children in a fixed order and
 * only then casts the root. The public layout field and the private root refer to the same
 * ConstraintLayout. No inflate helper is offered, so callers must inflate the layout themselves
 * and pass its root to bind.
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

public final class MatchDateHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView colonText;

    @NonNull
    public final ImageView guestClubLogo;

    @NonNull
    public final ImageView hostClubLogo;

    @NonNull
    public final TextView matchDate;

    /**
     * Same object as the private root, giving callers direct field access to it.
     */
    @NonNull
    public final ConstraintLayout layout;

    private MatchDateHeaderBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView colonText,
            @NonNull ImageView guestClubLogo,
            @NonNull ImageView hostClubLogo,
            @NonNull TextView matchDate,
            @NonNull ConstraintLayout layout
    ) {
        this.rootLayout = rootLayout;
        this.colonText = colonText;
        this.guestClubLogo = guestClubLogo;
        this.hostClubLogo = hostClubLogo;
        this.matchDate = matchDate;
        this.layout = layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MatchDateHeaderBinding bind(@NonNull View view) {
        // Tracks the ID being looked up, so on failure the message names the first child not
        // found. For example, if the guest logo is absent, hostClubLogo and matchDate are never
        // searched for.
        int id;

        id = R.id.colon_text_view;
        TextView colonText = (TextView) ViewBindings.findChildViewById(view, id);
        if (colonText != null) {
            id = R.id.guest_club_logo_image_view;
            ImageView guestClubLogo = (ImageView) ViewBindings.findChildViewById(view, id);
            if (guestClubLogo != null) {
                id = R.id.host_club_logo_image_view;
                ImageView hostClubLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                if (hostClubLogo != null) {
                    id = R.id.match_date_text_view;
                    TextView matchDate = (TextView) ViewBindings.findChildViewById(view, id);
                    if (matchDate != null) {
                        // The cast happens only after every child is found, so a missing child is
                        // reported before a wrong root type would raise a ClassCastException.
                        ConstraintLayout layout = (ConstraintLayout) view;

                        return new MatchDateHeaderBinding(
                                (ConstraintLayout) view, colonText, guestClubLogo, hostClubLogo, matchDate, layout
                        );
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
