/*
 * Binds the bid-entry layout under a ConstraintLayout root. It holds a title and bid labels, an
 * owner name text, a price EditText with its label and clear icon, a keyboard RecyclerView, info
 * and budget texts, two LinearLayout containers, a clickable background view and several images.
 * inflate creates the tree and passes it to bind, which checks nineteen ids in a fixed order and
 * builds the binding only when every one is found. The fields are public and final, so callers
 * reach each view directly, while the root is exposed only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_enter_price_for_player_layout as EnterPriceForPlayerLayout reads them.
 */
public final class EnterPriceForPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView placeBidTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView placeBidToTextView;

  @NonNull
  public final TextView ownerNameTextView;

  /**
   * Declared as EditText, so the layout element with this id must be an EditText or a subclass;
   * otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final EditText priceEditText;

  @NonNull
  public final TextView priceLabelTextView;

  @NonNull
  public final ImageView infoIconImageView;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final TextView futureBudgetTextView;

  /**
   * The binding only locates this RecyclerView and attaches no adapter or layout manager, so the
   * caller must supply both before it shows anything.
   */
  @NonNull
  public final RecyclerView keyboardRecyclerView;

  @NonNull
  public final ImageView clearValueImageView;

  /**
   * ownerAndPriceLayout and budgetLayout are typed as LinearLayout, so changing either one in the
   * layout to another ViewGroup breaks bind.
   */
  @NonNull
  public final LinearLayout ownerAndPriceLayout;

  /**
   * Held as a plain View, so any view class may carry this id in the layout.
   */
  @NonNull
  public final View clickableBackgroundView;

  @NonNull
  public final ImageView playerOnTransferStatusImageView;

  @NonNull
  public final ImageView playerOwnerImageView;

  @NonNull
  public final ImageView kickbaseLogoImageView;

  @NonNull
  public final LinearLayout budgetLayout;

  @NonNull
  public final TextView ownBudgetTextView;

  @NonNull
  public final TextView budgetTextView;

  /**
   * Private, and every view is an argument, so no binding can exist with a null field. The
   * argument order must match the constructor call in bind.
   */
  private EnterPriceForPlayerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView placeBidTextView, @NonNull TextView titleTextView, @NonNull TextView placeBidToTextView, @NonNull TextView ownerNameTextView, @NonNull EditText priceEditText, @NonNull TextView priceLabelTextView, @NonNull ImageView infoIconImageView, @NonNull TextView infoTextView, @NonNull TextView futureBudgetTextView, @NonNull RecyclerView keyboardRecyclerView, @NonNull ImageView clearValueImageView, @NonNull LinearLayout ownerAndPriceLayout, @NonNull View clickableBackgroundView, @NonNull ImageView playerOnTransferStatusImageView, @NonNull ImageView playerOwnerImageView, @NonNull ImageView kickbaseLogoImageView, @NonNull LinearLayout budgetLayout, @NonNull TextView ownBudgetTextView, @NonNull TextView budgetTextView) {
    this.rootView = rootView;
    this.placeBidTextView = placeBidTextView;
    this.titleTextView = titleTextView;
    this.placeBidToTextView = placeBidToTextView;
    this.ownerNameTextView = ownerNameTextView;
    this.priceEditText = priceEditText;
    this.priceLabelTextView = priceLabelTextView;
    this.infoIconImageView = infoIconImageView;
    this.infoTextView = infoTextView;
    this.futureBudgetTextView = futureBudgetTextView;
    this.keyboardRecyclerView = keyboardRecyclerView;
    this.clearValueImageView = clearValueImageView;
    this.ownerAndPriceLayout = ownerAndPriceLayout;
    this.clickableBackgroundView = clickableBackgroundView;
    this.playerOnTransferStatusImageView = playerOnTransferStatusImageView;
    this.playerOwnerImageView = playerOwnerImageView;
    this.kickbaseLogoImageView = kickbaseLogoImageView;
    this.budgetLayout = budgetLayout;
    this.ownBudgetTextView = ownBudgetTextView;
    this.budgetTextView = budgetTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static EnterPriceForPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPriceForPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached by the inflater, so layout params come from parent
    // when one is given. Attaching, if requested, happens next with addView.
    View root = inflater.inflate(R.layout.layout_enter_price_for_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPriceForPlayerLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the throw after the labelled block can report which one
    // failed.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. A layout lacking both
      // price_edit_text and budget_text_view therefore reports only price_edit_text.
      id = R.id.place_bid_text_view;
      TextView placeBidTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeBidTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.place_bid_to_text_view;
      TextView placeBidToTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeBidToTextView == null) {
        break missingId;
      }

      id = R.id.owner_name_text_view;
      TextView ownerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameTextView == null) {
        break missingId;
      }

      id = R.id.price_edit_text;
      EditText priceEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceEditText == null) {
        break missingId;
      }

      id = R.id.price_label_text_view;
      TextView priceLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTextView == null) {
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

      id = R.id.future_budget_text_view;
      TextView futureBudgetTextView = ViewBindings.findChildViewById(rootView, id);
      if (futureBudgetTextView == null) {
        break missingId;
      }

      id = R.id.keyboard_recycler_view;
      RecyclerView keyboardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRecyclerView == null) {
        break missingId;
      }

      id = R.id.clear_value_image_view;
      ImageView clearValueImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearValueImageView == null) {
        break missingId;
      }

      id = R.id.owner_and_price_layout;
      LinearLayout ownerAndPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerAndPriceLayout == null) {
        break missingId;
      }

      id = R.id.clickable_background_view;
      View clickableBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (clickableBackgroundView == null) {
        break missingId;
      }

      id = R.id.player_on_transfer_status_image_view;
      ImageView playerOnTransferStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerOnTransferStatusImageView == null) {
        break missingId;
      }

      id = R.id.player_owner_image_view;
      ImageView playerOwnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerOwnerImageView == null) {
        break missingId;
      }

      id = R.id.kickbase_logo_image_view;
      ImageView kickbaseLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (kickbaseLogoImageView == null) {
        break missingId;
      }

      id = R.id.budget_layout;
      LinearLayout budgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (budgetLayout == null) {
        break missingId;
      }

      id = R.id.own_budget_text_view;
      TextView ownBudgetTextView = ViewBindings.findChildViewById(rootView, id);
      if (ownBudgetTextView == null) {
        break missingId;
      }

      // budget_text_view is also an id in the floating-budget binding. Each bind searches only
      // under its own root, so the shared name does not clash.
      id = R.id.budget_text_view;
      TextView budgetTextView = ViewBindings.findChildViewById(rootView, id);
      if (budgetTextView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root cast requires a
      // ConstraintLayout as the top element.
      return new EnterPriceForPlayerLayoutBinding((ConstraintLayout) rootView, placeBidTextView, titleTextView, placeBidToTextView, ownerNameTextView, priceEditText, priceLabelTextView, infoIconImageView, infoTextView, futureBudgetTextView, keyboardRecyclerView, clearValueImageView, ownerAndPriceLayout, clickableBackgroundView, playerOnTransferStatusImageView, playerOwnerImageView, kickbaseLogoImageView, budgetLayout, ownBudgetTextView, budgetTextView);
    }
    // getResourceName gives the full package:type/name string, so the message names the missing id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
