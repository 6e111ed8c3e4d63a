/*
 * Gives typed access to the views of the sell player screen, whose root is a ScrollView. The views
 * include player name, position, price, status and image views, a target name and round image, and
 * Lottie animation views with image views for accepting or declining offers. Callers get an
 * instance from either inflate overload, both of which end in bind, or from bind directly. bind
 * looks up all nineteen child views in a fixed order, builds the binding through the private
 * constructor and throws with the resource name of the first missing view. All fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SellPlayerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LottieAnimationView acceptPlatformAnimation;

  @NonNull
  public final LottieAnimationView acceptManagerAnimation;

  @NonNull
  public final ImageView acceptPlayerOfferFromPlatformImage;

  @NonNull
  public final ImageView acceptPlayerOfferFromManagerImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LottieAnimationView declineManagerAnimation;

  @NonNull
  public final ImageView declinePlayerOfferFromManagerImage;

  @NonNull
  public final TextView holdToConfirmText;

  @NonNull
  public final TextView playerFirstNameText;

  @NonNull
  public final ImageView playerGradientImage;

  @NonNull
  public final ConstraintLayout playerImageLayout;

  @NonNull
  public final ImageView playerImage;

  /**
   * Bound from the player market value trend indicator id.
   */
  @NonNull
  public final ImageView syreLorTrendIndicatorImage;

  @NonNull
  public final TextView playerNameText;

  @NonNull
  public final TextView playerPositionText;

  @NonNull
  public final TextView playerPriceText;

  @NonNull
  public final ImageView playerStatusImage;

  /**
   * A CircleImageView, so a plain ImageView under sell_player_to_image_view would fail the cast in
   * bind.
   */
  @NonNull
  public final CircleImageView sellPlayerToImage;

  @NonNull
  public final TextView sellPlayerToNameText;

  private SellPlayerBinding(@NonNull ScrollView rootView,
      @NonNull LottieAnimationView acceptPlatformAnimation,
      @NonNull LottieAnimationView acceptManagerAnimation,
      @NonNull ImageView acceptPlayerOfferFromPlatformImage,
      @NonNull ImageView acceptPlayerOfferFromManagerImage, @NonNull ImageView backImage,
      @NonNull LottieAnimationView declineManagerAnimation,
      @NonNull ImageView declinePlayerOfferFromManagerImage, @NonNull TextView holdToConfirmText,
      @NonNull TextView playerFirstNameText, @NonNull ImageView playerGradientImage,
      @NonNull ConstraintLayout playerImageLayout, @NonNull ImageView playerImage,
      @NonNull ImageView syreLorTrendIndicatorImage, @NonNull TextView playerNameText,
      @NonNull TextView playerPositionText, @NonNull TextView playerPriceText,
      @NonNull ImageView playerStatusImage, @NonNull CircleImageView sellPlayerToImage,
      @NonNull TextView sellPlayerToNameText) {
    this.rootView = rootView;
    this.acceptPlatformAnimation = acceptPlatformAnimation;
    this.acceptManagerAnimation = acceptManagerAnimation;
    this.acceptPlayerOfferFromPlatformImage = acceptPlayerOfferFromPlatformImage;
    this.acceptPlayerOfferFromManagerImage = acceptPlayerOfferFromManagerImage;
    this.backImage = backImage;
    this.declineManagerAnimation = declineManagerAnimation;
    this.declinePlayerOfferFromManagerImage = declinePlayerOfferFromManagerImage;
    this.holdToConfirmText = holdToConfirmText;
    this.playerFirstNameText = playerFirstNameText;
    this.playerGradientImage = playerGradientImage;
    this.playerImageLayout = playerImageLayout;
    this.playerImage = playerImage;
    this.syreLorTrendIndicatorImage = syreLorTrendIndicatorImage;
    this.playerNameText = playerNameText;
    this.playerPositionText = playerPositionText;
    this.playerPriceText = playerPriceText;
    this.playerStatusImage = playerStatusImage;
    this.sellPlayerToImage = sellPlayerToImage;
    this.sellPlayerToNameText = sellPlayerToNameText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SellPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent, when non-null, only supplies layout params. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_sell_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup leaves root attached to parent.
    return bind(root);
  }

  @NonNull
  public static SellPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Nineteen lookups follow; each assigns id before searching so that a failure reports the
      // view being searched for.
      id = R.id.accept_kickbase_lottie_animation_view;
      // findChildViewById is generic; the declared LottieAnimationView type decides the cast, so a
      // view of another class under this id throws ClassCastException instead of yielding null.
      LottieAnimationView acceptPlatformAnimation = ViewBindings.findChildViewById(rootView, id);
      if (acceptPlatformAnimation == null) {
        break missingId;
      }

      id = R.id.accept_manager_lottie_animation_view;
      LottieAnimationView acceptManagerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (acceptManagerAnimation == null) {
        break missingId;
      }

      id = R.id.accept_player_offer_from_kickbase_image_view;
      ImageView acceptPlayerOfferFromPlatformImage = ViewBindings.findChildViewById(rootView, id);
      if (acceptPlayerOfferFromPlatformImage == null) {
        break missingId;
      }

      id = R.id.accept_player_offer_from_manager_image_view;
      ImageView acceptPlayerOfferFromManagerImage = ViewBindings.findChildViewById(rootView, id);
      if (acceptPlayerOfferFromManagerImage == null) {
        break missingId;
      }

      id = R.id.back_image_view;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.decline_manager_lottie_animation_view;
      LottieAnimationView declineManagerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (declineManagerAnimation == null) {
        break missingId;
      }

      id = R.id.decline_player_offer_from_manager_image_view;
      ImageView declinePlayerOfferFromManagerImage = ViewBindings.findChildViewById(rootView, id);
      if (declinePlayerOfferFromManagerImage == null) {
        break missingId;
      }

      id = R.id.hold_to_confirm_text_view;
      TextView holdToConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (holdToConfirmText == null) {
        break missingId;
      }

      id = R.id.player_first_name_text_view;
      TextView playerFirstNameText = ViewBindings.findChildViewById(rootView, id);
      if (playerFirstNameText == null) {
        break missingId;
      }

      id = R.id.player_gradient_image_view;
      ImageView playerGradientImage = ViewBindings.findChildViewById(rootView, id);
      if (playerGradientImage == null) {
        break missingId;
      }

      // A nested ConstraintLayout found by id, not the root, which here is a ScrollView.
      id = R.id.player_image_layout;
      ConstraintLayout playerImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerImageLayout == null) {
        break missingId;
      }

      id = R.id.player_image_view;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.player_market_value_trend_indicator_image_view;
      ImageView syreLorTrendIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (syreLorTrendIndicatorImage == null) {
        break missingId;
      }

      id = R.id.player_name_text_view;
      TextView playerNameText = ViewBindings.findChildViewById(rootView, id);
      if (playerNameText == null) {
        break missingId;
      }

      id = R.id.player_position_text_view;
      TextView playerPositionText = ViewBindings.findChildViewById(rootView, id);
      if (playerPositionText == null) {
        break missingId;
      }

      id = R.id.player_price_text_view;
      TextView playerPriceText = ViewBindings.findChildViewById(rootView, id);
      if (playerPriceText == null) {
        break missingId;
      }

      id = R.id.player_status_image_view;
      ImageView playerStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (playerStatusImage == null) {
        break missingId;
      }

      // The declared CircleImageView type makes the cast stricter than for the other image views.
      id = R.id.sell_player_to_image_view;
      CircleImageView sellPlayerToImage = ViewBindings.findChildViewById(rootView, id);
      if (sellPlayerToImage == null) {
        break missingId;
      }

      // Last of the lookups: if only this view is absent, the eighteen earlier searches all
      // succeed, id still holds sell_player_to_name_text_view's id at the break, and the message
      // names it.
      id = R.id.sell_player_to_name_text_view;
      TextView sellPlayerToNameText = ViewBindings.findChildViewById(rootView, id);
      if (sellPlayerToNameText == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, only after all nineteen
      // lookups have succeeded, because no earlier step casts the root.
      return new SellPlayerBinding((ScrollView) rootView, acceptPlatformAnimation,
          acceptManagerAnimation, acceptPlayerOfferFromPlatformImage,
          acceptPlayerOfferFromManagerImage, backImage, declineManagerAnimation,
          declinePlayerOfferFromManagerImage, holdToConfirmText, playerFirstNameText,
          playerGradientImage, playerImageLayout, playerImage, syreLorTrendIndicatorImage,
          playerNameText, playerPositionText, playerPriceText, playerStatusImage,
          sellPlayerToImage, sellPlayerToNameText);
    }
    // id holds the id of the lookup that broke out of the block, so at most one missing view is
    // reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
