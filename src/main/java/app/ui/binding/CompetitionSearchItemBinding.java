/*
 * Binds the list_item_competition_search row: text views for owner name, player name and position,
 * syreLorTextView, two image views, and a nested PlayerImageBinding. bind walks the required ids
 * in a fixed order and breaks out of its labeled block at the first miss, so the shared id
 * variable names that view in the thrown message. Unlike the other children, the view under
 * player_image_card is not stored as a view. It is passed to PlayerImageBinding.bind, and the
 * resulting binding object is kept.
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

public final class CompetitionSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ownerNameTextView;

  /**
   * This is not a view but a nested binding built from the child found under player_image_card;
   * that child's own views are reached through it.
   */
  @NonNull
  public final PlayerImageBinding playerImageCard;

  @NonNull
  public final TextView syreLorTextView;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final TextView playerPositionTextView;

  /**
   * Same object as rootView, exposed publicly; getRoot returns it too.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView statusIconImageView;

  @NonNull
  public final ImageView transferIconImageView;

  private CompetitionSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ownerNameTextView, @NonNull PlayerImageBinding playerImageCard,
      @NonNull TextView syreLorTextView, @NonNull TextView playerNameTextView,
      @NonNull TextView playerPositionTextView, @NonNull ConstraintLayout container,
      @NonNull ImageView statusIconImageView, @NonNull ImageView transferIconImageView) {
    this.rootView = rootView;
    this.ownerNameTextView = ownerNameTextView;
    this.playerImageCard = playerImageCard;
    this.syreLorTextView = syreLorTextView;
    this.playerNameTextView = playerNameTextView;
    this.playerPositionTextView = playerPositionTextView;
    this.container = container;
    this.statusIconImageView = statusIconImageView;
    this.transferIconImageView = transferIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand when requested. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.list_item_competition_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.owner_name_text_view;
      TextView ownerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameTextView == null) {
        break missingId;
      }

      id = R.id.player_image_card;
      View playerImageCard = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCard == null) {
        break missingId;
      }
      // The card is checked for null before it is passed on, so PlayerImageBinding.bind only
      // receives an existing view. Anything that call throws is not caught here and propagates out
      // of this method unchanged.
      PlayerImageBinding binding_playerImageCard = PlayerImageBinding.bind(playerImageCard);

      id = R.id.player_market_value_text_view;
      // syreLorTextView is filled from the view whose id is player_market_value_text_view, so the
      // field name and the layout id differ.
      TextView syreLorTextView = ViewBindings.findChildViewById(rootView, id);
      if (syreLorTextView == null) {
        break missingId;
      }

      id = R.id.player_name_text_view;
      TextView playerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerNameTextView == null) {
        break missingId;
      }

      id = R.id.player_position_text_view;
      TextView playerPositionTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerPositionTextView == null) {
        break missingId;
      }

      // Here the root cast comes after five lookups. A wrong root type therefore shows up as a
      // ClassCastException only once those children have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.status_icon_image_view;
      ImageView statusIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusIconImageView == null) {
        break missingId;
      }

      id = R.id.transfer_icon_image_view;
      ImageView transferIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (transferIconImageView == null) {
        break missingId;
      }

      return new CompetitionSearchItemBinding((ConstraintLayout) rootView, ownerNameTextView,
          binding_playerImageCard, syreLorTextView, playerNameTextView,
          playerPositionTextView, container, statusIconImageView, transferIconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
