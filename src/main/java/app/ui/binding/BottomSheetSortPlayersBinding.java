/*
 * Holds typed references to the views of the layout_bottom_sheet_sort_players layout, whose root
 * is a ConstraintLayout. The inflate overloads build the tree and delegate to bind. bind finds the
 * required children by id, in a fixed order, and either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find. The fields are final, and
 * the root is exposed both through getRoot and as rootLayout.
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

public final class BottomSheetSortPlayersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView membersOnlyTextView;

    /**
     * Not looked up by id: bind casts the root itself, so this is the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView sortingOptionMarketValueTextView;

    @NonNull
    public final TextView sortingOptionOneDayTextView;

    @NonNull
    public final TextView sortingOptionPointsTextView;

    @NonNull
    public final TextView sortingOptionSevenDayTextView;

    @NonNull
    public final TextView sortingTitleTextView;

    @NonNull
    public final ImageView swipeIndicator;

    /**
     * Five consecutive TextView parameters are matched only by position, so swapping two at the
     * call in bind would compile but would mislabel the sorting options.
     */
    private BottomSheetSortPlayersBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView membersOnlyTextView, @NonNull ConstraintLayout rootLayout,
            @NonNull TextView sortingOptionMarketValueTextView,
            @NonNull TextView sortingOptionOneDayTextView, @NonNull TextView sortingOptionPointsTextView,
            @NonNull TextView sortingOptionSevenDayTextView, @NonNull TextView sortingTitleTextView,
            @NonNull ImageView swipeIndicator) {
        this.rootView = rootView;
        this.membersOnlyTextView = membersOnlyTextView;
        this.rootLayout = rootLayout;
        this.sortingOptionMarketValueTextView = sortingOptionMarketValueTextView;
        this.sortingOptionOneDayTextView = sortingOptionOneDayTextView;
        this.sortingOptionPointsTextView = sortingOptionPointsTextView;
        this.sortingOptionSevenDayTextView = sortingOptionSevenDayTextView;
        this.sortingTitleTextView = sortingTitleTextView;
        this.swipeIndicator = swipeIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetSortPlayersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetSortPlayersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bottom_sheet_sort_players, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetSortPlayersBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.members_only_text_view;
            TextView membersOnlyTextView = ViewBindings.findChildViewById(rootView, id);
            if (membersOnlyTextView == null) {
                break missingId;
            }

            // The cast comes after the first lookup, so a root that is not a ConstraintLayout
            // fails with ClassCastException only once members_only_text_view was found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.sorting_option_market_value_text_view;
            TextView sortingOptionMarketValueTextView = ViewBindings.findChildViewById(rootView, id);
            if (sortingOptionMarketValueTextView == null) {
                break missingId;
            }

            id = R.id.sorting_option_one_day_text_view;
            TextView sortingOptionOneDayTextView = ViewBindings.findChildViewById(rootView, id);
            if (sortingOptionOneDayTextView == null) {
                break missingId;
            }

            id = R.id.sorting_option_points_text_view;
            TextView sortingOptionPointsTextView = ViewBindings.findChildViewById(rootView, id);
            if (sortingOptionPointsTextView == null) {
                break missingId;
            }

            id = R.id.sorting_option_seven_day_text_view;
            TextView sortingOptionSevenDayTextView = ViewBindings.findChildViewById(rootView, id);
            if (sortingOptionSevenDayTextView == null) {
                break missingId;
            }

            id = R.id.sorting_title_text_view;
            TextView sortingTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (sortingTitleTextView == null) {
                break missingId;
            }

            id = R.id.swipe_indicator;
            ImageView swipeIndicator = ViewBindings.findChildViewById(rootView, id);
            if (swipeIndicator == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The root is passed twice, once as
            // rootView and once as rootLayout.
            return new BottomSheetSortPlayersBinding((ConstraintLayout) rootView, membersOnlyTextView, rootLayout,
                    sortingOptionMarketValueTextView, sortingOptionOneDayTextView, sortingOptionPointsTextView,
                    sortingOptionSevenDayTextView, sortingTitleTextView, swipeIndicator);
        }
        // The id kept from the last assignment is resolved to its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
