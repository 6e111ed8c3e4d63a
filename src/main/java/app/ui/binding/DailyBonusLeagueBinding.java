package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

/**
 * ViewBinding class for the Daily Bonus League layout. This class provides direct access to
 * views in the layout, eliminating the need for findViewById calls.
 */
public final class DailyBonusLeagueBinding implements ViewBinding {
  // Reference to the root view
  @NonNull private final ConstraintLayout rootView;

  // Container for budget amount view
  @NonNull public final LinearLayout budgetAmountLayout;

  // Container for daily bonus amount view
  @NonNull public final LinearLayout dailyBonusAmountLayout;

  // Text view for displaying the bonus amount
  @NonNull public final TextView dailyBonusAmountTextView;

  // Label for the budget value display
  @NonNull public final TextView dailyBonusLeagueBudgetLabelTextView;

  // Text view for displaying the league's budget value
  @NonNull public final TextView dailyBonusLeagueBudgetValueTextView;

  // Image view of the league
  @NonNull public final ImageView dailyBonusLeagueImageView;

  // Text view for displaying the league's name
  @NonNull public final TextView dailyBonusLeagueNameTextView;

  // View flipper of the league
  @NonNull public final ViewFlipper dailyBonusLeagueViewFlipper;

  // Text view for displaying match day information
  @NonNull public final TextView dailyBonusMatchDayTextView;

  /**
   * Arguments are positional, and five of them are TextViews. The order must match the call in
   * bind, because swapping two TextViews still compiles but shows text in the wrong place.
   */
  private DailyBonusLeagueBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout budgetAmountLayout,
      @NonNull LinearLayout dailyBonusAmountLayout,
      @NonNull TextView dailyBonusAmountTextView,
      @NonNull TextView dailyBonusLeagueBudgetLabelTextView,
      @NonNull TextView dailyBonusLeagueBudgetValueTextView,
      @NonNull ImageView dailyBonusLeagueImageView,
      @NonNull TextView dailyBonusLeagueNameTextView,
      @NonNull ViewFlipper dailyBonusLeagueViewFlipper,
      @NonNull TextView dailyBonusMatchDayTextView) {
    this.rootView = rootView;
    this.budgetAmountLayout = budgetAmountLayout;
    this.dailyBonusAmountLayout = dailyBonusAmountLayout;
    this.dailyBonusAmountTextView = dailyBonusAmountTextView;
    this.dailyBonusLeagueBudgetLabelTextView = dailyBonusLeagueBudgetLabelTextView;
    this.dailyBonusLeagueBudgetValueTextView = dailyBonusLeagueBudgetValueTextView;
    this.dailyBonusLeagueImageView = dailyBonusLeagueImageView;
    this.dailyBonusLeagueNameTextView = dailyBonusLeagueNameTextView;
    this.dailyBonusLeagueViewFlipper = dailyBonusLeagueViewFlipper;
    this.dailyBonusMatchDayTextView = dailyBonusMatchDayTextView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // The root is cast to ConstraintLayout in bind, so the return type is narrower than View.
    return rootView;
  }

  /**
   * Inflates the binding with a parent view group.
   *
   * @param inflater The layout inflater to use
   * @param parent The parent view group
   * @param attachToParent Whether to attach the inflated hierarchy to the parent
   * @return A new instance of binding for the inflated view
   */
  @NonNull
  public static DailyBonusLeagueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so this layout's root is returned. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_daily_bonus_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the binding with a root view.
   *
   * @param rootView The root view to bind with
   * @return A binding instance for the root view
   */
  @NonNull
  public static DailyBonusLeagueBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the exception below names the first view that was not
    // found. Each step must assign it before looking up.
    int id;
    // A failed lookup breaks out of this block to the throw. A binding is returned only after all
    // nine views are found.
    missingId:
    {
      id = R.id.budget_amount_layout;
      LinearLayout budgetAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (budgetAmountLayout == null) {
        break missingId;
      }

      id = R.id.daily_bonus_amount_layout;
      LinearLayout dailyBonusAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyBonusAmountLayout == null) {
        break missingId;
      }

      id = R.id.daily_bonus_amount_text_view;
      TextView dailyBonusAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyBonusAmountTextView == null) {
        break missingId;
      }

      id = R.id.daily_bonus_league_budget_label_text_view;
      // The budget label and value have nearly identical IDs, and both must exist. Swapping them
      // in the layout would not be caught here, since both are TextViews.
      TextView dailyBonusLeagueBudgetLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyBonusLeagueBudgetLabelTextView == null) {
        break missingId;
      }

      id = R.id.daily_bonus_league_budget_value_text_view;
      TextView dailyBonusLeagueBudgetValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyBonusLeagueBudgetValueTextView == null) {
        break missingId;
      }

      id = R.id.daily_bonus_league_image_view;
      ImageView dailyBonusLeagueImageView = ViewBindings.findChildViewById(rootView, id);
      if (dailyBonusLeagueImageView == null) {
        break missingId;
      }

      id = R.id.daily_bonus_league_name_text_view;
      TextView dailyBonusLeagueNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyBonusLeagueNameTextView == null) {
        break missingId;
      }

      id = R.id.daily_bonus_league_view_flipper;
      // Only the flipper itself is required here. The views it switches between are not checked.
      ViewFlipper dailyBonusLeagueViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (dailyBonusLeagueViewFlipper == null) {
        break missingId;
      }

      id = R.id.daily_bonus_match_day_text_view;
      TextView dailyBonusMatchDayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyBonusMatchDayTextView == null) {
        break missingId;
      }

      // The root is cast only at this point. A root of another class throws ClassCastException
      // after all lookups have passed.
      return new DailyBonusLeagueBinding(
          (ConstraintLayout) rootView,
          budgetAmountLayout,
          dailyBonusAmountLayout,
          dailyBonusAmountTextView,
          dailyBonusLeagueBudgetLabelTextView,
          dailyBonusLeagueBudgetValueTextView,
          dailyBonusLeagueImageView,
          dailyBonusLeagueNameTextView,
          dailyBonusLeagueViewFlipper,
          dailyBonusMatchDayTextView);
    }
    // Converts the numeric ID into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
