/*
 * Gives typed access to the price-entry section of a player profile: budget texts, owner details,
 * bid labels, a price input field and a RecyclerView keyboard, all under a ConstraintLayout root.
 * inflate builds the layout and passes it to bind. bind checks 23 required children by ID in a
 * fixed order and throws on the first one that is missing, so callers never get a partly filled
 * instance. One field, contentLayout, is the root itself rather than a child, and getRoot returns
 * that same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PlayerEnterPriceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; bind assigns the same cast root here and
   * to contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout budgetLayout;

  @NonNull
  public final TextView buySellTitleTextView;

  @NonNull
  public final ImageView clearValueImageView;

  /**
   * Typed as a plain View, so any view class under its ID passes the lookup.
   */
  @NonNull
  public final View clickableBackgroundView;

  @NonNull
  public final TextView currencyTextView;

  @NonNull
  public final TextView currentBudgetDetailsTextView;

  @NonNull
  public final TextView currentBudgetTextView;

  @NonNull
  public final ImageView infoIconImageView;

  @NonNull
  public final TextView infoTextView;

  /**
   * Bound as a RecyclerView, so the view under R.id.keyboard must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView keyboard;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ConstraintLayout ownerAndPriceLayout;

  @NonNull
  public final TextView ownerNameTextView;

  /**
   * Not a child lookup: it is the root cast to ConstraintLayout, identical to rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView placeBidTextView;

  @NonNull
  public final ConstraintLayout placeBidToLayout;

  @NonNull
  public final TextView placeBidToTextView;

  @NonNull
  public final ConstraintLayout playerOnTransferLayout;

  @NonNull
  public final ImageView playerOnTransferStatusImageView;

  @NonNull
  public final CircleImageView playerOwnerImageView;

  /**
   * A FrameLayout, unlike the other layout fields, which are ConstraintLayouts; the view under
   * this ID must be that class for the lookup to succeed.
   */
  @NonNull
  public final FrameLayout playerOwnerLayout;

  @NonNull
  public final TextView possibleBudgetDetailsTextView;

  @NonNull
  public final TextView possibleBudgetTextView;

  /**
   * Held only as a reference; this binding sets no listeners or input rules on it.
   */
  @NonNull
  public final EditText priceInputField;

  /**
   * Twenty-five parameters in the order bind passes them. Several share a type, such as the
   * TextViews, so swapping two of them in a call still compiles; only parameter order ties each
   * view to its field.
   */
  private PlayerEnterPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout budgetLayout, @NonNull TextView buySellTitleTextView,
      @NonNull ImageView clearValueImageView, @NonNull View clickableBackgroundView,
      @NonNull TextView currencyTextView, @NonNull TextView currentBudgetDetailsTextView,
      @NonNull TextView currentBudgetTextView, @NonNull ImageView infoIconImageView,
      @NonNull TextView infoTextView, @NonNull RecyclerView keyboard,
      @NonNull ImageView logoImageView, @NonNull ConstraintLayout ownerAndPriceLayout,
      @NonNull TextView ownerNameTextView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView placeBidTextView, @NonNull ConstraintLayout placeBidToLayout,
      @NonNull TextView placeBidToTextView,
      @NonNull ConstraintLayout playerOnTransferLayout,
      @NonNull ImageView playerOnTransferStatusImageView,
      @NonNull CircleImageView playerOwnerImageView, @NonNull FrameLayout playerOwnerLayout,
      @NonNull TextView possibleBudgetDetailsTextView, @NonNull TextView possibleBudgetTextView,
      @NonNull EditText priceInputField) {
    this.rootView = rootView;
    this.budgetLayout = budgetLayout;
    this.buySellTitleTextView = buySellTitleTextView;
    this.clearValueImageView = clearValueImageView;
    this.clickableBackgroundView = clickableBackgroundView;
    this.currencyTextView = currencyTextView;
    this.currentBudgetDetailsTextView = currentBudgetDetailsTextView;
    this.currentBudgetTextView = currentBudgetTextView;
    this.infoIconImageView = infoIconImageView;
    this.infoTextView = infoTextView;
    this.keyboard = keyboard;
    this.logoImageView = logoImageView;
    this.ownerAndPriceLayout = ownerAndPriceLayout;
    this.ownerNameTextView = ownerNameTextView;
    this.contentLayout = contentLayout;
    this.placeBidTextView = placeBidTextView;
    this.placeBidToLayout = placeBidToLayout;
    this.placeBidToTextView = placeBidToTextView;
    this.playerOnTransferLayout = playerOnTransferLayout;
    this.playerOnTransferStatusImageView = playerOnTransferStatusImageView;
    this.playerOwnerImageView = playerOwnerImageView;
    this.playerOwnerLayout = playerOwnerLayout;
    this.possibleBudgetDetailsTextView = possibleBudgetDetailsTextView;
    this.possibleBudgetTextView = possibleBudgetTextView;
    this.priceInputField = priceInputField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root rather than a plain View, narrowing the return type
    // declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static PlayerEnterPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the parent's layout parameters. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_player_profile_enter_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerEnterPriceBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the first required child view that is missing.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id on
    // that step's ID. Example: if clear_value_image_view and price_input_field are both missing,
    // the third step breaks first and the message names clear_value_image_view. price_input_field
    // is never checked.
    missingId: {
      id = R.id.budget_layout;
      ConstraintLayout budgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (budgetLayout == null) {
        break missingId;
      }

      id = R.id.buy_sell_title_text_view;
      TextView buySellTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (buySellTitleTextView == null) {
        break missingId;
      }

      id = R.id.clear_value_image_view;
      ImageView clearValueImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearValueImageView == null) {
        break missingId;
      }

      id = R.id.clickable_background_view;
      View clickableBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (clickableBackgroundView == null) {
        break missingId;
      }

      id = R.id.currency_text_view;
      TextView currencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (currencyTextView == null) {
        break missingId;
      }

      id = R.id.current_budget_details_text_view;
      TextView currentBudgetDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentBudgetDetailsTextView == null) {
        break missingId;
      }

      id = R.id.current_budget_text_view;
      TextView currentBudgetTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentBudgetTextView == null) {
        break missingId;
      }

      id = R.id.info_icon_image_view;
      ImageView infoIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoIconImageView == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // Each typed assignment casts the generic lookup result. A view of the wrong class under an
      // ID throws ClassCastException rather than the missing-view exception.
      RecyclerView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // The resource ID here is named differently from logoImageView. A change to the layout ID
      // has to be made on this line; it cannot be derived from the field name.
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

      id = R.id.owner_name_text_view;
      TextView ownerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameTextView == null) {
        break missingId;
      }

      // The root cast sits between lookups, so it runs only after the first 13 children are found.
      // A root that is not a ConstraintLayout then throws ClassCastException, while a missing
      // earlier child still yields the missing-ID message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.place_bid_text_view;
      TextView placeBidTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeBidTextView == null) {
        break missingId;
      }

      id = R.id.place_bid_to_layout;
      ConstraintLayout placeBidToLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeBidToLayout == null) {
        break missingId;
      }

      id = R.id.place_bid_to_text_view;
      TextView placeBidToTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeBidToTextView == null) {
        break missingId;
      }

      id = R.id.player_on_transfer_layout;
      ConstraintLayout playerOnTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerOnTransferLayout == null) {
        break missingId;
      }

      id = R.id.player_on_transfer_status_image_view;
      ImageView playerOnTransferStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerOnTransferStatusImageView == null) {
        break missingId;
      }

      id = R.id.player_owner_image_view;
      // The layout must use CircleImageView under this ID, or the cast on assignment throws
      // ClassCastException.
      CircleImageView playerOwnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerOwnerImageView == null) {
        break missingId;
      }

      id = R.id.player_owner_layout;
      FrameLayout playerOwnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerOwnerLayout == null) {
        break missingId;
      }

      id = R.id.possible_budget_details_text_view;
      TextView possibleBudgetDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (possibleBudgetDetailsTextView == null) {
        break missingId;
      }

      id = R.id.possible_budget_text_view;
      TextView possibleBudgetTextView = ViewBindings.findChildViewById(rootView, id);
      if (possibleBudgetTextView == null) {
        break missingId;
      }

      id = R.id.price_input_field;
      EditText priceInputField = ViewBindings.findChildViewById(rootView, id);
      if (priceInputField == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and contentLayout end up the
      // same object.
      return new PlayerEnterPriceBinding((ConstraintLayout) rootView, budgetLayout,
          buySellTitleTextView, clearValueImageView, clickableBackgroundView, currencyTextView,
          currentBudgetDetailsTextView, currentBudgetTextView, infoIconImageView, infoTextView,
          keyboard, logoImageView, ownerAndPriceLayout, ownerNameTextView, contentLayout,
          placeBidTextView, placeBidToLayout, placeBidToTextView, playerOnTransferLayout,
          playerOnTransferStatusImageView, playerOwnerImageView, playerOwnerLayout,
          possibleBudgetDetailsTextView, possibleBudgetTextView, priceInputField);
    }
    // Reached only through a break. id holds the failed step's ID, and getResourceName turns it
    // into the package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
