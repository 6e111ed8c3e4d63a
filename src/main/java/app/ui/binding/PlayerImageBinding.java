/*
 * Binds an already inflated player image card. The root is cast to CardView and kept as both the
 * root and cardView, and its single image child is looked up by id. There is no inflate method, so
 * callers must create the view and pass it to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class PlayerImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView playerImage;

  private PlayerImageBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView playerImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.playerImage = playerImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerImageBinding bind(@NonNull View rootView) {
    // Leaving the block means the child view with the current id is missing.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a CardView fails with
      // ClassCastException before the image is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.player_image_view;
      // If player_image_view is absent, the break leads to a NullPointerException naming that id.
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      return new PlayerImageBinding((CardView) rootView, cardView, playerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
