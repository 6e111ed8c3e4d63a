/*
 * Holds direct references to the seven child views of the inflated list_item_chat_message_own
 * layout, so callers can reach them without repeated lookups. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind resolves each required id under that root and
 * only then calls the private constructor, so every instance has all its fields set. If an id is
 * absent, bind stops at the first one in its lookup order and throws a NullPointerException naming
 * that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class ChatMessageOwnItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View extraSpacingView;

    @NonNull
    public final View messageBgView;

    @NonNull
    public final TextView messageTextView;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final ImageView profileImageView;

    /**
     * Same object as the root view: bind fills it by casting rootView rather than by looking up a
     * child.
     */
    @NonNull
    public final ConstraintLayout messageLayout;

    @NonNull
    public final TextView timeTextView;

    private ChatMessageOwnItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View extraSpacingView,
            @NonNull View messageBgView,
            @NonNull TextView messageTextView,
            @NonNull TextView nameTextView,
            @NonNull ImageView profileImageView,
            @NonNull ConstraintLayout messageLayout,
            @NonNull TextView timeTextView) {
        this.rootView = rootView;
        this.extraSpacingView = extraSpacingView;
        this.messageBgView = messageBgView;
        this.messageTextView = messageTextView;
        this.nameTextView = nameTextView;
        this.profileImageView = profileImageView;
        this.messageLayout = messageLayout;
        this.timeTextView = timeTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatMessageOwnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToParent false lets a non-null parent supply
        // layout parameters, while attaching is left to the next step. Passing true needs a
        // non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.list_item_chat_message_own, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatMessageOwnItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out with id still holding the id that
        // was not found. For example, if name_text_view is absent, the three earlier lookups
        // succeed, id is left as R.id.name_text_view, and the thrown message names that resource.
        missingId:
        {
            id = R.id.extra_spacing_view;
            View extraSpacingView = ViewBindings.findChildViewById(rootView, id);
            if (extraSpacingView == null) {
                break missingId;
            }
            id = R.id.message_bg_view;
            View messageBgView = ViewBindings.findChildViewById(rootView, id);
            if (messageBgView == null) {
                break missingId;
            }
            id = R.id.message_text_view;
            TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageTextView == null) {
                break missingId;
            }
            id = R.id.name_text_view;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }
            id = R.id.profile_image_view;
            ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
            if (profileImageView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException
            // before the time_text_view lookup runs.
            ConstraintLayout messageLayout = (ConstraintLayout) rootView;
            id = R.id.time_text_view;
            TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }
            return new ChatMessageOwnItemBinding((ConstraintLayout) rootView, extraSpacingView,
                    messageBgView, messageTextView, nameTextView, profileImageView, messageLayout,
                    timeTextView);
        }
        // Reached only through a break; getResourceName turns the id of the failed lookup into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
