/*
 * Binds the match-day list item, whose whole layout is a single TextView, so that one view serves
 * as both the root and the text field. Inflating yields that TextView, and bind wraps it with no
 * child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnetix.bundesliga.R;

/**
 * The {@link ViewBinding} class for the {@link R.layout#list_item_challenge_match_day} layout file.
 */
public final class ChallengeMatchDayBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private ChallengeMatchDayBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChallengeMatchDayBinding bind(@NonNull View view) {
        // Checks for null explicitly despite the annotation; a null view throws a
        // NullPointerException with the message rootView before the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        TextView text = (TextView) view;
        // Passes the same view twice, so getRoot and text refer to one object.
        return new ChallengeMatchDayBinding(text, text);
    }

    @NonNull
    public static ChallengeMatchDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_challenge_match_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return ChallengeMatchDayBinding.bind(root);
    }
}
