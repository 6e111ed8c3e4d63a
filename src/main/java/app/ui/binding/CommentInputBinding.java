/*
 * Wraps an already inflated comment input row and looks up its text field and send icon once, so
 * callers can use them as fields instead of searching the view tree again. The only entry point,
 * bind, checks each required child in a fixed order. It either returns a filled instance or throws
 * a NullPointerException naming the first child it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class CommentInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView sendButtonImageView;

  private CommentInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputEditText, @NonNull ImageView sendButtonImageView) {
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
  public static CommentInputBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block to the shared throw below, and id still
    // holds the id that was not found. The String local also called missingId is a separate name,
    // because labels and variables do not share a namespace.
    missingId: {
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

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException instead
      // of the missing view message.
      return new CommentInputBinding((ConstraintLayout) rootView, inputEditText,
          sendButtonImageView);
    }
    // For example, if only send_button_image_view is absent, id holds that id here, and
    // getResourceName turns it into the package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
