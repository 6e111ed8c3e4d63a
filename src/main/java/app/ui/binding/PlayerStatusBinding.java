/*
 * Binds a player status block with a title, description, date, status icon, and a section of
 * yellow and red card icons with their counts. Only bind exists, so the class can only wrap a view
 * that was already inflated elsewhere; it cannot create or attach the layout itself. bind checks
 * nine children in order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class PlayerStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playerStatusDate;

  @NonNull
  public final TextView playerStatusDescription;

  @NonNull
  public final TextView playerStatusTitle;

  @NonNull
  public final ImageView redCardIcon;

  @NonNull
  public final TextView redCards;

  @NonNull
  public final ImageView statusIcon;

  /**
   * A child container found by its own ID; the card icons and counts are looked up from the root,
   * not from this section, so bind does not require them to sit inside it.
   */
  @NonNull
  public final ConstraintLayout yellowAndRedCardsSection;

  @NonNull
  public final ImageView yellowCardIcon;

  @NonNull
  public final TextView yellowCards;

  private PlayerStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playerStatusDate, @NonNull TextView playerStatusDescription,
      @NonNull TextView playerStatusTitle, @NonNull ImageView redCardIcon,
      @NonNull TextView redCards, @NonNull ImageView statusIcon,
      @NonNull ConstraintLayout yellowAndRedCardsSection, @NonNull ImageView yellowCardIcon,
      @NonNull TextView yellowCards) {
    this.rootView = rootView;
    this.playerStatusDate = playerStatusDate;
    this.playerStatusDescription = playerStatusDescription;
    this.playerStatusTitle = playerStatusTitle;
    this.redCardIcon = redCardIcon;
    this.redCards = redCards;
    this.statusIcon = statusIcon;
    this.yellowAndRedCardsSection = yellowAndRedCardsSection;
    this.yellowCardIcon = yellowCardIcon;
    this.yellowCards = yellowCards;
  }

  @NonNull
  public static PlayerStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The nine lookups run date, description, title, red icon, red count, status icon, section,
      // yellow icon, yellow count. For example, a missing red_cards view ends the walk right after
      // the red icon check, and the remaining four are never searched.
      id = R.id.player_status_date;
      TextView playerStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (playerStatusDate == null) {
        break missingId;
      }

      id = R.id.player_status_description;
      TextView playerStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (playerStatusDescription == null) {
        break missingId;
      }

      id = R.id.player_status_title;
      TextView playerStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerStatusTitle == null) {
        break missingId;
      }

      id = R.id.red_card_icon;
      ImageView redCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (redCardIcon == null) {
        break missingId;
      }

      id = R.id.red_cards;
      TextView redCards = ViewBindings.findChildViewById(rootView, id);
      if (redCards == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.yellow_and_red_cards_section;
      ConstraintLayout yellowAndRedCardsSection = ViewBindings.findChildViewById(rootView, id);
      if (yellowAndRedCardsSection == null) {
        break missingId;
      }

      id = R.id.yellow_card_icon;
      ImageView yellowCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (yellowCardIcon == null) {
        break missingId;
      }

      id = R.id.yellow_cards;
      TextView yellowCards = ViewBindings.findChildViewById(rootView, id);
      if (yellowCards == null) {
        break missingId;
      }

      // The root is cast only at construction, after every child lookup has passed, so it must be
      // a ConstraintLayout.
      return new PlayerStatusBinding((ConstraintLayout) rootView, playerStatusDate,
          playerStatusDescription, playerStatusTitle, redCardIcon, redCards, statusIcon,
          yellowAndRedCardsSection, yellowCardIcon, yellowCards);
    }
    // id holds the value assigned just before the failed check, so the reported name matches the
    // first absent view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view handed to bind, which this class never inflated itself.
    return rootView;
  }
}
