/*
 * Binds the team slide layout, which shows one player's image, a gradient view, and text for name,
 * club, position, shirt number, market value and average points. inflate creates the layout and
 * calls bind. bind resolves eight children in a fixed order and builds the binding when all of
 * them exist. A missing child raises a NullPointerException naming the first absent ID; the fields
 * are final, so rebinding needs a new call to bind.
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

public final class TeamSlideFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the player_ prefix used by the layout IDs; for example, averagePointsText
   * comes from player_average_points_text.
   */
  @NonNull
  public final TextView averagePointsText;

  @NonNull
  public final TextView clubNameText;

  /**
   * Held as plain View, so any view class under playerGradient passes; it is the only lookup whose
   * ID is camelCase.
   */
  @NonNull
  public final View gradient;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final TextView marketValueText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView shirtNumText;

  private TeamSlideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averagePointsText, @NonNull TextView clubNameText,
      @NonNull View gradient, @NonNull ImageView playerImage,
      @NonNull TextView marketValueText, @NonNull TextView nameText,
      @NonNull TextView positionText, @NonNull TextView shirtNumText) {
    this.rootView = rootView;
    this.averagePointsText = averagePointsText;
    this.clubNameText = clubNameText;
    this.gradient = gradient;
    this.playerImage = playerImage;
    this.marketValueText = marketValueText;
    this.nameText = nameText;
    this.positionText = positionText;
    this.shirtNumText = shirtNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamSlideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Changing the IDs in this layout requires matching changes in bind, which looks each one up
    // by name.
    View root = inflater.inflate(R.layout.team_slide_fragment_v4, parent, false);
    // When true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamSlideFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.player_average_points_text;
      TextView averagePointsText = ViewBindings.findChildViewById(rootView, id);
      if (averagePointsText == null) {
        break missingId;
      }

      id = R.id.player_club_name_text;
      TextView clubNameText = ViewBindings.findChildViewById(rootView, id);
      if (clubNameText == null) {
        break missingId;
      }

      id = R.id.playerGradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.player_image;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.player_market_value_text;
      TextView marketValueText = ViewBindings.findChildViewById(rootView, id);
      if (marketValueText == null) {
        break missingId;
      }

      id = R.id.player_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.player_position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.player_shirt_num_text;
      TextView shirtNumText = ViewBindings.findChildViewById(rootView, id);
      if (shirtNumText == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a non-ConstraintLayout root
      // with all children present fails here with ClassCastException.
      return new TeamSlideFragmentBinding((ConstraintLayout) rootView, averagePointsText,
          clubNameText, gradient, playerImage, marketValueText, nameText, positionText, shirtNumText);
    }
    // If player_image is missing, the three earlier lookups succeed and the fourth breaks, leaving
    // id at R.id.player_image for getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
