/*
 * Wraps the inflated challenges-explore screen in a holder of typed references to its root and
 * seven named child views, so callers reach them through fields instead of repeated ID lookups.
 * inflate builds the view hierarchy from the layout and hands it to bind. bind resolves every
 * child once and fails fast with a NullPointerException naming the first ID it cannot find. The
 * root is cast to ConstraintLayout and stored twice, as rootLayout behind getRoot and as the
 * public contentLayout, so both refer to the same object. Instances cannot change after
 * construction and can only be made through bind.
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
 * Class for binding Challenges Explore
 */
public final class ChallengesExploreBinding implements ViewBinding {

    /**
     * Root of the bound hierarchy, returned by getRoot; it is the same object as contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backImageView;
    @NonNull
    public final TextView challengesTitleTextView;
    @NonNull
    public final RecyclerView championshipsChallengesList;
    @NonNull
    public final TextView championshipsTitleTextView;
    /**
     * Not looked up by ID: bind fills it with the root view itself.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView mainChallengesList;
    @NonNull
    public final TextView seeArchiveTextView;
    @NonNull
    public final TextView titleTextView;

    /**
     * Private so that bind, which checks every child for null first, is the only way to get an
     * instance.
     */
    private ChallengesExploreBinding(@NonNull final ConstraintLayout rootLayout,
                                    @NonNull final ImageView backImageView,
                                    @NonNull final TextView challengesTitleTextView,
                                    @NonNull final RecyclerView championshipsChallengesList,
                                    @NonNull final TextView championshipsTitleTextView,
                                    @NonNull final ConstraintLayout contentLayout,
                                    @NonNull final RecyclerView mainChallengesList,
                                    @NonNull final TextView seeArchiveTextView,
                                    @NonNull final TextView titleTextView) {
        this.rootLayout = rootLayout;
        this.backImageView = backImageView;
        this.challengesTitleTextView = challengesTitleTextView;
        this.championshipsChallengesList = championshipsChallengesList;
        this.championshipsTitleTextView = championshipsTitleTextView;
        this.contentLayout = contentLayout;
        this.mainChallengesList = mainChallengesList;
        this.seeArchiveTextView = seeArchiveTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ChallengesExploreBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent's type while leaving the attach decision to the next step. When attachToParent is
        // true, parent must not be null because addView is called on it directly.
        final View view = inflater.inflate(R.layout.fragment_challenges_explore, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChallengesExploreBinding bind(@NonNull View view) {

        int id;
        // Labelled block: every failed lookup breaks out with id still holding the ID just tried,
        // so the code after the block knows which view was missing. Only a run in which all seven
        // lookups succeed reaches the return.
        missing_id: {
            id = R.id.back_image_view;
            ImageView backImageView = ViewBindings.findChildViewById(view, id);
            if (backImageView == null) {
                break missing_id;
            }
            id = R.id.challenges_title_text_view;
            TextView challengesTitleTextView = ViewBindings.findChildViewById(view, id);
            if (challengesTitleTextView == null) {
                break missing_id;
            }
            id = R.id.championships_challenges_list;
            RecyclerView championshipsChallengesList = ViewBindings.findChildViewById(view, id);
            if (championshipsChallengesList == null) {
                break missing_id;
            }
            id = R.id.championships_title_text_view;
            TextView championshipsTitleTextView = ViewBindings.findChildViewById(view, id);
            if (championshipsTitleTextView == null) {
                break missing_id;
            }

            // The root itself must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException before the remaining lookups run, instead of the missing-view
            // error.
            final ConstraintLayout contentLayout = (ConstraintLayout) view;
            id = R.id.main_challenges_list;
            RecyclerView mainChallengesList = ViewBindings.findChildViewById(view, id);
            if (mainChallengesList == null) {
                break missing_id;
            }
            id = R.id.see_archive_text_view;
            TextView seeArchiveTextView = ViewBindings.findChildViewById(view, id);
            if (seeArchiveTextView == null) {
                break missing_id;
            }
            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missing_id;
            }

            // contentLayout is passed twice, once as the root and once as the public field.
            return new ChallengesExploreBinding(contentLayout,
                    backImageView,
                    challengesTitleTextView,
                    championshipsChallengesList,
                    championshipsTitleTextView,
                    contentLayout,
                    mainChallengesList,
                    seeArchiveTextView,
                    titleTextView);
        }
        // Reached only after a break. For example, if title_text_view is absent, id still equals
        // R.id.title_text_view, and the message ends with that ID's full resource name in
        // package:type/entry form.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
