/*
 * Gives typed access to the new line-up layout: a ConstraintLayout holding goal and circle images
 * and four RecyclerViews, one each for goalkeeper, defenders, midfielders and forwards. inflate
 * expands layout_line_up_new and calls bind. bind fetches the seven children in order and builds
 * the binding only when all of them exist; the first missing one triggers a NullPointerException
 * carrying its resource name. layoutNewLineUp is the root itself, so it duplicates getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class LineUpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomGoal;

    @NonNull
    public final ImageView circle;

    /**
     * One of four RecyclerViews. The binding only exposes them and sets no adapter or layout
     * manager on any of them.
     */
    @NonNull
    public final RecyclerView defendersLayout;

    @NonNull
    public final RecyclerView forwardsLayout;

    @NonNull
    public final RecyclerView goalkeeperLayout;

    /**
     * Same object as rootView, filled by casting the root rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout layoutNewLineUp;

    @NonNull
    public final RecyclerView midfieldersLayout;

    @NonNull
    public final ImageView topGoal;

    private LineUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomGoal,
        @NonNull ImageView circle, @NonNull RecyclerView defendersLayout,
        @NonNull RecyclerView forwardsLayout, @NonNull RecyclerView goalkeeperLayout,
        @NonNull ConstraintLayout layoutNewLineUp, @NonNull RecyclerView midfieldersLayout,
        @NonNull ImageView topGoal) {
        this.rootView = rootView;
        this.bottomGoal = bottomGoal;
        this.circle = circle;
        this.defendersLayout = defendersLayout;
        this.forwardsLayout = forwardsLayout;
        this.goalkeeperLayout = goalkeeperLayout;
        this.layoutNewLineUp = layoutNewLineUp;
        this.midfieldersLayout = midfieldersLayout;
        this.topGoal = topGoal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups follow the alphabetical field order rather than the position order. So if several
     * lists are missing, the defenders list is reported before the goalkeeper list.
     */
    @NonNull
    public static LineUpBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.bottom_goal;
            ImageView bottomGoal = ViewBindings.findChildViewById(rootView, id);
            if (bottomGoal == null) {
                break missingId;
            }

            id = R.id.circle;
            ImageView circle = ViewBindings.findChildViewById(rootView, id);
            if (circle == null) {
                break missingId;
            }

            id = R.id.defenders_layout;
            RecyclerView defendersLayout = ViewBindings.findChildViewById(rootView, id);
            if (defendersLayout == null) {
                break missingId;
            }

            id = R.id.forwards_layout;
            RecyclerView forwardsLayout = ViewBindings.findChildViewById(rootView, id);
            if (forwardsLayout == null) {
                break missingId;
            }

            id = R.id.goalkeeper_layout;
            RecyclerView goalkeeperLayout = ViewBindings.findChildViewById(rootView, id);
            if (goalkeeperLayout == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after the
            // first five lookups have already succeeded.
            ConstraintLayout layoutNewLineUp = (ConstraintLayout) rootView;

            id = R.id.midfielders_layout;
            RecyclerView midfieldersLayout = ViewBindings.findChildViewById(rootView, id);
            if (midfieldersLayout == null) {
                break missingId;
            }

            id = R.id.top_goal;
            ImageView topGoal = ViewBindings.findChildViewById(rootView, id);
            if (topGoal == null) {
                break missingId;
            }

            return new LineUpBinding((ConstraintLayout) rootView, bottomGoal, circle,
                    defendersLayout, forwardsLayout, goalkeeperLayout, layoutNewLineUp,
                    midfieldersLayout, topGoal);
        }
        // id was last set to the failing lookup's id. For example, with R.id.top_goal the message
        // ends with that id's entry name, top_goal.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LineUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.layout_line_up_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
