/*
 * Binds the achievement-detail screen layout to typed fields so callers skip repeated id lookups.
 * Both inflate overloads inflate the layout and hand the root to bind. bind resolves seventeen
 * child views by id in a fixed order and passes them, with the root, to the private constructor.
 * If any id is not found, bind throws a NullPointerException naming it, so a returned binding has
 * every field set. All fields are final, and the binding keeps no other state once built.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class AchievementDetailBinding implements ViewBinding {
  /**
   * Private, so outside code reaches it only through getRoot; it is the same object that was
   * passed to bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView achievementIconImageView;

  @NonNull
  public final ImageView backIconImageView;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout extraInfoLayout;

  /**
   * A layout helper that is bound and required like any other child, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final ConstraintLayout leftDetailLayout;

  @NonNull
  public final TextView leftLabelTextView;

  @NonNull
  public final TextView leftValueTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ConstraintLayout navigationBarLayout;

  @NonNull
  public final ConstraintLayout rightDetailLayout;

  @NonNull
  public final TextView rightLabelTextView;

  @NonNull
  public final TextView rightValueTextView;

  @NonNull
  public final ConstraintLayout singleDetailLayout;

  @NonNull
  public final TextView valueTextView;

  /**
   * Private, so instances come only from bind, directly or through inflate, and bind has already
   * checked that no argument is null.
   */
  private AchievementDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achievementIconImageView, @NonNull ImageView backIconImageView,
      @NonNull TextView dateTimeTextView, @NonNull TextView descriptionTextView,
      @NonNull ConstraintLayout extraInfoLayout, @NonNull Guideline guideline,
      @NonNull TextView labelTextView, @NonNull ConstraintLayout leftDetailLayout,
      @NonNull TextView leftLabelTextView, @NonNull TextView leftValueTextView,
      @NonNull TextView nameTextView, @NonNull ConstraintLayout navigationBarLayout,
      @NonNull ConstraintLayout rightDetailLayout, @NonNull TextView rightLabelTextView,
      @NonNull TextView rightValueTextView, @NonNull ConstraintLayout singleDetailLayout,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.achievementIconImageView = achievementIconImageView;
    this.backIconImageView = backIconImageView;
    this.dateTimeTextView = dateTimeTextView;
    this.descriptionTextView = descriptionTextView;
    this.extraInfoLayout = extraInfoLayout;
    this.guideline = guideline;
    this.labelTextView = labelTextView;
    this.leftDetailLayout = leftDetailLayout;
    this.leftLabelTextView = leftLabelTextView;
    this.leftValueTextView = leftValueTextView;
    this.nameTextView = nameTextView;
    this.navigationBarLayout = navigationBarLayout;
    this.rightDetailLayout = rightDetailLayout;
    this.rightLabelTextView = rightLabelTextView;
    this.rightValueTextView = rightValueTextView;
    this.singleDetailLayout = singleDetailLayout;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
   * from a container and is left detached.
   */
  @NonNull
  public static AchievementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. Passing parent
    // still lets the inflater build the root's layout parameters from it; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_achievement_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite the @Nullable annotation, or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static AchievementDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run one after another, so only the first absent view is reported. For example, if
    // name_text_view and value_text_view are both missing, the block breaks with name_text_view's
    // id and value_text_view is never searched.
    missingId: {
      id = R.id.achievement_icon_image_view;
      // The lookup searches beneath rootView, not rootView itself. The assignment casts the
      // result, so a view with this id that is not an ImageView throws ClassCastException here
      // instead of breaking out.
      ImageView achievementIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (achievementIconImageView == null) {
        break missingId;
      }

      id = R.id.back_icon_image_view;
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      id = R.id.date_time_text_view;
      TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.extra_info_layout;
      ConstraintLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.left_detail_layout;
      ConstraintLayout leftDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftDetailLayout == null) {
        break missingId;
      }

      id = R.id.left_label_text_view;
      TextView leftLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftLabelTextView == null) {
        break missingId;
      }

      id = R.id.left_value_text_view;
      TextView leftValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftValueTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.navigation_bar_layout;
      ConstraintLayout navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarLayout == null) {
        break missingId;
      }

      id = R.id.right_detail_layout;
      ConstraintLayout rightDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightDetailLayout == null) {
        break missingId;
      }

      id = R.id.right_label_text_view;
      TextView rightLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightLabelTextView == null) {
        break missingId;
      }

      id = R.id.right_value_text_view;
      TextView rightValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightValueTextView == null) {
        break missingId;
      }

      id = R.id.single_detail_layout;
      ConstraintLayout singleDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleDetailLayout == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // root of the wrong type, which would throw ClassCastException here.
      return new AchievementDetailBinding((ConstraintLayout) rootView, achievementIconImageView,
          backIconImageView, dateTimeTextView, descriptionTextView, extraInfoLayout, guideline,
          labelTextView, leftDetailLayout, leftLabelTextView, leftValueTextView, nameTextView,
          navigationBarLayout, rightDetailLayout, rightLabelTextView, rightValueTextView,
          singleDetailLayout, valueTextView);
    }
    // Turns the numeric id into its full resource name, so the message names the view instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it; it means the layout lacks a view this
    // binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
