/*
 * Binds a list row recommending a league: its name, a competition name, an image inside a card
 * holder, a row of manager images, a manager count and a join label. inflate builds the row, and
 * bind resolves seven required children before casting the root, producing a binding whose fields
 * are all non-null. The root is stored both privately for getRoot and publicly as layout, so the
 * two names refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class RecommendedLeagueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView competitionNameText;

  @NonNull
  public final TextView joinText;

  /**
   * Found by its own ID, separately from leagueImage; bind does not check how the two are nested.
   */
  @NonNull
  public final CardView leagueImageHolder;

  @NonNull
  public final ImageView leagueImage;

  @NonNull
  public final TextView leagueNameText;

  /**
   * Fetched as a LinearLayout; bind only requires it to exist, not to hold any children, so an
   * empty row passes.
   */
  @NonNull
  public final LinearLayout managerImagesLayout;

  @NonNull
  public final TextView managersCountText;

  @NonNull
  public final ConstraintLayout layout;

  private RecommendedLeagueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView competitionNameText, @NonNull TextView joinText,
      @NonNull CardView leagueImageHolder, @NonNull ImageView leagueImage,
      @NonNull TextView leagueNameText, @NonNull LinearLayout managerImagesLayout,
      @NonNull TextView managersCountText, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.competitionNameText = competitionNameText;
    this.joinText = joinText;
    this.leagueImageHolder = leagueImageHolder;
    this.leagueImage = leagueImage;
    this.leagueNameText = leagueNameText;
    this.managerImagesLayout = managerImagesLayout;
    this.managersCountText = managersCountText;
    this.layout = layout;
  }

  @NonNull
  public static RecommendedLeagueBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Seven lookups run in this order. For example, if the league image holder is absent, the
      // walk stops at its check with id at R.id.league_image_holder_view, and the image, name,
      // manager images and count views are never searched.
      id = R.id.competition_name_text_view;
      TextView competitionNameText = ViewBindings.findChildViewById(rootView, id);
      if (competitionNameText == null) {
        break missingId;
      }

      id = R.id.join_text_view;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.league_image_holder_view;
      CardView leagueImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (leagueImageHolder == null) {
        break missingId;
      }

      id = R.id.league_image_view;
      ImageView leagueImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueImage == null) {
        break missingId;
      }

      id = R.id.league_name_text_view;
      TextView leagueNameText = ViewBindings.findChildViewById(rootView, id);
      if (leagueNameText == null) {
        break missingId;
      }

      id = R.id.manager_images_layout;
      LinearLayout managerImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerImagesLayout == null) {
        break missingId;
      }

      id = R.id.managers_count_text_view;
      TextView managersCountText = ViewBindings.findChildViewById(rootView, id);
      if (managersCountText == null) {
        break missingId;
      }

      // The root is cast after every child check, so a root of another type fails here with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new RecommendedLeagueBinding((ConstraintLayout) rootView, competitionNameText, joinText,
          leagueImageHolder, leagueImage, leagueNameText, managerImagesLayout, managersCountText,
          layout);
    }
    // Reached only via a break, with id set to the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecommendedLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the row's own root for bind while still letting the parent supply
    // layout params.
    View root = inflater.inflate(R.layout.list_item_recommended_league, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
