/*
 * Binds the league competition list item, whose root is a CardView holding a background image, a
 * competition image, a name label and an overlay frame. inflate creates the tree, optionally
 * attaches it, and passes the card to bind. bind fetches each child by id in field order and
 * throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class LeagueCompetitionItemBinding implements ViewBinding {
  /**
   * Same object as cardView; both fields refer to the inflated card.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView competitionImageView;

  @NonNull
  public final TextView competitionNameTextView;

  @NonNull
  public final FrameLayout overlay;

  private LeagueCompetitionItemBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImageView, @NonNull CardView cardView,
      @NonNull ImageView competitionImageView, @NonNull TextView competitionNameTextView,
      @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.cardView = cardView;
    this.competitionImageView = competitionImageView;
    this.competitionNameTextView = competitionNameTextView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueCompetitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the card layout parameters from the
    // parent and returns the card itself, which bind requires as its root.
    View root = inflater.inflate(R.layout.list_item_league_competition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueCompetitionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If only the overlay is missing, the three earlier lookups succeed and the message names
    // overlay.
    missingId: {
      id = R.id.league_competition_background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the card comes from a cast. A root
      // that is not a CardView throws ClassCastException here, but only after the background image
      // has been found.
      CardView cardView = (CardView) rootView;

      id = R.id.league_competition_image_view;
      ImageView competitionImageView = ViewBindings.findChildViewById(rootView, id);
      if (competitionImageView == null) {
        break missingId;
      }

      id = R.id.league_competition_name_text_view;
      TextView competitionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (competitionNameTextView == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new LeagueCompetitionItemBinding((CardView) rootView, backgroundImageView, cardView,
          competitionImageView, competitionNameTextView, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
