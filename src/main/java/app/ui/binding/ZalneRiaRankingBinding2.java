/*
 * Wraps the list_item_competition_table_ranking layout, one club row in a competition table with
 * placement, name, club image, current and event points in a ViewFlipper, a ranking image and
 * animation, a lock icon and an inner table layout. inflate builds the row and hands it to bind.
 * bind resolves ten children in a fixed order and throws naming the first missing one. It also
 * stores the root a second time as container, so the binding holds eleven view references besides
 * the private root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnetix.bundesliga.R;

public final class ZalneRiaRankingBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPointsText;

  @NonNull
  public final TextView eventPointsText;

  @NonNull
  public final ImageView clubImage;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView placementText;

  @NonNull
  public final ViewFlipper pointsFlipper;

  @NonNull
  public final LottieAnimationView rankingAnimation;

  @NonNull
  public final ImageView rankingImage;

  @NonNull
  public final ConstraintLayout tableLayout;

  /**
   * The same object as rootView; bind assigns it from a cast of the root rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView lockIcon;

  private ZalneRiaRankingBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentPointsText, @NonNull TextView eventPointsText,
      @NonNull ImageView clubImage, @NonNull TextView clubName, @NonNull TextView placementText,
      @NonNull ViewFlipper pointsFlipper, @NonNull LottieAnimationView rankingAnimation,
      @NonNull ImageView rankingImage, @NonNull ConstraintLayout tableLayout,
      @NonNull ConstraintLayout container, @NonNull ImageView lockIcon) {
    this.rootView = rootView;
    this.currentPointsText = currentPointsText;
    this.eventPointsText = eventPointsText;
    this.clubImage = clubImage;
    this.clubName = clubName;
    this.placementText = placementText;
    this.pointsFlipper = pointsFlipper;
    this.rankingAnimation = rankingAnimation;
    this.rankingImage = rankingImage;
    this.tableLayout = tableLayout;
    this.container = container;
    this.lockIcon = lockIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalneRiaRankingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies only layout params; a true attachToParent then
    // attaches it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_competition_table_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalneRiaRankingBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks go in the order below; for example, a row missing both club_image_view and
      // lock_icon_image_view reports club_image_view, because the block exits at the first null.
      id = R.id.club_current_points_text_view;
      TextView currentPointsText = ViewBindings.findChildViewById(rootView, id);
      if (currentPointsText == null) {
        break missingId;
      }

      id = R.id.club_event_points_text_view;
      TextView eventPointsText = ViewBindings.findChildViewById(rootView, id);
      if (eventPointsText == null) {
        break missingId;
      }

      id = R.id.club_image_view;
      ImageView clubImage = ViewBindings.findChildViewById(rootView, id);
      if (clubImage == null) {
        break missingId;
      }

      id = R.id.club_name_text_view;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.club_placement_text_view;
      TextView placementText = ViewBindings.findChildViewById(rootView, id);
      if (placementText == null) {
        break missingId;
      }

      id = R.id.club_points_view_flipper;
      ViewFlipper pointsFlipper = ViewBindings.findChildViewById(rootView, id);
      if (pointsFlipper == null) {
        break missingId;
      }

      id = R.id.competition_ranking_club_grid_animation_view;
      LottieAnimationView rankingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rankingAnimation == null) {
        break missingId;
      }

      id = R.id.competition_ranking_club_grid_image_view;
      ImageView rankingImage = ViewBindings.findChildViewById(rootView, id);
      if (rankingImage == null) {
        break missingId;
      }

      id = R.id.competition_table_layout;
      ConstraintLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      // This cast sits after nine lookups, so a root that is not a ConstraintLayout but lacks one
      // of the earlier children gets the missing-id error rather than a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.lock_icon_image_view;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through container, as the container field, so
      // both fields refer to the same view.
      return new ZalneRiaRankingBinding2((ConstraintLayout) rootView, currentPointsText,
          eventPointsText, clubImage, clubName, placementText, pointsFlipper, rankingAnimation,
          rankingImage, tableLayout, container, lockIcon);
    }
    // The message holds the full resource name of the missing id, and getResourceName itself
    // throws Resources.NotFoundException for an id the resources don't define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
