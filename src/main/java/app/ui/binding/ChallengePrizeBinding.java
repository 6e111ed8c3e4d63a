/*
 * Binds a prize list-item layout whose ConstraintLayout root holds a title text, a details text
 * and an image. inflate creates the tree from the layout resource and passes it to bind. bind
 * resolves the three ids in a fixed order and throws on the first one it does not find.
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

public final class ChallengePrizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView prizeDetailsText;

  @NonNull
  public final ImageView prizeImage;

  @NonNull
  public final TextView prizeTitleText;

  private ChallengePrizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView prizeDetailsText, @NonNull ImageView prizeImage,
      @NonNull TextView prizeTitleText) {
    this.rootView = rootView;
    this.prizeDetailsText = prizeDetailsText;
    this.prizeImage = prizeImage;
    this.prizeTitleText = prizeTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengePrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated item, not the parent, as the return value. When
    // attachToParent is true, the item is added through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_challenge_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengePrizeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    // The lookup order is details, image, title. If both the image and the title are absent, only
    // prize_image_view is reported.
    missingId: {
      id = R.id.prize_details_text_view;
      TextView prizeDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (prizeDetailsText == null) {
        break missingId;
      }

      id = R.id.prize_image_view;
      ImageView prizeImage = ViewBindings.findChildViewById(rootView, id);
      if (prizeImage == null) {
        break missingId;
      }

      id = R.id.prize_title_text_view;
      TextView prizeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (prizeTitleText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups, so a root of the wrong type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new ChallengePrizeBinding((ConstraintLayout) rootView, prizeDetailsText, prizeImage,
          prizeTitleText);
    }
    // The failing id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
