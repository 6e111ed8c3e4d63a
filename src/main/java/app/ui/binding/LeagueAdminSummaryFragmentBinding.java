/*
 * Binds the fragment_activities_league_admin_summary layout: a ConstraintLayout root holding a
 * collapsible app bar layout, a motion toolbar layout, a comments view, a RecyclerView, several
 * image and text views, and an included send-message section. inflate turns the layout into a view
 * tree and passes its root to bind. bind looks up each required id in turn, wraps the
 * send_comments_layout view in its own SendMessageLayoutBinding, and only then calls the private
 * constructor. The first id that cannot be found ends the lookups and is named in a
 * NullPointerException, so a returned binding has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.collapsible.CollapsibleAppBarLayout;
import com.jalnetix.bundesliga.version4.ui.custom.collapsible.MotionToolbarLayout;
import com.jalnetix.bundesliga.ui.custom.comments.CommentsView;

public final class LeagueAdminSummaryFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CollapsibleAppBarLayout appBarLayout;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final CommentsView commentsView;

    @NonNull
    public final MotionToolbarLayout contentLayout;

    @NonNull
    public final TextView eventDescriptionTextView;

    @NonNull
    public final ImageView eventImageView;

    @NonNull
    public final ImageView eventProfileImageView;

    @NonNull
    public final TextView eventUserNameTextView;

    @NonNull
    public final CardView imageContainerCardView;

    @NonNull
    public final RecyclerView leagueAdminEventsList;

    /**
     * Same object as the root view; bind assigns it by casting rootView, not by a lookup.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    /**
     * A nested binding, not a View: the view found for send_comments_layout is handed to
     * SendMessageLayoutBinding.bind, and the resulting binding is stored here.
     */
    @NonNull
    public final SendMessageLayoutBinding sendCommentsLayout;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView updatedDateTimeTextView;

    private LeagueAdminSummaryFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CollapsibleAppBarLayout appBarLayout,
            @NonNull ImageView backImageView,
            @NonNull CommentsView commentsView,
            @NonNull MotionToolbarLayout contentLayout,
            @NonNull TextView eventDescriptionTextView,
            @NonNull ImageView eventImageView,
            @NonNull ImageView eventProfileImageView,
            @NonNull TextView eventUserNameTextView,
            @NonNull CardView imageContainerCardView,
            @NonNull RecyclerView leagueAdminEventsList,
            @NonNull ConstraintLayout parentLayout,
            @NonNull SendMessageLayoutBinding sendCommentsLayout,
            @NonNull TextView titleTextView,
            @NonNull TextView updatedDateTimeTextView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backImageView = backImageView;
        this.commentsView = commentsView;
        this.contentLayout = contentLayout;
        this.eventDescriptionTextView = eventDescriptionTextView;
        this.eventImageView = eventImageView;
        this.eventProfileImageView = eventProfileImageView;
        this.eventUserNameTextView = eventUserNameTextView;
        this.imageContainerCardView = imageContainerCardView;
        this.leagueAdminEventsList = leagueAdminEventsList;
        this.parentLayout = parentLayout;
        this.sendCommentsLayout = sendCommentsLayout;
        this.titleTextView = titleTextView;
        this.updatedDateTimeTextView = updatedDateTimeTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeagueAdminSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout parameters without attaching the view. attachToParent
        // true requires a non-null parent, because the view is then added with addView.
        View root = inflater.inflate(R.layout.fragment_activities_league_admin_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeagueAdminSummaryFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the missing id. For example, if
        // comments_view is missing, app_bar_layout and back_image_view resolve, id stays
        // R.id.comments_view, control jumps past the return, and the exception message names
        // comments_view.
        missingId:
        {
            id = R.id.app_bar_layout;
            // findChildViewById is generic, so the cast to CollapsibleAppBarLayout happens at this
            // assignment. A view with this id but of another type throws ClassCastException
            // instead of breaking out.
            CollapsibleAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.back_image_view;
            ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }
            id = R.id.comments_view;
            CommentsView commentsView = ViewBindings.findChildViewById(rootView, id);
            if (commentsView == null) {
                break missingId;
            }
            id = R.id.content_layout;
            MotionToolbarLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.event_description_text_view;
            TextView eventDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (eventDescriptionTextView == null) {
                break missingId;
            }
            id = R.id.event_image_view;
            ImageView eventImageView = ViewBindings.findChildViewById(rootView, id);
            if (eventImageView == null) {
                break missingId;
            }
            id = R.id.event_profile_image_view;
            ImageView eventProfileImageView = ViewBindings.findChildViewById(rootView, id);
            if (eventProfileImageView == null) {
                break missingId;
            }
            id = R.id.event_user_name_text_view;
            TextView eventUserNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (eventUserNameTextView == null) {
                break missingId;
            }
            id = R.id.image_container_card_view;
            CardView imageContainerCardView = ViewBindings.findChildViewById(rootView, id);
            if (imageContainerCardView == null) {
                break missingId;
            }
            id = R.id.league_admin_events_list;
            RecyclerView leagueAdminEventsList = ViewBindings.findChildViewById(rootView, id);
            if (leagueAdminEventsList == null) {
                break missingId;
            }
            // This is a cast of the root, not a lookup. A root that is not a ConstraintLayout
            // throws ClassCastException here, after the earlier ten lookups have already
            // succeeded.
            ConstraintLayout parentLayout = (ConstraintLayout) rootView;
            id = R.id.send_comments_layout;
            // Looked up as a plain View because it becomes the root of a nested binding in the
            // next step.
            View sendCommentsLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendCommentsLayout == null) {
                break missingId;
            }
            // The nested bind runs before the title and date lookups, so any failure it raises
            // surfaces ahead of a missing title_text_view or updated_date_time_text_view.
            SendMessageLayoutBinding binding_sendCommentsLayout = SendMessageLayoutBinding.bind(sendCommentsLayout);
            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.updated_date_time_text_view;
            TextView updatedDateTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (updatedDateTimeTextView == null) {
                break missingId;
            }
            return new LeagueAdminSummaryFragmentBinding((ConstraintLayout) rootView,
                    appBarLayout, backImageView, commentsView, contentLayout,
                    eventDescriptionTextView, eventImageView, eventProfileImageView, eventUserNameTextView,
                    imageContainerCardView, leagueAdminEventsList, parentLayout,
                    binding_sendCommentsLayout, titleTextView, updatedDateTimeTextView);
        }
        // getResourceName turns the id left by the failed lookup into its full resource name for
        // the message; this runs only after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
