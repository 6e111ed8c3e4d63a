/*
 * Wraps the fragment_competition_table_ranking layout, whose root view is itself the ranking
 * RecyclerView, so bind needs no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnetix.bundesliga.R;

public final class ZalneRiaRankingBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rankingList;

    private ZalneRiaRankingBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rankingList) {
        this.rootView = rootView;
        this.rankingList = rankingList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZalneRiaRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_competition_table_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZalneRiaRankingBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else in this method would dereference rootView. Without
        // this check, a null root would be cast and stored without an error.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The ranking list is the root itself, so rankingList and getRoot return the same object.
        // A root that is not a RecyclerView fails here with ClassCastException.
        RecyclerView rankingList = (RecyclerView) rootView;

        return new ZalneRiaRankingBinding((RecyclerView) rootView, rankingList);
    }
}
