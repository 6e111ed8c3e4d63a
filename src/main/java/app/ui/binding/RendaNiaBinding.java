/*
 * Binds the list_item_challenge_fixed_player layout to the RendaNia fields: inflate creates the
 * layout and passes its root to bind. bind finds the card, the image and the prize title by id in
 * that order. bind throws with the resource name of the first one missing, so a returned binding
 * always holds three non-null children and a ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class RendaNiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id fixed_player_image_card_view; the field name differs from the id.
   */
  @NonNull
  public final CardView rendaNiaImageCard;

  /**
   * Filled from the id fixed_player_image_view.
   */
  @NonNull
  public final ImageView rendaNiaImage;

  @NonNull
  public final TextView prizeTitleTextView;

  private RendaNiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView rendaNiaImageCard, @NonNull ImageView rendaNiaImage,
      @NonNull TextView prizeTitleTextView) {
    this.rootView = rootView;
    this.rendaNiaImageCard = rendaNiaImageCard;
    this.rendaNiaImage = rendaNiaImage;
    this.prizeTitleTextView = prizeTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here. When attachToParent is true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static RendaNiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_challenge_fixed_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because the constructor call casts it after the three
   * lookups.
   */
  @NonNull
  public static RendaNiaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Checked first, so if the card and the image are both absent, the card's id is the one
      // reported.
      id = R.id.fixed_player_image_card_view;
      CardView rendaNiaImageCard = ViewBindings.findChildViewById(rootView, id);
      if (rendaNiaImageCard == null) {
        break missingId;
      }

      id = R.id.fixed_player_image_view;
      ImageView rendaNiaImage = ViewBindings.findChildViewById(rootView, id);
      if (rendaNiaImage == null) {
        break missingId;
      }

      id = R.id.prize_title_text_view;
      TextView prizeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeTitleTextView == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new RendaNiaBinding((ConstraintLayout) rootView, rendaNiaImageCard,
          rendaNiaImage, prizeTitleTextView);
    }
    // The numeric id becomes its resource name here, so the message identifies the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
