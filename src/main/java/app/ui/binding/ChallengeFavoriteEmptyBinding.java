/*
 * Wraps the list_item_challenge_favorite_empty layout, a ConstraintLayout root holding an image
 * and a text view, so callers get typed view references without repeated lookups. inflate builds
 * the view tree and hands it to bind. bind checks that each required child exists and stores the
 * references in one immutable object. Any missing child makes bind throw instead of returning a
 * partly filled binding.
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

public final class ChallengeFavoriteEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because both come from the single cast of the root in bind, so
   * changes to one show on the other.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final TextView favoriteText;

  private ChallengeFavoriteEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView favoriteImage,
      @NonNull TextView favoriteText) {
    this.rootView = rootView;
    this.container = container;
    this.favoriteImage = favoriteImage;
    this.favoriteText = favoriteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeFavoriteEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with the parent lets the parent supply layout params without attaching the
    // view, and the explicit addView below is the only place attachment happens.
    View root = inflater.inflate(R.layout.list_item_challenge_favorite_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeFavoriteEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting the root first means a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.challenge_add_favorite_image_view;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.challenge_add_favorite_text_view;
      TextView favoriteText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteText == null) {
        break missingId;
      }

      return new ChallengeFavoriteEmptyBinding((ConstraintLayout) rootView, container,
          favoriteImage, favoriteText);
    }
    // The message carries the full resource name of the first id not found; for example, a missing
    // text view alone reports challenge_add_favorite_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
