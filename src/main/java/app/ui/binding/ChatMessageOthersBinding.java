/*
 * Binds a chat-message list item whose root is a ConstraintLayout, exposing its spacing view,
 * message background, message text, name, profile image and time views. inflate builds the tree
 * detached, adds it to the parent when asked, and passes it to bind. bind looks up six children by
 * id in a fixed order, stops at the first absent one, and throws a NullPointerException that names
 * it.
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

public final class ChatMessageOthersBinding implements ViewBinding {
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
   * Not a looked-up child: bind fills it with the root view itself, so this field and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView timeTextView;

  private ChatMessageOthersBinding(@NonNull ConstraintLayout rootView,
      @NonNull View extraSpacingView, @NonNull View messageBgView,
      @NonNull TextView messageTextView, @NonNull TextView nameTextView,
      @NonNull ImageView profileImageView, @NonNull ConstraintLayout root,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.extraSpacingView = extraSpacingView;
    this.messageBgView = messageBgView;
    this.messageTextView = messageTextView;
    this.nameTextView = nameTextView;
    this.profileImageView = profileImageView;
    this.root = root;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind receives the item's own root; the parent only
    // supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_chat_message_others, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageOthersBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the id of the view just
    // found missing, which the code after the block reports.
    missingId: {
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

      // The cast sits between lookups, so a root of another type throws ClassCastException only
      // after the first five views were found, and before the time view is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.time_text_view;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      return new ChatMessageOthersBinding((ConstraintLayout) rootView, extraSpacingView,
          messageBgView, messageTextView, nameTextView, profileImageView, root, timeTextView);
    }
    // Example: if time_text_view is absent, id still holds R.id.time_text_view, and the message is
    // "Missing required view with ID: " followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
