/*
 * Binds the bid-placing panel: player details and owner, an offer input with currency, a
 * RecyclerView keyboard, a clear icon, an info row and a price section. inflate builds
 * layout_place_bid_for_player_layout and passes it to bind. bind checks twenty-one child IDs in
 * field order, then either builds the binding or throws a NullPointerException naming the first ID
 * absent from the tree. Every field is final and set once in the private constructor, so the view
 * references stay fixed for the binding's lifetime.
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
 * Holds the views of layout_place_bid_for_player_layout as PlaceBidForPlayerLayout reads them.
 */
public final class PlaceBidForPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView, not a Button. The layout must declare place_bid_button as a TextView or a subclass
   * of it.
   */
  @NonNull
  public final TextView placeBidButton;

  @NonNull
  public final TextView placeBidToLabel;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerPosition;

  /**
   * The only EditText in the binding. A layout that declares offer_input as a plain TextView fails
   * in bind with a ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public final EditText offerInput;

  @NonNull
  public final LinearLayout playerLayout;

  @NonNull
  public final ImageView marketValueTrendIcon;

  /**
   * A RecyclerView under the ID keyboard, resolved right after market_value_trend_icon. If both it
   * and clear_value_icon are missing, the message names keyboard.
   */
  @NonNull
  public final RecyclerView keyboard;

  @NonNull
  public final ImageView clearValueIcon;

  @NonNull
  public final LinearLayout priceSectionLayout;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView playerStatusIcon;

  @NonNull
  public final TextView playerOffersCount;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final TextView offerCurrency;

  /**
   * Typed as plain View, so any view class is accepted for price_background, unlike the typed
   * fields around it.
   */
  @NonNull
  public final View priceBackground;

  @NonNull
  public final ImageView playerOwner;

  @NonNull
  public final ImageView kickbaseLogo;

  @NonNull
  public final TextView playerPoints;

  /**
   * Twenty-one views follow the root in the same order bind resolves them. Many share a type, such
   * as the ImageViews and TextViews, so a reordered argument still compiles but binds a field to
   * the wrong view.
   */
  private PlaceBidForPlayerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView placeBidButton, @NonNull TextView placeBidToLabel, @NonNull TextView ownerName, @NonNull TextView playerName, @NonNull TextView playerPosition, @NonNull EditText offerInput, @NonNull LinearLayout playerLayout, @NonNull ImageView marketValueTrendIcon, @NonNull RecyclerView keyboard, @NonNull ImageView clearValueIcon, @NonNull LinearLayout priceSectionLayout, @NonNull ImageView infoIcon, @NonNull TextView infoText, @NonNull ImageView playerStatusIcon, @NonNull TextView playerOffersCount, @NonNull ImageView playerImage, @NonNull TextView offerCurrency, @NonNull View priceBackground, @NonNull ImageView playerOwner, @NonNull ImageView kickbaseLogo, @NonNull TextView playerPoints) {
    this.rootView = rootView;
    this.placeBidButton = placeBidButton;
    this.placeBidToLabel = placeBidToLabel;
    this.ownerName = ownerName;
    this.playerName = playerName;
    this.playerPosition = playerPosition;
    this.offerInput = offerInput;
    this.playerLayout = playerLayout;
    this.marketValueTrendIcon = marketValueTrendIcon;
    this.keyboard = keyboard;
    this.clearValueIcon = clearValueIcon;
    this.priceSectionLayout = priceSectionLayout;
    this.infoIcon = infoIcon;
    this.infoText = infoText;
    this.playerStatusIcon = playerStatusIcon;
    this.playerOffersCount = playerOffersCount;
    this.playerImage = playerImage;
    this.offerCurrency = offerCurrency;
    this.priceBackground = priceBackground;
    this.playerOwner = playerOwner;
    this.kickbaseLogo = kickbaseLogo;
    this.playerPoints = playerPoints;
  }

  /**
   * Returns the ConstraintLayout that bind received, not playerLayout or priceSectionLayout, which
   * are nested LinearLayouts.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceBidForPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. With false,
   * parent only supplies layout params.
   */
  @NonNull
  public static PlaceBidForPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_place_bid_for_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceBidForPlayerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With twenty-one checks, only the first missing ID is reported. Fixing it may reveal the next
    // one on the following run, because later lookups are skipped after a break.
    missingId: {
      id = R.id.place_bid_button;
      TextView placeBidButton = ViewBindings.findChildViewById(rootView, id);
      if (placeBidButton == null) {
        break missingId;
      }

      id = R.id.place_bid_to_label;
      TextView placeBidToLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeBidToLabel == null) {
        break missingId;
      }

      id = R.id.owner_name;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_position;
      TextView playerPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerPosition == null) {
        break missingId;
      }

      // The assignment casts the found view to EditText. A view of another class under offer_input
      // throws ClassCastException here.
      id = R.id.offer_input;
      EditText offerInput = ViewBindings.findChildViewById(rootView, id);
      if (offerInput == null) {
        break missingId;
      }

      // Shares the field name playerLayout with MySubstitutedPlayerItemBinding but is a
      // LinearLayout here. Each binding resolves the ID only within its own tree.
      id = R.id.player_layout;
      LinearLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.market_value_trend_icon;
      ImageView marketValueTrendIcon = ViewBindings.findChildViewById(rootView, id);
      if (marketValueTrendIcon == null) {
        break missingId;
      }

      id = R.id.keyboard;
      RecyclerView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.clear_value_icon;
      ImageView clearValueIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearValueIcon == null) {
        break missingId;
      }

      id = R.id.price_section_layout;
      LinearLayout priceSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceSectionLayout == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.player_status_icon;
      ImageView playerStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerStatusIcon == null) {
        break missingId;
      }

      id = R.id.player_offers_count;
      TextView playerOffersCount = ViewBindings.findChildViewById(rootView, id);
      if (playerOffersCount == null) {
        break missingId;
      }

      id = R.id.player_image;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.offer_currency;
      TextView offerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (offerCurrency == null) {
        break missingId;
      }

      id = R.id.price_background;
      View priceBackground = ViewBindings.findChildViewById(rootView, id);
      if (priceBackground == null) {
        break missingId;
      }

      id = R.id.player_owner;
      ImageView playerOwner = ViewBindings.findChildViewById(rootView, id);
      if (playerOwner == null) {
        break missingId;
      }

      // ImageView lookup for kickbase_logo, second to last. It is reached only if all earlier IDs
      // were found.
      id = R.id.kickbase_logo;
      ImageView kickbaseLogo = ViewBindings.findChildViewById(rootView, id);
      if (kickbaseLogo == null) {
        break missingId;
      }

      id = R.id.player_points;
      TextView playerPoints = ViewBindings.findChildViewById(rootView, id);
      if (playerPoints == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after every child lookup succeeds. So a
      // missing child is reported before a wrong root type would be.
      return new PlaceBidForPlayerLayoutBinding((ConstraintLayout) rootView, placeBidButton, placeBidToLabel, ownerName, playerName, playerPosition, offerInput, playerLayout, marketValueTrendIcon, keyboard, clearValueIcon, priceSectionLayout, infoIcon, infoText, playerStatusIcon, playerOffersCount, playerImage, offerCurrency, priceBackground, playerOwner, kickbaseLogo, playerPoints);
    }
    // Reached only through a break. id then holds the first of the twenty-one IDs that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
