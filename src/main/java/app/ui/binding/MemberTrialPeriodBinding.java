/*
 * Gives typed access to the views of the member trial period screen: a background image, icons,
 * three label and description pairs, plan and trial texts and a nested trial layout. inflate
 * builds the view tree from the layout and delegates to bind. bind searches for each required view
 * under the root in a fixed order, builds the binding through the private constructor and throws
 * with the resource name of the first view it cannot find. Every field is final and non-null once
 * construction succeeds.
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

public final class MemberTrialPeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView expiredText;

  @NonNull
  public final TextView firstSectionDescriptionText;

  @NonNull
  public final TextView firstSectionLabelText;

  /**
   * Bound from an id whose name differs from this field's name; bind finds it by that id, not by
   * anything in the field name.
   */
  @NonNull
  public final ImageView brandIconImage;

  @NonNull
  public final TextView secondSectionDescriptionText;

  @NonNull
  public final TextView secondSectionLabelText;

  @NonNull
  public final TextView showAllPlansText;

  @NonNull
  public final TextView startTrialText;

  @NonNull
  public final TextView thirdSectionDescriptionText;

  @NonNull
  public final TextView thirdSectionLabelText;

  /**
   * A nested ConstraintLayout found by id; it is a separate view from rootContainer and rootView.
   */
  @NonNull
  public final ConstraintLayout trialLayout;

  @NonNull
  public final ImageView trialOptionsBarImage;

  /**
   * Filled by casting the root, so it is always identical to rootView rather than a child.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView unionIconImage;

  @NonNull
  public final ImageView unlockIconImage;

  private MemberTrialPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView expiredText,
      @NonNull TextView firstSectionDescriptionText, @NonNull TextView firstSectionLabelText,
      @NonNull ImageView brandIconImage, @NonNull TextView secondSectionDescriptionText,
      @NonNull TextView secondSectionLabelText, @NonNull TextView showAllPlansText,
      @NonNull TextView startTrialText, @NonNull TextView thirdSectionDescriptionText,
      @NonNull TextView thirdSectionLabelText, @NonNull ConstraintLayout trialLayout,
      @NonNull ImageView trialOptionsBarImage, @NonNull ConstraintLayout rootContainer,
      @NonNull ImageView unionIconImage, @NonNull ImageView unlockIconImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.expiredText = expiredText;
    this.firstSectionDescriptionText = firstSectionDescriptionText;
    this.firstSectionLabelText = firstSectionLabelText;
    this.brandIconImage = brandIconImage;
    this.secondSectionDescriptionText = secondSectionDescriptionText;
    this.secondSectionLabelText = secondSectionLabelText;
    this.showAllPlansText = showAllPlansText;
    this.startTrialText = startTrialText;
    this.thirdSectionDescriptionText = thirdSectionDescriptionText;
    this.thirdSectionLabelText = thirdSectionLabelText;
    this.trialLayout = trialLayout;
    this.trialOptionsBarImage = trialOptionsBarImage;
    this.rootContainer = rootContainer;
    this.unionIconImage = unionIconImage;
    this.unlockIconImage = unlockIconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberTrialPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when non-null, only supplies layout params. The next step
    // attaches it, and with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_member_trial_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The checks in bind run after any addView, so a failure leaves root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static MemberTrialPeriodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Fifteen lookups follow, each storing its id before the search so the failure message can
      // name it.
      id = R.id.background_image_view;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.expired_text_view;
      TextView expiredText = ViewBindings.findChildViewById(rootView, id);
      if (expiredText == null) {
        break missingId;
      }

      id = R.id.first_section_description_text_view;
      TextView firstSectionDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (firstSectionDescriptionText == null) {
        break missingId;
      }

      id = R.id.first_section_label_text_view;
      TextView firstSectionLabelText = ViewBindings.findChildViewById(rootView, id);
      if (firstSectionLabelText == null) {
        break missingId;
      }

      // Lookup order follows the ids, so this view is checked fifth, after both first-section
      // views and before the second-section ones.
      id = R.id.kickbase_icon_image_view;
      ImageView brandIconImage = ViewBindings.findChildViewById(rootView, id);
      if (brandIconImage == null) {
        break missingId;
      }

      id = R.id.second_section_description_text_view;
      TextView secondSectionDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondSectionDescriptionText == null) {
        break missingId;
      }

      id = R.id.second_section_label_text_view;
      TextView secondSectionLabelText = ViewBindings.findChildViewById(rootView, id);
      if (secondSectionLabelText == null) {
        break missingId;
      }

      id = R.id.show_all_plans_text_view;
      TextView showAllPlansText = ViewBindings.findChildViewById(rootView, id);
      if (showAllPlansText == null) {
        break missingId;
      }

      id = R.id.start_trial_text_view;
      TextView startTrialText = ViewBindings.findChildViewById(rootView, id);
      if (startTrialText == null) {
        break missingId;
      }

      id = R.id.third_section_description_text_view;
      TextView thirdSectionDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (thirdSectionDescriptionText == null) {
        break missingId;
      }

      id = R.id.third_section_label_text_view;
      TextView thirdSectionLabelText = ViewBindings.findChildViewById(rootView, id);
      if (thirdSectionLabelText == null) {
        break missingId;
      }

      // The declared type fixes the cast: if trial_layout names a view of another class,
      // assignment throws ClassCastException rather than breaking out.
      id = R.id.trial_layout;
      ConstraintLayout trialLayout = ViewBindings.findChildViewById(rootView, id);
      if (trialLayout == null) {
        break missingId;
      }

      id = R.id.trial_options_bar_image_view;
      ImageView trialOptionsBarImage = ViewBindings.findChildViewById(rootView, id);
      if (trialOptionsBarImage == null) {
        break missingId;
      }

      // A cast, not a lookup; a root of another class throws ClassCastException before the union
      // and unlock icons are searched.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.union_icon_image_view;
      ImageView unionIconImage = ViewBindings.findChildViewById(rootView, id);
      if (unionIconImage == null) {
        break missingId;
      }

      id = R.id.unlock_icon_image_view;
      ImageView unlockIconImage = ViewBindings.findChildViewById(rootView, id);
      if (unlockIconImage == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root goes in both as rootView and as
      // rootContainer.
      return new MemberTrialPeriodBinding((ConstraintLayout) rootView, backgroundImage, expiredText,
          firstSectionDescriptionText, firstSectionLabelText, brandIconImage,
          secondSectionDescriptionText, secondSectionLabelText, showAllPlansText, startTrialText,
          thirdSectionDescriptionText, thirdSectionLabelText, trialLayout, trialOptionsBarImage,
          rootContainer, unionIconImage, unlockIconImage);
    }
    // For example, if only unlock_icon_image_view is missing, all fourteen earlier lookups
    // succeed, id ends holding that id, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
