/*
 * Binds the fragment_place_players_on_transfer layout: a ConstraintLayout root with a back image,
 * a FrameLayout container, a RecyclerView, a separator view and a title. inflate produces the view
 * tree and hands its root to bind. bind resolves each required id in order, uses the root itself
 * as parentLayout, and then calls the private constructor. The first missing id stops the lookups
 * and is named in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class PlacePlayersOnTransferFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImageView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final RecyclerView myPlayersOnTransferList;

    /**
     * Same object as rootView; bind casts the root instead of looking it up.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView titleTextView;

    private PlacePlayersOnTransferFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backImageView, @NonNull FrameLayout fragmentContainer,
            @NonNull RecyclerView myPlayersOnTransferList,
            @NonNull ConstraintLayout parentLayout, @NonNull View separatorView,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.fragmentContainer = fragmentContainer;
        this.myPlayersOnTransferList = myPlayersOnTransferList;
        this.parentLayout = parentLayout;
        this.separatorView = separatorView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacePlayersOnTransferFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout parameters without attaching the view. attachToParent
        // true requires a non-null parent, because the view is then added with addView.
        View root = inflater.inflate(R.layout.fragment_place_players_on_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacePlayersOnTransferFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the missing id. For example, if
        // separator_view is absent, back_image_view, fragment_container and
        // my_players_on_transfer_list resolve and the root cast passes, so the message names
        // separator_view.
        missingId:
        {
            id = R.id.back_image_view;
            ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
            if (backImageView == null) {
                break missingId;
            }
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.my_players_on_transfer_list;
            RecyclerView myPlayersOnTransferList = ViewBindings.findChildViewById(rootView, id);
            if (myPlayersOnTransferList == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout throws ClassCastException here, after three
            // successful lookups.
            ConstraintLayout parentLayout = (ConstraintLayout) rootView;
            id = R.id.separator_view;
            // Kept as a plain View, so a view of any type with this id satisfies the lookup.
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }
            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            return new PlacePlayersOnTransferFragmentBinding((ConstraintLayout) rootView, backImageView,
                    fragmentContainer, myPlayersOnTransferList, parentLayout, separatorView,
                    titleTextView);
        }
        // Reached only after a break; getResourceName gives the full resource name of the id that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
