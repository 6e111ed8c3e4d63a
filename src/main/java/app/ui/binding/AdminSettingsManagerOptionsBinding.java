/*
 * Wraps the layout_bottom_sheet_admin_settings_manager_options view tree in one object holding
 * typed references to its ConstraintLayout root and eleven required descendants. Both inflate
 * overloads inflate the layout and end in bind, and callers that already have the view can call
 * bind directly. bind looks each view up by ID in a fixed order and constructs the instance only
 * when all are found. The first absent view produces a NullPointerException naming its ID. All
 * fields are final and set once, so a binding stays tied to the tree it was built from.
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

public final class AdminSettingsManagerOptionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and to rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never searched for by ID: bind casts the root itself into this field, so it is the very
   * instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView lockIconImageView;

  @NonNull
  public final CircleImageView managerImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView removeIconImageView;

  @NonNull
  public final ConstraintLayout removeManagerLayout;

  @NonNull
  public final TextView removeTextView;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ConstraintLayout unlockMatchdayPointsLayout;

  @NonNull
  public final ImageView unlockNextIconImageView;

  @NonNull
  public final TextView unlockPointsTextView;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private AdminSettingsManagerOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView lockIconImageView,
      @NonNull CircleImageView managerImageView, @NonNull TextView nameTextView,
      @NonNull ImageView removeIconImageView, @NonNull ConstraintLayout removeManagerLayout,
      @NonNull TextView removeTextView, @NonNull ImageView swipeIndicatorImageView,
      @NonNull LinearLayout titleLayout, @NonNull ConstraintLayout unlockMatchdayPointsLayout,
      @NonNull ImageView unlockNextIconImageView, @NonNull TextView unlockPointsTextView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.lockIconImageView = lockIconImageView;
    this.managerImageView = managerImageView;
    this.nameTextView = nameTextView;
    this.removeIconImageView = removeIconImageView;
    this.removeManagerLayout = removeManagerLayout;
    this.removeTextView = removeTextView;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
    this.titleLayout = titleLayout;
    this.unlockMatchdayPointsLayout = unlockMatchdayPointsLayout;
    this.unlockNextIconImageView = unlockNextIconImageView;
    this.unlockPointsTextView = unlockPointsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the view
   * stays detached until the caller adds it.
   */
  @NonNull
  public static AdminSettingsManagerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminSettingsManagerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build LayoutParams from it yet
    // return the layout's own root instead of the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_admin_settings_manager_options, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminSettingsManagerOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its ID.
    int id;
    // This labeled block ends only by return on success or by break on a null lookup, so the lines
    // after it run only on failure, with id still holding the absent view's ID.
    missingId: {
      // The root view must be a ConstraintLayout, otherwise this cast throws ClassCastException
      // before any child is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // Lookup order decides the reported ID: if lock_icon_image_view and name_text_view are both
      // absent, the message names lock_icon_image_view because its check runs first.
      id = R.id.lock_icon_image_view;
      ImageView lockIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockIconImageView == null) {
        break missingId;
      }

      id = R.id.manager_image_view;
      CircleImageView managerImageView = ViewBindings.findChildViewById(rootView, id);
      if (managerImageView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.remove_icon_image_view;
      ImageView removeIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (removeIconImageView == null) {
        break missingId;
      }

      id = R.id.remove_manager_layout;
      ConstraintLayout removeManagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeManagerLayout == null) {
        break missingId;
      }

      id = R.id.remove_text_view;
      TextView removeTextView = ViewBindings.findChildViewById(rootView, id);
      if (removeTextView == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.unlock_matchday_points_layout;
      ConstraintLayout unlockMatchdayPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockMatchdayPointsLayout == null) {
        break missingId;
      }

      id = R.id.unlock_next_icon_image_view;
      ImageView unlockNextIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (unlockNextIconImageView == null) {
        break missingId;
      }

      id = R.id.unlock_points_text_view;
      TextView unlockPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (unlockPointsTextView == null) {
        break missingId;
      }

      return new AdminSettingsManagerOptionsBinding((ConstraintLayout) rootView, rootLayout,
          lockIconImageView, managerImageView, nameTextView, removeIconImageView,
          removeManagerLayout, removeTextView, swipeIndicatorImageView, titleLayout,
          unlockMatchdayPointsLayout, unlockNextIconImageView, unlockPointsTextView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry form, so the message
    // ends with something like id/remove_text_view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
