/*
 * Collects the views of one daily-bonus list item into an object of typed fields. inflate creates
 * the item from its layout and delegates to bind. bind checks that each required child exists in a
 * fixed order and throws a NullPointerException naming the first one absent. The container field
 * is the item root itself, so it never needs a lookup and can never be reported as missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.CircularProgressBar;

public final class DailyBonusTypeBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object as container, because bind assigns the cast
   * root to both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusAmountProgressText;

  @NonNull
  public final TextView daysCountProgressText;

  @NonNull
  public final TextView descriptionText;

  /**
   * This refers to the root itself, not to a child, so changes made through it affect the whole
   * item.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressHolderLayout;

  @NonNull
  public final TextView titleText;

  private DailyBonusTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonusAmountProgressText, @NonNull TextView daysCountProgressText,
      @NonNull TextView descriptionText, @NonNull ConstraintLayout container,
      @NonNull CircularProgressBar progressBar,
      @NonNull ConstraintLayout progressHolderLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bonusAmountProgressText = bonusAmountProgressText;
    this.daysCountProgressText = daysCountProgressText;
    this.descriptionText = descriptionText;
    this.container = container;
    this.progressBar = progressBar;
    this.progressHolderLayout = progressHolderLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyBonusTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so the root receives matching layout params; attaching is left
    // to the branch below. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.list_item_activity_daily_bonus_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyBonusTypeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early with break skips the constructor and falls through to the
    // throw. Because id is always set before the lookup that may fail, the error names exactly the
    // view that was not found.
    missingId: {
      id = R.id.bonus_amount_progress_text_view;
      TextView bonusAmountProgressText = ViewBindings.findChildViewById(rootView, id);
      if (bonusAmountProgressText == null) {
        break missingId;
      }

      id = R.id.days_count_progress_text_view;
      TextView daysCountProgressText = ViewBindings.findChildViewById(rootView, id);
      if (daysCountProgressText == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // This cast needs no id and cannot miss, so it sits between lookups without touching id. A
      // later break still reports the view that actually failed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_holder_layout;
      ConstraintLayout progressHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressHolderLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same rootView object is passed twice, once as the root and once as container.
      return new DailyBonusTypeBinding((ConstraintLayout) rootView, bonusAmountProgressText,
          daysCountProgressText, descriptionText, container, progressBar, progressHolderLayout,
          titleText);
    }
    // This is reached only through a break, with id still naming the last lookup attempted, for
    // example title_text_view when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
