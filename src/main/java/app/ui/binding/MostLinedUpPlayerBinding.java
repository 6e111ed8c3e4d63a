/*
 * Binds the most lined up player list item, whose root is a CardView, to typed fields for its
 * image, name and description. inflate builds the item from its layout, optionally attaches it,
 * and hands the root to bind. bind casts the root, checks the three children in order, and throws
 * a NullPointerException naming the first missing id.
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

public final class MostLinedUpPlayerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; only the name differs.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView playerDescriptionText;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final TextView playerNameText;

  private MostLinedUpPlayerBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView playerDescriptionText, @NonNull ImageView playerImage,
      @NonNull TextView playerNameText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.playerDescriptionText = playerDescriptionText;
    this.playerImage = playerImage;
    this.playerNameText = playerNameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MostLinedUpPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the attaching is done by
    // addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_challenge_most_lined_up_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MostLinedUpPlayerBinding bind(@NonNull View rootView) {
    // Leaving the block means the child view with the current id is missing.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a CardView throws ClassCastException before
      // any child is checked.
      CardView cardView = (CardView) rootView;

      // Lookups run in the order description, image, name. id keeps the last one tried, so the
      // error names the first absent view.
      id = R.id.player_description_text_view;
      TextView playerDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (playerDescriptionText == null) {
        break missingId;
      }

      id = R.id.player_image_view;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.player_name_text_view;
      TextView playerNameText = ViewBindings.findChildViewById(rootView, id);
      if (playerNameText == null) {
        break missingId;
      }

      return new MostLinedUpPlayerBinding((CardView) rootView, cardView, playerDescriptionText,
          playerImage, playerNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
