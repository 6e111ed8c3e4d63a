/*
 * Binds one list item for a player on transfer: a ConstraintLayout root, sixteen views held
 * directly, and one included layout wrapped in a nested PlayerStatsBinding. inflate builds the
 * item from list_item_player_on_transfer and passes it to bind. bind performs seventeen lookups in
 * a fixed order, stops at the first absent id and throws a NullPointerException naming it. The
 * root is exposed twice, through getRoot and as playerOnTransferLayout. The private constructor
 * assigns every field once, and the instance holds only these references.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class PlayerOnTransferItemBinding implements ViewBinding {
  /**
   * Root passed to bind. It is the same object as playerOnTransferLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expirationTimeValue;

  /**
   * Looked up under icon_cancel_offer, whose word order differs from the field name. That id is
   * the one a missing-view message reports.
   */
  @NonNull
  public final ImageView cancelOfferIcon;

  @NonNull
  public final ImageView marketValueTrendIcon;

  @NonNull
  public final ImageView newPlayerBadge;

  @NonNull
  public final LinearLayout offersLayout;

  @NonNull
  public final View offersLineView;

  @NonNull
  public final ConstraintLayout ownerAndPriceLayout;

  @NonNull
  public final CardView playerImageCard;

  @NonNull
  public final ImageView playerInLineupIcon;

  @NonNull
  public final ImageView playerOnTransferImage;

  /**
   * Not looked up. bind assigns the root itself here after casting it.
   */
  @NonNull
  public final ConstraintLayout playerOnTransferLayout;

  @NonNull
  public final TextView playerOnTransferName;

  @NonNull
  public final TextView playerOnTransferPosition;

  @NonNull
  public final ImageView playerOnTransferStatusIcon;

  /**
   * Typed as the CircleImageView widget from the hdodenhof library and found under the id
   * player_owner.
   */
  @NonNull
  public final CircleImageView playerOwnerImage;

  /**
   * Built by passing the view found under player_points_layout to PlayerStatsBinding.bind. Any
   * exception that call throws propagates out of this class's bind.
   */
  @NonNull
  public final PlayerStatsBinding playerPointsBinding;

  /**
   * Found under price_layout but required to be a TextView. A layout container under that id fails
   * the assignment with a ClassCastException.
   */
  @NonNull
  public final TextView priceLayoutText;

  @NonNull
  public final ImageView scoutPlayerIconImageView;

  private PlayerOnTransferItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expirationTimeValue, @NonNull ImageView cancelOfferIcon,
      @NonNull ImageView marketValueTrendIcon, @NonNull ImageView newPlayerBadge,
      @NonNull LinearLayout offersLayout, @NonNull View offersLineView,
      @NonNull ConstraintLayout ownerAndPriceLayout, @NonNull CardView playerImageCard,
      @NonNull ImageView playerInLineupIcon, @NonNull ImageView playerOnTransferImage,
      @NonNull ConstraintLayout playerOnTransferLayout, @NonNull TextView playerOnTransferName,
      @NonNull TextView playerOnTransferPosition, @NonNull ImageView playerOnTransferStatusIcon,
      @NonNull CircleImageView playerOwnerImage, @NonNull PlayerStatsBinding playerPointsBinding,
      @NonNull TextView priceLayoutText, @NonNull ImageView scoutPlayerIconImageView) {
    this.rootView = rootView;
    this.expirationTimeValue = expirationTimeValue;
    this.cancelOfferIcon = cancelOfferIcon;
    this.marketValueTrendIcon = marketValueTrendIcon;
    this.newPlayerBadge = newPlayerBadge;
    this.offersLayout = offersLayout;
    this.offersLineView = offersLineView;
    this.ownerAndPriceLayout = ownerAndPriceLayout;
    this.playerImageCard = playerImageCard;
    this.playerInLineupIcon = playerInLineupIcon;
    this.playerOnTransferImage = playerOnTransferImage;
    this.playerOnTransferLayout = playerOnTransferLayout;
    this.playerOnTransferName = playerOnTransferName;
    this.playerOnTransferPosition = playerOnTransferPosition;
    this.playerOnTransferStatusIcon = playerOnTransferStatusIcon;
    this.playerOwnerImage = playerOwnerImage;
    this.playerPointsBinding = playerPointsBinding;
    this.priceLayoutText = priceLayoutText;
    this.scoutPlayerIconImageView = scoutPlayerIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerOnTransferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the root is attached by hand afterward. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.list_item_player_on_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerOnTransferItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expiration_time_value;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null for an absent id. A view of the wrong class under the id fails at this assignment,
      // not through the break below.
      TextView expirationTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (expirationTimeValue == null) {
        break missingId;
      }

      id = R.id.icon_cancel_offer;
      ImageView cancelOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelOfferIcon == null) {
        break missingId;
      }

      id = R.id.market_value_trend_icon;
      ImageView marketValueTrendIcon = ViewBindings.findChildViewById(rootView, id);
      if (marketValueTrendIcon == null) {
        break missingId;
      }

      id = R.id.new_player_badge;
      ImageView newPlayerBadge = ViewBindings.findChildViewById(rootView, id);
      if (newPlayerBadge == null) {
        break missingId;
      }

      id = R.id.offers_layout;
      LinearLayout offersLayout = ViewBindings.findChildViewById(rootView, id);
      if (offersLayout == null) {
        break missingId;
      }

      id = R.id.offers_line_view;
      // Kept as a plain View, so any widget class under offers_line_view passes.
      View offersLineView = ViewBindings.findChildViewById(rootView, id);
      if (offersLineView == null) {
        break missingId;
      }

      id = R.id.owner_and_price_layout;
      ConstraintLayout ownerAndPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerAndPriceLayout == null) {
        break missingId;
      }

      id = R.id.player_image_card;
      CardView playerImageCard = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCard == null) {
        break missingId;
      }

      id = R.id.player_in_lineup_icon;
      ImageView playerInLineupIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerInLineupIcon == null) {
        break missingId;
      }

      id = R.id.player_on_transfer_image;
      ImageView playerOnTransferImage = ViewBindings.findChildViewById(rootView, id);
      if (playerOnTransferImage == null) {
        break missingId;
      }

      // The cast runs after ten successful lookups and before the rest. A root that is not a
      // ConstraintLayout therefore throws a ClassCastException here. The id variable still holds
      // player_on_transfer_image, but it is not used on this path.
      ConstraintLayout playerOnTransferLayout = (ConstraintLayout) rootView;

      id = R.id.player_on_transfer_name;
      TextView playerOnTransferName = ViewBindings.findChildViewById(rootView, id);
      if (playerOnTransferName == null) {
        break missingId;
      }

      id = R.id.player_on_transfer_position;
      TextView playerOnTransferPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerOnTransferPosition == null) {
        break missingId;
      }

      id = R.id.player_on_transfer_status_icon;
      ImageView playerOnTransferStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerOnTransferStatusIcon == null) {
        break missingId;
      }

      id = R.id.player_owner;
      CircleImageView playerOwnerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerOwnerImage == null) {
        break missingId;
      }

      id = R.id.player_points_layout;
      // Only the presence of this view is checked here. It is handed whole to
      // PlayerStatsBinding.bind on the next line.
      View playerPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerPointsLayout == null) {
        break missingId;
      }
      // The id variable is not changed by this call. If the nested bind throws, its own exception
      // reaches the caller, not the missing-view message built below.
      PlayerStatsBinding playerPointsBinding = PlayerStatsBinding.bind(playerPointsLayout);

      id = R.id.price_layout;
      TextView priceLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (priceLayoutText == null) {
        break missingId;
      }

      id = R.id.scout_player_icon_image_view;
      ImageView scoutPlayerIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (scoutPlayerIconImageView == null) {
        break missingId;
      }

      // Seven parameters are declared as ImageView, and several others share types. A swapped
      // argument would still compile, so this order must follow the constructor's parameter list
      // exactly.
      return new PlayerOnTransferItemBinding((ConstraintLayout) rootView, expirationTimeValue,
          cancelOfferIcon, marketValueTrendIcon, newPlayerBadge, offersLayout, offersLineView,
          ownerAndPriceLayout, playerImageCard, playerInLineupIcon, playerOnTransferImage,
          playerOnTransferLayout, playerOnTransferName, playerOnTransferPosition,
          playerOnTransferStatusIcon, playerOwnerImage, playerPointsBinding, priceLayoutText,
          scoutPlayerIconImageView);
    }
    // id holds the last id tried. For example, if only scout_player_icon_image_view is absent, the
    // nested bind and every earlier lookup have already run, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
