/*
 * Binds the sponsored daily bonus screen, holding twelve required child views: three ImageViews,
 * eight TextViews and one inner ConstraintLayout. Both inflate overloads end in bind, which walks
 * the twelve ids in field order. A missing id ends the bind with an exception naming it, and all
 * later lookups are skipped, so the binding is only built when every view exists. Each field is
 * final and set once in the private constructor, so a created binding never holds a null view.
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

/**
 * Holds the views of activity_sponsored_daily_bonus as SponsoredDailyBonusActivity reads them.
 */
public final class SponsoredDailyBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so whatever fills the counter sets it as text.
   */
  @NonNull
  public final TextView bonusCounter;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView bonusAmount;

  @NonNull
  public final TextView bonusMessage;

  @NonNull
  public final ImageView disclaimerImage;

  /**
   * Both this field and onlyAcceptBonus are TextViews with distinct ids, so one listener per field
   * must be set by the screen that uses them.
   */
  @NonNull
  public final TextView acceptDailyBonusAndKnowMore;

  @NonNull
  public final TextView onlyAcceptBonus;

  @NonNull
  public final TextView firstInfoText;

  @NonNull
  public final TextView secondInfoText;

  @NonNull
  public final TextView bonusLabel;

  /**
   * A ConstraintLayout found under the root by id, separate from rootView; the child lookup
   * searches below the root, so the root itself cannot be returned for parent_layout.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * The argument order matches the lookup order in bind; several neighbours share a type, such as
   * firstInfoText and secondInfoText, so swapping them would compile yet bind the wrong views.
   */
  private SponsoredDailyBonusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bonusCounter, @NonNull ImageView backgroundImage, @NonNull ImageView titleImage, @NonNull TextView bonusAmount, @NonNull TextView bonusMessage, @NonNull ImageView disclaimerImage, @NonNull TextView acceptDailyBonusAndKnowMore, @NonNull TextView onlyAcceptBonus, @NonNull TextView firstInfoText, @NonNull TextView secondInfoText, @NonNull TextView bonusLabel, @NonNull ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.bonusCounter = bonusCounter;
    this.backgroundImage = backgroundImage;
    this.titleImage = titleImage;
    this.bonusAmount = bonusAmount;
    this.bonusMessage = bonusMessage;
    this.disclaimerImage = disclaimerImage;
    this.acceptDailyBonusAndKnowMore = acceptDailyBonusAndKnowMore;
    this.onlyAcceptBonus = onlyAcceptBonus;
    this.firstInfoText = firstInfoText;
    this.secondInfoText = secondInfoText;
    this.bonusLabel = bonusLabel;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsoredDailyBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsoredDailyBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sponsored_daily_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsoredDailyBonusBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      // If bonus_message were absent, the first four lookups would succeed, the remaining seven
      // would never run, and the exception would name bonus_message.
      id = R.id.bonus_counter;
      TextView bonusCounter = ViewBindings.findChildViewById(rootView, id);
      if (bonusCounter == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.bonus_amount;
      TextView bonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (bonusAmount == null) {
        break missingId;
      }

      id = R.id.bonus_message;
      TextView bonusMessage = ViewBindings.findChildViewById(rootView, id);
      if (bonusMessage == null) {
        break missingId;
      }

      id = R.id.disclaimer_image;
      ImageView disclaimerImage = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerImage == null) {
        break missingId;
      }

      id = R.id.accept_daily_bonus_and_know_more;
      TextView acceptDailyBonusAndKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (acceptDailyBonusAndKnowMore == null) {
        break missingId;
      }

      id = R.id.only_accept_bonus;
      TextView onlyAcceptBonus = ViewBindings.findChildViewById(rootView, id);
      if (onlyAcceptBonus == null) {
        break missingId;
      }

      id = R.id.first_info_text;
      TextView firstInfoText = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoText == null) {
        break missingId;
      }

      id = R.id.second_info_text;
      TextView secondInfoText = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoText == null) {
        break missingId;
      }

      id = R.id.bonus_label;
      TextView bonusLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonusLabel == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      // The inner layout is looked up last, so any missing view listed above is reported before
      // it.
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException when the root is of another
      // type, even after all twelve children were found.
      return new SponsoredDailyBonusBinding((ConstraintLayout) rootView, bonusCounter, backgroundImage, titleImage, bonusAmount, bonusMessage, disclaimerImage, acceptDailyBonusAndKnowMore, onlyAcceptBonus, firstInfoText, secondInfoText, bonusLabel, parentLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
