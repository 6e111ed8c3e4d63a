/*
 * Binds the layout_competition_fixture_title layout: a ConstraintLayout root with a title text, a
 * live indicator image and a LiveMatchDayCountDownTimerLayout. inflate creates the tree detached,
 * adds it to the parent when asked, and passes it to bind. bind checks each lookup right after
 * making it and throws a NullPointerException naming that id at once. The checks run title,
 * indicator, then countdown, so the first missing view in that order is reported. On success the
 * root is handed to the constructor both as rootView and as container.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.ixteLor.countDownTimer.LiveMatchDayCountDownTimerLayout;

public final class CompetitionFixtureTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView; bind takes it from the root, not by id.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final ImageView liveIndicatorImageView;

    @NonNull
    public final LiveMatchDayCountDownTimerLayout upcomingMatchDayCountDownLayout;

    private CompetitionFixtureTitleBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ConstraintLayout container,
                                           @NonNull TextView titleTextView,
                                           @NonNull ImageView liveIndicatorImageView,
                                           @NonNull LiveMatchDayCountDownTimerLayout upcomingMatchDayCountDownLayout) {
        this.rootView = rootView;
        this.container = container;
        this.titleTextView = titleTextView;
        this.liveIndicatorImageView = liveIndicatorImageView;
        this.upcomingMatchDayCountDownLayout = upcomingMatchDayCountDownLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CompetitionFixtureTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflated with attach set to false so bind gets the layout's own root instead of the
        // parent. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(com.jalnetix.bundesliga.R.layout.layout_competition_fixture_title,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CompetitionFixtureTitleBinding.bind(root);
    }

    @NonNull
    public static CompetitionFixtureTitleBinding bind(@NonNull View rootView) {
        int id;
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing-view check.
        ConstraintLayout container = (ConstraintLayout) rootView;

        // id is reassigned before each lookup and read in that check's message, so each error
        // names the id just searched.
        id = R.id.competition_fixtures_title_text_view;
        TextView titleTextView = ViewBindings.findChildViewById(rootView, id);

        if (titleTextView == null) {
            // Example: if no view has competition_fixtures_title_text_view, the message is
            // "Missing required view with ID: " plus a resource name of the form
            // package:id/competition_fixtures_title_text_view.
            throw NullPointerException.class.cast(
                    new NullPointerException("Missing required view with ID: " +
                            rootView.getResources().getResourceName(id)));
        }

        id = R.id.live_indicator_image_view;
        ImageView liveIndicatorImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (liveIndicatorImageView == null) {
            throw NullPointerException.class.cast(
                    new NullPointerException("Missing required view with ID: " +
                            rootView.getResources().getResourceName(id)));
        }

        id = R.id.upcoming_match_day_count_down_layout;
        // The found view must be a LiveMatchDayCountDownTimerLayout. A view of another type under
        // this id throws ClassCastException rather than the missing-view error.
        LiveMatchDayCountDownTimerLayout upcomingMatchDayCountDownLayout = (LiveMatchDayCountDownTimerLayout) ViewBindings.findChildViewById(rootView, id);
        if (upcomingMatchDayCountDownLayout == null) {
            throw NullPointerException.class.cast(
                    new NullPointerException("Missing required view with ID: " +
                            rootView.getResources().getResourceName(id)));
        }

        // Reached only after all three views were found; the root goes in twice, once for getRoot
        // and once as container.
        return new CompetitionFixtureTitleBinding(
                (ConstraintLayout) rootView,
                container,
                titleTextView,
                liveIndicatorImageView,
                upcomingMatchDayCountDownLayout);
    }
}
