/*
 * Binds the list_item_squad_position layout, whose root is a single TextView exposed both as the
 * root and as positionTextView.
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

public final class SquadPositionItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView positionTextView;

    private SquadPositionItemBinding(@NonNull TextView rootView,
            @NonNull TextView positionTextView) {
        this.rootView = rootView;
        this.positionTextView = positionTextView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SquadPositionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout parameters; attachToParent true requires a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.list_item_squad_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SquadPositionItemBinding bind(@NonNull View rootView) {
        // Checked explicitly because casting null would succeed and store a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No id lookup: the root must be a TextView, or this cast throws ClassCastException.
        TextView positionTextView = (TextView) rootView;

        return new SquadPositionItemBinding((TextView) rootView, positionTextView);
    }
}
