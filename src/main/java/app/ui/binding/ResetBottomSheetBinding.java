/*
 * Wraps the reset bottom sheet layout, binding two radio groups, four radio buttons, four text
 * views, a swipe indicator image and a KBSwipeToActionLayout to public fields. Either inflate
 * overload builds the tree and hands the root to bind, which resolves all twelve children by id in
 * a fixed order and passes them to the private constructor. Selection state is neither read nor
 * set here; the fields are plain references for the caller to wire up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.KBSwipeToActionLayout;

public final class ResetBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup drawOptionRadioGroup;

  @NonNull
  public final RadioButton drawRadioButton;

  @NonNull
  public final RadioButton leagueResetRadioButton;

  @NonNull
  public final TextView managerContinuationOptionLabelTextView;

  @NonNull
  public final RadioButton noTeamRadioButton;

  @NonNull
  public final TextView resetAdditionalInfoTextView;

  @NonNull
  public final TextView resetTitleTextView;

  @NonNull
  public final TextView resetTypeLabelTextView;

  @NonNull
  public final RadioGroup resetTypeRadioGroup;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  @NonNull
  public final KBSwipeToActionLayout swipeToResetLayout;

  @NonNull
  public final RadioButton teamResetRadioButton;

  private ResetBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup drawOptionRadioGroup, @NonNull RadioButton drawRadioButton,
      @NonNull RadioButton leagueResetRadioButton,
      @NonNull TextView managerContinuationOptionLabelTextView,
      @NonNull RadioButton noTeamRadioButton, @NonNull TextView resetAdditionalInfoTextView,
      @NonNull TextView resetTitleTextView, @NonNull TextView resetTypeLabelTextView,
      @NonNull RadioGroup resetTypeRadioGroup, @NonNull ImageView swipeIndicatorImageView,
      @NonNull KBSwipeToActionLayout swipeToResetLayout, @NonNull RadioButton teamResetRadioButton) {
    this.rootView = rootView;
    this.drawOptionRadioGroup = drawOptionRadioGroup;
    this.drawRadioButton = drawRadioButton;
    this.leagueResetRadioButton = leagueResetRadioButton;
    this.managerContinuationOptionLabelTextView = managerContinuationOptionLabelTextView;
    this.noTeamRadioButton = noTeamRadioButton;
    this.resetAdditionalInfoTextView = resetAdditionalInfoTextView;
    this.resetTitleTextView = resetTitleTextView;
    this.resetTypeLabelTextView = resetTypeLabelTextView;
    this.resetTypeRadioGroup = resetTypeRadioGroup;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
    this.swipeToResetLayout = swipeToResetLayout;
    this.teamResetRadioButton = teamResetRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates the root without parent-derived layout params, and the
    // result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.layout_reset_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id in id first, so break leaves id at the first absent view. For
    // example, if no_team_radio_button is missing, the four earlier lookups pass and id ends as
    // that button's id.
    missingId: {
      id = R.id.draw_option_radio_group;
      // The variable's type sets the generic result, so a view of another class with this id
      // throws ClassCastException instead of breaking.
      RadioGroup drawOptionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (drawOptionRadioGroup == null) {
        break missingId;
      }

      id = R.id.draw_radio_button;
      RadioButton drawRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (drawRadioButton == null) {
        break missingId;
      }

      id = R.id.league_reset_radio_button;
      RadioButton leagueResetRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (leagueResetRadioButton == null) {
        break missingId;
      }

      id = R.id.manager_continuation_option_label_text_view;
      TextView managerContinuationOptionLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (managerContinuationOptionLabelTextView == null) {
        break missingId;
      }

      id = R.id.no_team_radio_button;
      RadioButton noTeamRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (noTeamRadioButton == null) {
        break missingId;
      }

      id = R.id.reset_additional_info_text_view;
      TextView resetAdditionalInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetAdditionalInfoTextView == null) {
        break missingId;
      }

      id = R.id.reset_title_text_view;
      TextView resetTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetTitleTextView == null) {
        break missingId;
      }

      id = R.id.reset_type_label_text_view;
      TextView resetTypeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetTypeLabelTextView == null) {
        break missingId;
      }

      id = R.id.reset_type_radio_group;
      RadioGroup resetTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (resetTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.swipe_to_reset_layout;
      // The view must be a KBSwipeToActionLayout or a subclass for the inferred cast to pass.
      KBSwipeToActionLayout swipeToResetLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToResetLayout == null) {
        break missingId;
      }

      id = R.id.team_reset_radio_button;
      RadioButton teamResetRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (teamResetRadioButton == null) {
        break missingId;
      }

      // The root cast happens only here, after all twelve lookups; a root that is not a
      // ConstraintLayout passes every lookup and then fails with ClassCastException.
      return new ResetBottomSheetBinding((ConstraintLayout) rootView, drawOptionRadioGroup,
          drawRadioButton, leagueResetRadioButton, managerContinuationOptionLabelTextView,
          noTeamRadioButton, resetAdditionalInfoTextView, resetTitleTextView,
          resetTypeLabelTextView, resetTypeRadioGroup, swipeIndicatorImageView, swipeToResetLayout,
          teamResetRadioButton);
    }
    // Reached only via break; the resource name of the failing id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
