/*
 * Holds typed references to the root ConstraintLayout of a bottom-sheet layout and to ten views
 * found under it, so callers can use them without their own findViewById calls. inflate builds the
 * view tree from the layout resource and hands the root to bind. bind looks up each id in a fixed
 * order and stops with an error naming the first id it cannot find. All fields are final and set
 * once by the private constructor, so a binding always refers to a single view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BottomSheetUnlockPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout actionButtonLayout;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView descriptionText;

  /**
   * This is the same object as rootView_, exposed under the layout's own id. bind fills it by
   * casting the root, not by searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleImageView managerImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subDescriptionText;

  @NonNull
  public final ImageView swipeIndicator;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView warningText;

  /**
   * Only bind calls this constructor, so every instance has passed all ten lookups and holds no
   * null field.
   */
  private BottomSheetUnlockPointsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout actionButtonLayout, @NonNull ImageView actionIcon,
      @NonNull TextView buttonText, @NonNull TextView descriptionText,
      @NonNull ConstraintLayout container, @NonNull CircleImageView managerImage,
      @NonNull TextView nameText, @NonNull TextView subDescriptionText,
      @NonNull ImageView swipeIndicator, @NonNull LinearLayout titleLayout,
      @NonNull TextView warningText) {
    this.rootView_ = rootView_;
    this.actionButtonLayout = actionButtonLayout;
    this.actionIcon = actionIcon;
    this.buttonText = buttonText;
    this.descriptionText = descriptionText;
    this.container = container;
    this.managerImage = managerImage;
    this.nameText = nameText;
    this.subDescriptionText = subDescriptionText;
    this.swipeIndicator = swipeIndicator;
    this.titleLayout = titleLayout;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static BottomSheetUnlockPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetUnlockPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // instead of the inflated root, and bind needs the root. Attaching is done by addView below
    // instead.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_admin_settings_unlock_points, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetUnlockPointsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    // Each step assigns id before searching, so after a break id holds exactly the id that failed.
    // For example, if action_icon_image_view is absent, action_button_layout is found first, the
    // second check breaks, and the message names action_icon_image_view.
    missingId: {
      id = R.id.action_button_layout;
      ConstraintLayout actionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = R.id.action_icon_image_view;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.button_text_view;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the remaining ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.manager_image_view;
      CircleImageView managerImage = ViewBindings.findChildViewById(rootView, id);
      if (managerImage == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.sub_description_text_view;
      TextView subDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subDescriptionText == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicator == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.warning_text_view;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new BottomSheetUnlockPointsBinding((ConstraintLayout) rootView, actionButtonLayout,
          actionIcon, buttonText, descriptionText, container, managerImage, nameText,
          subDescriptionText, swipeIndicator, titleLayout, warningText);
    }
    // getResourceName returns the full package:type/entry name, so the message shows which layout
    // id was absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
