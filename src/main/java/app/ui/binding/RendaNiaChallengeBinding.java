/*
 * Provides typed access to a player card in a challenge list. The card has an inner CardView and
 * FrameLayout, club and player images, three text views and a bordered shirt-number view. inflate
 * expands the layout without attaching it, optionally adds it to the parent, and passes it to
 * bind. bind checks the eight children in order, then either constructs the binding with all of
 * them or throws a NullPointerException carrying the first missing id's resource name. Field names
 * and layout ids follow different naming schemes, so read each field's id from its lookup in bind
 * rather than deriving it from the field name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.TextViewWithBorder;

/**
 * Typed references to the children of list_item_fixed_player_challenge.
 * rendaNiaChallengeCardLayout is a CardView child inside the layout, distinct from the
 * ConstraintLayout root, which is exposed again as layoutRendaNiaChallenge.
 */
public final class RendaNiaChallengeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView rendaNiaChallengeCardLayout;

    @NonNull
    public final FrameLayout rendaNiaChallengeContainerLayout;

    @NonNull
    public final ImageView rendaNiaChallengePlayerClubImageView;

    @NonNull
    public final ImageView rendaNiaChallengePlayerImage;

    /**
     * Filled from the id fixed_player_challenge_player_market_value.
     */
    @NonNull
    public final TextView rendaNiaChallengeSyreLor;

    @NonNull
    public final TextView rendaNiaChallengePlayerName;

    @NonNull
    public final TextView rendaNiaChallengePlayerPosition;

    /**
     * The generic lookup's result is cast to the custom TextViewWithBorder on assignment, so the
     * view under that id must be of that class.
     */
    @NonNull
    public final TextViewWithBorder rendaNiaChallengePlayerShirtNumberTextView;

    @NonNull
    public final ConstraintLayout layoutRendaNiaChallenge;

    /**
     * Invoked only from bind, with the eight looked-up children plus the root passed twice, as
     * rootView and as layoutRendaNiaChallenge.
     */
    private RendaNiaChallengeBinding(@NonNull ConstraintLayout rootView,
        @NonNull CardView rendaNiaChallengeCardLayout,
        @NonNull FrameLayout rendaNiaChallengeContainerLayout,
        @NonNull ImageView rendaNiaChallengePlayerClubImageView,
        @NonNull ImageView rendaNiaChallengePlayerImage,
        @NonNull TextView rendaNiaChallengeSyreLor,
        @NonNull TextView rendaNiaChallengePlayerName,
        @NonNull TextView rendaNiaChallengePlayerPosition,
        @NonNull TextViewWithBorder rendaNiaChallengePlayerShirtNumberTextView,
        @NonNull ConstraintLayout layoutRendaNiaChallenge) {
        this.rootView = rootView;
        this.rendaNiaChallengeCardLayout = rendaNiaChallengeCardLayout;
        this.rendaNiaChallengeContainerLayout = rendaNiaChallengeContainerLayout;
        this.rendaNiaChallengePlayerClubImageView = rendaNiaChallengePlayerClubImageView;
        this.rendaNiaChallengePlayerImage = rendaNiaChallengePlayerImage;
        this.rendaNiaChallengeSyreLor = rendaNiaChallengeSyreLor;
        this.rendaNiaChallengePlayerName = rendaNiaChallengePlayerName;
        this.rendaNiaChallengePlayerPosition = rendaNiaChallengePlayerPosition;
        this.rendaNiaChallengePlayerShirtNumberTextView = rendaNiaChallengePlayerShirtNumberTextView;
        this.layoutRendaNiaChallenge = layoutRendaNiaChallenge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup is guarded in turn. So if a layout lacks both the club image and the name text,
     * only the club image is reported, because it comes first.
     */
    @NonNull
    public static RendaNiaChallengeBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.fixed_player_challenge_card_layout;
            CardView rendaNiaChallengeCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (rendaNiaChallengeCardLayout == null) {
                break missingId;
            }

            id = R.id.fixed_player_challenge_container_layout;
            FrameLayout rendaNiaChallengeContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (rendaNiaChallengeContainerLayout == null) {
                break missingId;
            }

            id = R.id.fixed_player_challenge_player_club_image_view;
            ImageView rendaNiaChallengePlayerClubImageView = ViewBindings.findChildViewById(rootView, id);
            if (rendaNiaChallengePlayerClubImageView == null) {
                break missingId;
            }

            id = R.id.fixed_player_challenge_player_image;
            ImageView rendaNiaChallengePlayerImage = ViewBindings.findChildViewById(rootView, id);
            if (rendaNiaChallengePlayerImage == null) {
                break missingId;
            }

            id = R.id.fixed_player_challenge_player_market_value;
            TextView rendaNiaChallengeSyreLor = ViewBindings.findChildViewById(rootView, id);
            if (rendaNiaChallengeSyreLor == null) {
                break missingId;
            }

            id = R.id.fixed_player_challenge_player_name;
            TextView rendaNiaChallengePlayerName = ViewBindings.findChildViewById(rootView, id);
            if (rendaNiaChallengePlayerName == null) {
                break missingId;
            }

            id = R.id.fixed_player_challenge_player_position;
            TextView rendaNiaChallengePlayerPosition = ViewBindings.findChildViewById(rootView, id);
            if (rendaNiaChallengePlayerPosition == null) {
                break missingId;
            }

            id = R.id.fixed_player_challenge_player_shirt_number_text_view;
            TextViewWithBorder rendaNiaChallengePlayerShirtNumberTextView = ViewBindings.findChildViewById(rootView, id);
            if (rendaNiaChallengePlayerShirtNumberTextView == null) {
                break missingId;
            }

            // Taken by cast rather than by lookup because this reference is the root. A root that
            // is not a ConstraintLayout fails here with ClassCastException, after all eight
            // lookups have succeeded.
            ConstraintLayout layoutRendaNiaChallenge = (ConstraintLayout) rootView;

            return new RendaNiaChallengeBinding((ConstraintLayout) rootView,
                    rendaNiaChallengeCardLayout, rendaNiaChallengeContainerLayout,
                    rendaNiaChallengePlayerClubImageView, rendaNiaChallengePlayerImage,
                    rendaNiaChallengeSyreLor, rendaNiaChallengePlayerName,
                    rendaNiaChallengePlayerPosition, rendaNiaChallengePlayerShirtNumberTextView,
                    layoutRendaNiaChallenge);
        }
        // Reached only through break. For example, if fixed_player_challenge_player_image is
        // absent, getResourceName gives its full name and the message ends in
        // id/fixed_player_challenge_player_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RendaNiaChallengeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params for that
        // parent without attaching the view. A true attachToParent then needs a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.list_item_fixed_player_challenge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
