/*
 * Holds typed references for one league list item: a card around the club image, a competition
 * image, manager-count and name texts, and the root itself. inflate builds the item layout and
 * hands its root to bind. bind resolves five children by id and reuses the root as leagueLayout.
 * The first absent id ends the lookups and appears in a NullPointerException message.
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

public final class GameLeagueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView clubImageCard;

  @NonNull
  public final ImageView clubImage;

  @NonNull
  public final ImageView competitionImage;

  @NonNull
  public final TextView managersCountText;

  @NonNull
  public final TextView nameText;

  /**
   * Same object as the view returned by getRoot, not a separate child, so changes made through it
   * apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout leagueLayout;

  private GameLeagueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView clubImageCard, @NonNull ImageView clubImage,
      @NonNull ImageView competitionImage, @NonNull TextView managersCountText,
      @NonNull TextView nameText, @NonNull ConstraintLayout leagueLayout) {
    this.rootView = rootView;
    this.clubImageCard = clubImageCard;
    this.clubImage = clubImage;
    this.competitionImage = competitionImage;
    this.managersCountText = managersCountText;
    this.nameText = nameText;
    this.leagueLayout = leagueLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLeagueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_game_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLeagueItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup; with the card present but competition_image_view absent,
      // the loop stops there and that id is the one named, even if later views are missing too.
      id = R.id.club_image_card_view;
      CardView clubImageCard = ViewBindings.findChildViewById(rootView, id);
      if (clubImageCard == null) {
        break missingId;
      }

      id = R.id.club_image_view;
      ImageView clubImage = ViewBindings.findChildViewById(rootView, id);
      if (clubImage == null) {
        break missingId;
      }

      id = R.id.competition_image_view;
      ImageView competitionImage = ViewBindings.findChildViewById(rootView, id);
      if (competitionImage == null) {
        break missingId;
      }

      id = R.id.managers_count_text_view;
      TextView managersCountText = ViewBindings.findChildViewById(rootView, id);
      if (managersCountText == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by findChildViewById, which looks only at
      // descendants. No null check is needed, since rootView is the argument itself.
      ConstraintLayout leagueLayout = (ConstraintLayout) rootView;

      // A root of another type throws ClassCastException at the cast above before reaching this
      // line.
      return new GameLeagueItemBinding((ConstraintLayout) rootView, clubImageCard, clubImage,
          competitionImage, managersCountText, nameText, leagueLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
