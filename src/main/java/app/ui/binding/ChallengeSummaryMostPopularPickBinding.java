/*
 * Binds a card-shaped list row for one player pick: name, description, image, and a points label
 * and value pair. inflate builds the row from its layout resource and passes it to bind, which
 * resolves the five child views in a fixed order and stops at the first one that is absent. The
 * root CardView is kept privately for getRoot and also exposed publicly as card, so both names
 * refer to one object. No inflate overload without a parent exists here, so callers always choose
 * the parent and whether to attach.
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

public final class ChallengeSummaryMostPopularPickBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView playerDescriptionText;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final TextView playerNameText;

  @NonNull
  public final TextView playerPointsLabelText;

  @NonNull
  public final TextView playerPointsValueText;

  private ChallengeSummaryMostPopularPickBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView playerDescriptionText, @NonNull ImageView playerImage,
      @NonNull TextView playerNameText, @NonNull TextView playerPointsLabelText,
      @NonNull TextView playerPointsValueText) {
    this.rootView = rootView;
    this.card = card;
    this.playerDescriptionText = playerDescriptionText;
    this.playerImage = playerImage;
    this.playerNameText = playerNameText;
    this.playerPointsLabelText = playerPointsLabelText;
    this.playerPointsValueText = playerPointsValueText;
  }

  @NonNull
  public static ChallengeSummaryMostPopularPickBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Casting first means the root must itself be a CardView; any other view type throws
      // ClassCastException before child lookups begin.
      CardView card = (CardView) rootView;

      // Lookups run description, image, name, points label, points value; this order alone decides
      // which ID a failure reports when several views are missing.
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

      id = R.id.player_points_label_text_view;
      TextView playerPointsLabelText = ViewBindings.findChildViewById(rootView, id);
      if (playerPointsLabelText == null) {
        break missingId;
      }

      id = R.id.player_points_value_text_view;
      TextView playerPointsValueText = ViewBindings.findChildViewById(rootView, id);
      if (playerPointsValueText == null) {
        break missingId;
      }

      return new ChallengeSummaryMostPopularPickBinding((CardView) rootView, card,
          playerDescriptionText, playerImage, playerNameText, playerPointsLabelText,
          playerPointsValueText);
    }
    // With both points views absent, the break happens at the label check, so only the label's
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChallengeSummaryMostPopularPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card itself, which bind needs as its root; with true
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.list_item_challenge_summary_most_popular_pick, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
