/*
 * Holds typed references to the views of the fragment_player_transfers layout, whose root is a
 * NestedScrollView. inflate builds the tree and passes it to bind. bind finds each required child
 * by id, wraps the included buy_sell_layout in a TransferOfferItemBinding, and passes all of them
 * to the constructor. A missing child stops bind with a NullPointerException naming the first
 * absent id in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnetix.bundesliga.R;

public final class PlayerTransfersBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Wrapper produced by TransferOfferItemBinding.bind from the view with id buy_sell_layout. The
     * views of that included layout are reached through it.
     */
    @NonNull
    public final TransferOfferItemBinding buySellLayout;

    /**
     * A Lottie animation view is found and null-checked by id exactly like the platform views.
     */
    @NonNull
    public final LottieAnimationView hourglassAnimationView;

    @NonNull
    public final ConstraintLayout layoutUnavailableItem;

    @NonNull
    public final RecyclerView offersList;

    @NonNull
    public final RecyclerView transferHistoryList;

    @NonNull
    public final TextView transferHistoryTitleTextView;

    @NonNull
    public final TextView unavailableDetailsTextView;

    @NonNull
    public final TextView unavailableTitleTextView;

    /**
     * Arguments are positional, with two RecyclerViews and three TextViews that could be swapped
     * unnoticed if the call in bind were reordered.
     */
    private PlayerTransfersBinding(@NonNull NestedScrollView rootView,
            @NonNull TransferOfferItemBinding buySellLayout,
            @NonNull LottieAnimationView hourglassAnimationView,
            @NonNull ConstraintLayout layoutUnavailableItem, @NonNull RecyclerView offersList,
            @NonNull RecyclerView transferHistoryList,
            @NonNull TextView transferHistoryTitleTextView,
            @NonNull TextView unavailableDetailsTextView, @NonNull TextView unavailableTitleTextView) {
        this.rootView = rootView;
        this.buySellLayout = buySellLayout;
        this.hourglassAnimationView = hourglassAnimationView;
        this.layoutUnavailableItem = layoutUnavailableItem;
        this.offersList = offersList;
        this.transferHistoryList = transferHistoryList;
        this.transferHistoryTitleTextView = transferHistoryTitleTextView;
        this.unavailableDetailsTextView = unavailableDetailsTextView;
        this.unavailableTitleTextView = unavailableTitleTextView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerTransfersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_player_transfers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerTransfersBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.buy_sell_layout;
            // Fetched as a plain View so the lookup cannot fail on type. The wrapper built on the
            // next line is what the constructor receives.
            View buySellLayout = ViewBindings.findChildViewById(rootView, id);
            if (buySellLayout == null) {
                break missingId;
            }
            TransferOfferItemBinding binding_buySellLayout = TransferOfferItemBinding.bind(buySellLayout);

            id = R.id.hourglass_animation_view;
            LottieAnimationView hourglassAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (hourglassAnimationView == null) {
                break missingId;
            }

            id = R.id.layout_unavailable_item;
            ConstraintLayout layoutUnavailableItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutUnavailableItem == null) {
                break missingId;
            }

            id = R.id.offers_list;
            RecyclerView offersList = ViewBindings.findChildViewById(rootView, id);
            if (offersList == null) {
                break missingId;
            }

            id = R.id.transfer_history_list;
            RecyclerView transferHistoryList = ViewBindings.findChildViewById(rootView, id);
            if (transferHistoryList == null) {
                break missingId;
            }

            id = R.id.transfer_history_title_text_view;
            TextView transferHistoryTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (transferHistoryTitleTextView == null) {
                break missingId;
            }

            id = R.id.unavailable_details_text_view;
            TextView unavailableDetailsTextView = ViewBindings.findChildViewById(rootView, id);
            if (unavailableDetailsTextView == null) {
                break missingId;
            }

            id = R.id.unavailable_title_text_view;
            TextView unavailableTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (unavailableTitleTextView == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView only after every lookup succeeded. Unlike the
            // other bindings, no public field aliases the root here, so it is reachable only
            // through getRoot.
            return new PlayerTransfersBinding((NestedScrollView) rootView, binding_buySellLayout,
                    hourglassAnimationView, layoutUnavailableItem, offersList, transferHistoryList,
                    transferHistoryTitleTextView, unavailableDetailsTextView, unavailableTitleTextView);
        }
        // The id kept from the last assignment is turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
