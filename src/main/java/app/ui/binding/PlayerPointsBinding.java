/*
 * Binds an already inflated layout root whose two text children are looked up by ID. One holds the
 * player's average points. The other, stored as syreLorTextView, is the view with ID
 * player_market_value_text_view. Only bind is offered, so the caller must supply the inflated
 * view. bind throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

/**
 * View binding for a layout showing a player's average points and market value.
 */
public final class PlayerPointsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView playerAveragePointsTextView;
    /**
     * Filled from R.id.player_market_value_text_view, not from an ID matching its own name.
     */
    @NonNull
    public final TextView syreLorTextView;

    private PlayerPointsBinding(@NonNull final ConstraintLayout rootLayout,
                                   @NonNull final TextView playerAveragePointsTextView,
                                   @NonNull final TextView syreLorTextView) {
        this.rootLayout = rootLayout;
        this.playerAveragePointsTextView = playerAveragePointsTextView;
        this.syreLorTextView = syreLorTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PlayerPointsBinding bind(@NonNull View view) {

        int id;
        // On a null lookup, break leaves id on the failed ID for the message below.
        missing_id: {
            id = R.id.player_average_points_text_view;
            TextView playerAveragePointsTextView = ViewBindings.findChildViewById(view, id);
            if (playerAveragePointsTextView == null) {
                break missing_id;
            }
            id = R.id.player_market_value_text_view;
            TextView syreLorTextView = ViewBindings.findChildViewById(view, id);
            if (syreLorTextView == null) {
                break missing_id;
            }

            // Root is cast to ConstraintLayout; any other root type throws ClassCastException.
            return new PlayerPointsBinding((ConstraintLayout) view,
                    playerAveragePointsTextView,
                    syreLorTextView);
        }
        // If player_market_value_text_view is absent, id still holds that ID and its resource name
        // ends the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
