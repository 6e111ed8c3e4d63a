/*
 * Wraps the message entry bar layout, holding its text field and its send button. Both inflate
 * overloads feed the inflated root to bind, which requires both ids to be present under that root
 * and throws otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_send_message: the text field and the send button below chats and comments.
 */
public final class SendMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView sendButtonImageView;

  private SendMessageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputEditText, @NonNull ImageView sendButtonImageView) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.sendButtonImageView = sendButtonImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unparented, unattached inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text field is checked before the send button, so a layout lacking both reports
      // input_edit_text.
      id = R.id.input_edit_text;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.send_button_image_view;
      ImageView sendButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonImageView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is what lets the constructor take
      // @NonNull arguments.
      return new SendMessageLayoutBinding((ConstraintLayout) rootView, inputEditText, sendButtonImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
