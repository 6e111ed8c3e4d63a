/*
 * Binds a card layout whose root is a CardView holding a player image; the root doubles as the
 * public card field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class PlayerCardBinding implements ViewBinding {

    @NonNull
    private final CardView rootCard;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView playerImage;

    private PlayerCardBinding(@NonNull CardView rootCard, @NonNull CardView card, @NonNull ImageView playerImage) {
        this.rootCard = rootCard;
        this.card = card;
        this.playerImage = playerImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static PlayerCardBinding bind(@NonNull View view) {
        // The cast comes before the lookup, so a root that is not a CardView throws a
        // ClassCastException before a missing image would be reported.
        CardView rootCard = (CardView) view;

        int id = R.id.player_image_view;
        ImageView playerImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (playerImage != null) {
            // Root and card are the same object; only the player image needs a child lookup.
            return new PlayerCardBinding(rootCard, rootCard, playerImage);
        }

        // Reaching here means the single lookup returned null, so id is always the player image
        // ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
