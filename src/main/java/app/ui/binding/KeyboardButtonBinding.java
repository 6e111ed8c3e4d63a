/*
 * Gives typed access to a keyboard button layout whose root is a card holding an image child and a
 * text child. inflate builds the layout from its resource and passes the result to bind. bind
 * resolves each child by ID and throws on the first one that is missing, so an instance exists
 * only when every field is filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class KeyboardButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageButton;

  /**
   * Not a separate child: bind fills it by casting the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CardView contentCard;

  @NonNull
  public final TextView textButton;

  private KeyboardButtonBinding(@NonNull CardView rootView, @NonNull ImageView imageButton,
      @NonNull CardView contentCard, @NonNull TextView textButton) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.contentCard = contentCard;
    this.textButton = textButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the layout parameters. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_keyboard_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardButtonBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.imageButton;
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after imageButton was found.
      CardView contentCard = (CardView) rootView;

      id = R.id.textButton;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      return new KeyboardButtonBinding((CardView) rootView, imageButton, contentCard, textButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
