/*
 * Wraps one inflated transfer offer row, giving callers typed fields for its title, price, expiry
 * text, owner image, logo, status and cancel icons. Only a bind method is offered, so the caller
 * inflates the row layout itself and passes in its root. bind walks the nine child ids in a fixed
 * order, then either builds the binding or throws, naming the first id it could not find. The root
 * is also exposed as rootConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TransferOfferItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView buySellTitleTextView;

  @NonNull
  public final ImageView cancelOfferImageView;

  @NonNull
  public final TextView expirationTimeValueTextView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ConstraintLayout ownerAndPriceLayout;

  /**
   * Same object as the one getRoot returns; both are the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ImageView playerOnTransferStatusImageView;

  @NonNull
  public final CircleImageView playerOwnerImageView;

  @NonNull
  public final FrameLayout playerOwnerLayout;

  @NonNull
  public final TextView priceTextView;

  private TransferOfferItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buySellTitleTextView, @NonNull ImageView cancelOfferImageView,
      @NonNull TextView expirationTimeValueTextView, @NonNull ImageView logoImageView,
      @NonNull ConstraintLayout ownerAndPriceLayout,
      @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull ImageView playerOnTransferStatusImageView,
      @NonNull CircleImageView playerOwnerImageView, @NonNull FrameLayout playerOwnerLayout,
      @NonNull TextView priceTextView) {
    this.rootLayout = rootView;
    this.buySellTitleTextView = buySellTitleTextView;
    this.cancelOfferImageView = cancelOfferImageView;
    this.expirationTimeValueTextView = expirationTimeValueTextView;
    this.logoImageView = logoImageView;
    this.ownerAndPriceLayout = ownerAndPriceLayout;
    this.rootConstraintLayout = rootConstraintLayout;
    this.playerOnTransferStatusImageView = playerOnTransferStatusImageView;
    this.playerOwnerImageView = playerOwnerImageView;
    this.playerOwnerLayout = playerOwnerLayout;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TransferOfferItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is left only by return or by break. A break skips the constructor call and
    // falls to the throw below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.buy_sell_title_text_view;
      // The generic lookup casts to the declared type, so a view of another class under this id
      // fails with ClassCastException instead of the missing-id error.
      TextView buySellTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (buySellTitleTextView == null) {
        break missingId;
      }

      id = R.id.cancel_offer_image_view;
      ImageView cancelOfferImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelOfferImageView == null) {
        break missingId;
      }

      id = R.id.expiration_time_value_text_view;
      TextView expirationTimeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (expirationTimeValueTextView == null) {
        break missingId;
      }

      // The field name and the resource id differ here, so searching the layout by the field name
      // will not find this view.
      id = R.id.kickbase_logo_image_view;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.owner_and_price_layout;
      ConstraintLayout ownerAndPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerAndPriceLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout passes the first
      // five checks and then fails with ClassCastException instead of a missing-id message.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.player_on_transfer_status_image_view;
      ImageView playerOnTransferStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerOnTransferStatusImageView == null) {
        break missingId;
      }

      id = R.id.player_owner_image_view;
      CircleImageView playerOwnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerOwnerImageView == null) {
        break missingId;
      }

      id = R.id.player_owner_layout;
      FrameLayout playerOwnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerOwnerLayout == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      return new TransferOfferItemBinding((ConstraintLayout) rootView, buySellTitleTextView,
          cancelOfferImageView, expirationTimeValueTextView, logoImageView,
          ownerAndPriceLayout, rootConstraintLayout, playerOnTransferStatusImageView,
          playerOwnerImageView, playerOwnerLayout, priceTextView);
    }
    // getResourceName gives the full package:type/entry form, so a missing price view, for
    // example, yields a message ending in id/price_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
