/*
 * Wraps the inflated set-price screen layout and gives typed references to its views, including a
 * budget block that is bound through TransfersSetPriceBudgetBinding. Both inflate overloads
 * inflate the layout without letting the inflater attach it, add it to the parent only on request,
 * and pass the root to bind, which does every lookup. bind checks each view in a fixed order and
 * stops at the first one that is absent, turning that id into a resource name for the exception.
 * Every field is final, so the object keeps the same view instances for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_transfers_set_price as TransfersSetPriceActivity reads them.
 */
public final class TransfersSetPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText offerTextValue;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  /**
   * This field is a child binding, not a View. Its own root is the view found under
   * R.id.budget_layout, and its four views are reached through it, as budgetLayout.budgetValue and
   * so on, rather than directly on this class.
   */
  @NonNull
  public final TransfersSetPriceBudgetBinding budgetLayout;

  @NonNull
  public final TextView playerNumber;

  @NonNull
  public final ImageView lusIndicator;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerPosition;

  @NonNull
  public final TextView playerPrice;

  @NonNull
  public final TextView playerStatus;

  @NonNull
  public final ImageView playerFitIcon;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final TextView totalPoints;

  @NonNull
  public final TextView averagePoints;

  @NonNull
  public final TextView marketValueTrend;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final ImageView playerImage;

  /**
   * Typed as plain View, so any widget class under this id passes bind. The typed fields would
   * fail on a cast instead.
   */
  @NonNull
  public final View placeholderView;

  /**
   * Private, so instances come only from bind, either directly or through inflate. bind has
   * already found every argument, and the constructor only stores the references without checking
   * them.
   */
  private TransfersSetPriceBinding(@NonNull ConstraintLayout rootView, @NonNull EditText offerTextValue, @NonNull ImageView confirmButton, @NonNull ImageView backButton, @NonNull ImageView clearButton, @NonNull TransfersSetPriceBudgetBinding budgetLayout, @NonNull TextView playerNumber, @NonNull ImageView lusIndicator, @NonNull TextView playerName, @NonNull TextView playerPosition, @NonNull TextView playerPrice, @NonNull TextView playerStatus, @NonNull ImageView playerFitIcon, @NonNull TextView expiryText, @NonNull TextView totalPoints, @NonNull TextView averagePoints, @NonNull TextView marketValueTrend, @NonNull FrameLayout playerContainer, @NonNull ImageView userAvatar, @NonNull ImageView playerImage, @NonNull View placeholderView) {
    this.rootView = rootView;
    this.offerTextValue = offerTextValue;
    this.confirmButton = confirmButton;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.budgetLayout = budgetLayout;
    this.playerNumber = playerNumber;
    this.lusIndicator = lusIndicator;
    this.playerName = playerName;
    this.playerPosition = playerPosition;
    this.playerPrice = playerPrice;
    this.playerStatus = playerStatus;
    this.playerFitIcon = playerFitIcon;
    this.expiryText = expiryText;
    this.totalPoints = totalPoints;
    this.averagePoints = averagePoints;
    this.marketValueTrend = marketValueTrend;
    this.playerContainer = playerContainer;
    this.userAvatar = userAvatar;
    this.playerImage = playerImage;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfersSetPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfersSetPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false. Passing the parent only lets the inflater
    // build fitting layout params. Attaching happens on the next line, so bind runs on the layout
    // root and not on the parent, which the inflater would return if it attached the layout
    // itself.
    View root = inflater.inflate(R.layout.activity_transfers_set_price, parent, false);
    // An attachToParent of true with a null parent throws at addView, so a parent must be supplied
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfersSetPriceBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the exception code after it. The
    // return inside the block is reached only when all twenty views are found.
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that was
      // missing. The lookup is generic and assigning its result to EditText casts it, so a view of
      // another type under this id throws ClassCastException here rather than counting as missing.
      id = R.id.offer_text_value;
      EditText offerTextValue = ViewBindings.findChildViewById(rootView, id);
      if (offerTextValue == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.budget_layout;
      // Looked up as a plain View because it goes to the child binding. That binding's bind
      // searches inside it and throws its own exception, naming a budget id, if one of its views
      // is missing.
      View budgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (budgetLayout == null) {
        break missingId;
      }
      // The budget block is bound before the remaining lookups, so a broken budget block is
      // reported even when later views of this screen are also missing.
      TransfersSetPriceBudgetBinding binding_budgetLayout = TransfersSetPriceBudgetBinding.bind(budgetLayout);

      id = R.id.player_number;
      TextView playerNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerNumber == null) {
        break missingId;
      }

      id = R.id.lus_indicator;
      ImageView lusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lusIndicator == null) {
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

      id = R.id.player_price;
      TextView playerPrice = ViewBindings.findChildViewById(rootView, id);
      if (playerPrice == null) {
        break missingId;
      }

      id = R.id.player_status;
      TextView playerStatus = ViewBindings.findChildViewById(rootView, id);
      if (playerStatus == null) {
        break missingId;
      }

      id = R.id.player_fit_icon;
      ImageView playerFitIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerFitIcon == null) {
        break missingId;
      }

      id = R.id.expiry_text;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = R.id.total_points;
      TextView totalPoints = ViewBindings.findChildViewById(rootView, id);
      if (totalPoints == null) {
        break missingId;
      }

      id = R.id.average_points;
      TextView averagePoints = ViewBindings.findChildViewById(rootView, id);
      if (averagePoints == null) {
        break missingId;
      }

      id = R.id.market_value_trend;
      TextView marketValueTrend = ViewBindings.findChildViewById(rootView, id);
      if (marketValueTrend == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.player_image;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      return new TransfersSetPriceBinding((ConstraintLayout) rootView, offerTextValue, confirmButton, backButton, clearButton, binding_budgetLayout, playerNumber, lusIndicator, playerName, playerPosition, playerPrice, playerStatus, playerFitIcon, expiryText, totalPoints, averagePoints, marketValueTrend, playerContainer, userAvatar, playerImage, placeholderView);
    }
    // Example: if player_price is absent but every earlier view exists, id holds R.id.player_price
    // and getResourceName returns the package:id/player_price form. Only the first missing view in
    // lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers need no throws
    // clause and a broken layout fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
