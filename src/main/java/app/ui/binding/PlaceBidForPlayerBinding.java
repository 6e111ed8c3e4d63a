/*
 * Binds the place-bid screen, exposing typed references to its player header, owner details,
 * budget figures, price entry field, the RecyclerView with id keyboard, and the info row. inflate
 * builds the screen from its fragment layout and hands the new root to bind. bind then resolves
 * thirty ids in a fixed order and wraps one of them in a nested PlayerStatsBinding. It builds the
 * object only when every lookup succeeds, and otherwise throws naming the first id that is absent.
 * Apart from these final references the binding holds no state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class PlaceBidForPlayerBinding implements ViewBinding {
    /**
     * Root of the screen, returned by getRoot and also stored as container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ConstraintLayout budgetLayout;

    @NonNull
    public final ImageView clearValueImage;

    @NonNull
    public final TextView currencyText;

    @NonNull
    public final TextView currentBudgetDetailsText;

    @NonNull
    public final TextView currentBudgetText;

    @NonNull
    public final ImageView infoIconImage;

    @NonNull
    public final TextView infoText;

    /**
     * Held as a RecyclerView rather than as a plain view group; nothing here sets its adapter or
     * layout manager, so that is up to whoever uses the binding.
     */
    @NonNull
    public final RecyclerView keyboard;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView marketValueTrendImage;

    @NonNull
    public final ConstraintLayout ownerAndPriceLayout;

    @NonNull
    public final TextView ownerNameText;

    /**
     * Refers to the same object as rootView, not to a separate child layout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView placeBidText;

    @NonNull
    public final ConstraintLayout placeBidToLayout;

    @NonNull
    public final TextView placeBidToText;

    @NonNull
    public final CardView playerImageCard;

    @NonNull
    public final ConstraintLayout playerLayout;

    @NonNull
    public final TextView playerNameText;

    @NonNull
    public final ImageView playerOnTransferImage;

    @NonNull
    public final CircleImageView playerOwnerImage;

    @NonNull
    public final FrameLayout playerOwnerLayout;

    /**
     * A nested binding rather than a view, built by passing the view with id player_points_layout
     * to PlayerStatsBinding.bind; reach the inner views through its fields.
     */
    @NonNull
    public final PlayerStatsBinding playerPointsLayout;

    @NonNull
    public final TextView playerPositionText;

    @NonNull
    public final ImageView playerStatusImage;

    @NonNull
    public final TextView possibleBudgetDetailsText;

    @NonNull
    public final TextView possibleBudgetText;

    /**
     * Editable price input; the binding only stores the reference and attaches no listeners or
     * input filters.
     */
    @NonNull
    public final EditText priceEditText;

    @NonNull
    public final ConstraintLayout priceSectionLayout;

    @NonNull
    public final ImageView swipeIndicatorImage;

    /**
     * Private, so instances come only from bind, which checks each argument for null before
     * calling. The parameter order must match the argument list in bind exactly, because many
     * parameters share a type and a swap would still compile.
     */
    private PlaceBidForPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
            @NonNull ConstraintLayout budgetLayout, @NonNull ImageView clearValueImage,
            @NonNull TextView currencyText, @NonNull TextView currentBudgetDetailsText,
            @NonNull TextView currentBudgetText, @NonNull ImageView infoIconImage,
            @NonNull TextView infoText, @NonNull RecyclerView keyboard,
            @NonNull ImageView logoImage, @NonNull ImageView marketValueTrendImage,
            @NonNull ConstraintLayout ownerAndPriceLayout, @NonNull TextView ownerNameText,
            @NonNull ConstraintLayout container, @NonNull TextView placeBidText,
            @NonNull ConstraintLayout placeBidToLayout, @NonNull TextView placeBidToText,
            @NonNull CardView playerImageCard, @NonNull ConstraintLayout playerLayout,
            @NonNull TextView playerNameText, @NonNull ImageView playerOnTransferImage,
            @NonNull CircleImageView playerOwnerImage, @NonNull FrameLayout playerOwnerLayout,
            @NonNull PlayerStatsBinding playerPointsLayout, @NonNull TextView playerPositionText,
            @NonNull ImageView playerStatusImage, @NonNull TextView possibleBudgetDetailsText,
            @NonNull TextView possibleBudgetText, @NonNull EditText priceEditText,
            @NonNull ConstraintLayout priceSectionLayout, @NonNull ImageView swipeIndicatorImage) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.budgetLayout = budgetLayout;
        this.clearValueImage = clearValueImage;
        this.currencyText = currencyText;
        this.currentBudgetDetailsText = currentBudgetDetailsText;
        this.currentBudgetText = currentBudgetText;
        this.infoIconImage = infoIconImage;
        this.infoText = infoText;
        this.keyboard = keyboard;
        this.logoImage = logoImage;
        this.marketValueTrendImage = marketValueTrendImage;
        this.ownerAndPriceLayout = ownerAndPriceLayout;
        this.ownerNameText = ownerNameText;
        this.container = container;
        this.placeBidText = placeBidText;
        this.placeBidToLayout = placeBidToLayout;
        this.placeBidToText = placeBidToText;
        this.playerImageCard = playerImageCard;
        this.playerLayout = playerLayout;
        this.playerNameText = playerNameText;
        this.playerOnTransferImage = playerOnTransferImage;
        this.playerOwnerImage = playerOwnerImage;
        this.playerOwnerLayout = playerOwnerLayout;
        this.playerPointsLayout = playerPointsLayout;
        this.playerPositionText = playerPositionText;
        this.playerStatusImage = playerStatusImage;
        this.possibleBudgetDetailsText = possibleBudgetDetailsText;
        this.possibleBudgetText = possibleBudgetText;
        this.priceEditText = priceEditText;
        this.priceSectionLayout = priceSectionLayout;
        this.swipeIndicatorImage = swipeIndicatorImage;
    }

    /**
     * Declares ConstraintLayout instead of View, narrowing the interface's return type so callers
     * need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument inflate is offered, with no overload taking just an inflater, so
     * callers always state the parent and the attach choice.
     */
    @NonNull
    public static PlaceBidForPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards makes inflate return the screen root rather
        // than parent, which is what bind needs to find the ids; parent, if non-null, still
        // provides layout parameters for the root. attachToParent true therefore requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_place_bid_for_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaceBidForPlayerBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup and left untouched on break, so when control drops
        // out of the labeled block it holds the first id that was not found.
        int id;
        // Each lookup breaks out of this block on null; control never falls off its end, because
        // its last statement returns.
        missingId: {
            // Lookups run in this fixed order, so when several ids are absent the message names
            // the earliest. For example, with both back_image_view and keyboard missing, only
            // back_image_view is reported.
            id = R.id.back_image_view;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.budget_layout;
            // findChildViewById returns the found view cast to the declared local type, so a view
            // with this id but a different class fails with ClassCastException at this assignment.
            ConstraintLayout budgetLayout = ViewBindings.findChildViewById(rootView, id);
            if (budgetLayout == null) {
                break missingId;
            }

            id = R.id.clear_value_image_view;
            ImageView clearValueImage = ViewBindings.findChildViewById(rootView, id);
            if (clearValueImage == null) {
                break missingId;
            }

            id = R.id.currency_text_view;
            TextView currencyText = ViewBindings.findChildViewById(rootView, id);
            if (currencyText == null) {
                break missingId;
            }

            id = R.id.current_budget_details_text_view;
            TextView currentBudgetDetailsText = ViewBindings.findChildViewById(rootView, id);
            if (currentBudgetDetailsText == null) {
                break missingId;
            }

            id = R.id.current_budget_text_view;
            TextView currentBudgetText = ViewBindings.findChildViewById(rootView, id);
            if (currentBudgetText == null) {
                break missingId;
            }

            id = R.id.info_icon_image_view;
            ImageView infoIconImage = ViewBindings.findChildViewById(rootView, id);
            if (infoIconImage == null) {
                break missingId;
            }

            id = R.id.info_text_view;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.keyboard;
            RecyclerView keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }

            id = R.id.kickbase_logo_image_view;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.market_value_trend_image_view;
            ImageView marketValueTrendImage = ViewBindings.findChildViewById(rootView, id);
            if (marketValueTrendImage == null) {
                break missingId;
            }

            id = R.id.owner_and_price_layout;
            ConstraintLayout ownerAndPriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (ownerAndPriceLayout == null) {
                break missingId;
            }

            id = R.id.owner_name_text_view;
            TextView ownerNameText = ViewBindings.findChildViewById(rootView, id);
            if (ownerNameText == null) {
                break missingId;
            }

            // The root is cast here, after thirteen lookups have succeeded and before the rest; a
            // root of another type raises ClassCastException at this point.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.place_bid_text_view;
            TextView placeBidText = ViewBindings.findChildViewById(rootView, id);
            if (placeBidText == null) {
                break missingId;
            }

            id = R.id.place_bid_to_layout;
            ConstraintLayout placeBidToLayout = ViewBindings.findChildViewById(rootView, id);
            if (placeBidToLayout == null) {
                break missingId;
            }

            id = R.id.place_bid_to_text_view;
            TextView placeBidToText = ViewBindings.findChildViewById(rootView, id);
            if (placeBidToText == null) {
                break missingId;
            }

            id = R.id.player_image_card;
            CardView playerImageCard = ViewBindings.findChildViewById(rootView, id);
            if (playerImageCard == null) {
                break missingId;
            }

            id = R.id.player_layout;
            ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
            if (playerLayout == null) {
                break missingId;
            }

            id = R.id.player_name_text_view;
            TextView playerNameText = ViewBindings.findChildViewById(rootView, id);
            if (playerNameText == null) {
                break missingId;
            }

            id = R.id.player_on_transfer_image_view;
            ImageView playerOnTransferImage = ViewBindings.findChildViewById(rootView, id);
            if (playerOnTransferImage == null) {
                break missingId;
            }

            id = R.id.player_owner_image_view;
            CircleImageView playerOwnerImage = ViewBindings.findChildViewById(rootView, id);
            if (playerOwnerImage == null) {
                break missingId;
            }

            id = R.id.player_owner_layout;
            FrameLayout playerOwnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (playerOwnerLayout == null) {
                break missingId;
            }

            id = R.id.player_points_layout;
            // Looked up as a plain View because it is handed to another binding rather than stored
            // directly.
            View playerPointsLayout = ViewBindings.findChildViewById(rootView, id);
            if (playerPointsLayout == null) {
                break missingId;
            }
            // The nested bind runs before the later lookups. Whatever it throws is not caught
            // here, so it reaches the caller before player_position_text_view is even checked.
            PlayerStatsBinding binding_playerPointsLayout = PlayerStatsBinding.bind(playerPointsLayout);

            id = R.id.player_position_text_view;
            TextView playerPositionText = ViewBindings.findChildViewById(rootView, id);
            if (playerPositionText == null) {
                break missingId;
            }

            id = R.id.player_status_image_view;
            ImageView playerStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (playerStatusImage == null) {
                break missingId;
            }

            id = R.id.possible_budget_details_text_view;
            TextView possibleBudgetDetailsText = ViewBindings.findChildViewById(rootView, id);
            if (possibleBudgetDetailsText == null) {
                break missingId;
            }

            id = R.id.possible_budget_text_view;
            TextView possibleBudgetText = ViewBindings.findChildViewById(rootView, id);
            if (possibleBudgetText == null) {
                break missingId;
            }

            id = R.id.price_edit_text;
            EditText priceEditText = ViewBindings.findChildViewById(rootView, id);
            if (priceEditText == null) {
                break missingId;
            }

            id = R.id.price_section_layout;
            ConstraintLayout priceSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceSectionLayout == null) {
                break missingId;
            }

            id = R.id.swipe_indicator_image_view;
            ImageView swipeIndicatorImage = ViewBindings.findChildViewById(rootView, id);
            if (swipeIndicatorImage == null) {
                break missingId;
            }

            // The cast repeats the one stored in container, so getRoot and container return the
            // same instance. Arguments follow the constructor order, with the nested binding in
            // place of the raw view.
            return new PlaceBidForPlayerBinding((ConstraintLayout) rootView, backImage, budgetLayout,
                    clearValueImage, currencyText, currentBudgetDetailsText, currentBudgetText,
                    infoIconImage, infoText, keyboard, logoImage, marketValueTrendImage,
                    ownerAndPriceLayout, ownerNameText, container, placeBidText,
                    placeBidToLayout, placeBidToText, playerImageCard, playerLayout, playerNameText,
                    playerOnTransferImage, playerOwnerImage, playerOwnerLayout,
                    binding_playerPointsLayout, playerPositionText, playerStatusImage,
                    possibleBudgetDetailsText, possibleBudgetText, priceEditText,
                    priceSectionLayout, swipeIndicatorImage);
        }
        // getResourceName gives package:type/entry, so a missing price field yields a message
        // ending in id/price_edit_text; the exception type is NullPointerException even though
        // nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
