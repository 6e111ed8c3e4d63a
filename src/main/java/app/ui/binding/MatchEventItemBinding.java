/*
 * Wraps one match-event list item: a ConstraintLayout root with a single event icon image. inflate
 * expands list_item_player_center_match_event, optionally attaches it, and calls bind. bind
 * requires the icon child and throws a NullPointerException naming its id if the icon is absent.
 * matchTimeItemLayout is the root again, so it and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class MatchEventItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView matchTimeEventIconImageView;

    @NonNull
    public final ConstraintLayout matchTimeItemLayout;

    private MatchEventItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView matchTimeEventIconImageView,
        @NonNull ConstraintLayout matchTimeItemLayout) {
        this.rootView = rootView;
        this.matchTimeEventIconImageView = matchTimeEventIconImageView;
        this.matchTimeItemLayout = matchTimeItemLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is only one lookup, so the error path can only name match_time_event_icon_image_view.
     * A root that is not a ConstraintLayout fails instead at the cast below, with
     * ClassCastException.
     */
    @NonNull
    public static MatchEventItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.match_time_event_icon_image_view;
            ImageView matchTimeEventIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (matchTimeEventIconImageView == null) {
                break missingId;
            }

            ConstraintLayout matchTimeItemLayout = (ConstraintLayout) rootView;

            return new MatchEventItemBinding((ConstraintLayout) rootView,
                    matchTimeEventIconImageView, matchTimeItemLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MatchEventItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent, since addView is called on it after
        // inflation.
        View root = inflater.inflate(R.layout.list_item_player_center_match_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
