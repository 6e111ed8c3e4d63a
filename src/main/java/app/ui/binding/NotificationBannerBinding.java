/*
 * Binds an already inflated notification banner, a ConstraintLayout with an action-button text, a
 * close image, a description, a headline and a notifications image. bind is the only factory, so
 * the view tree must already exist. bind looks the five children up in order and throws a
 * NullPointerException naming the first absent id. On success, getRoot and the root field return
 * the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class NotificationBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButtonTextView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final ImageView notificationsImageView;

  /**
   * Filled by bind with the root view itself, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  private NotificationBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButtonTextView, @NonNull ImageView closeImageView,
      @NonNull TextView descriptionTextView, @NonNull TextView headlineTextView,
      @NonNull ImageView notificationsImageView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.actionButtonTextView = actionButtonTextView;
    this.closeImageView = closeImageView;
    this.descriptionTextView = descriptionTextView;
    this.headlineTextView = headlineTextView;
    this.notificationsImageView = notificationsImageView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBannerBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets a break carry the missing view's id out of the block to
    // the error message.
    missingId: {
      id = R.id.action_button_text_view;
      TextView actionButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonTextView == null) {
        break missingId;
      }

      id = R.id.close_image_view;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.notifications_image_view;
      ImageView notificationsImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImageView == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a missing view is reported before a root of the
      // wrong type raises ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new NotificationBannerBinding((ConstraintLayout) rootView, actionButtonTextView,
          closeImageView, descriptionTextView, headlineTextView, notificationsImageView, root);
    }
    // Example: with no headline_text_view, id still holds R.id.headline_text_view, and the message
    // ends with its resource name of the form package:id/headline_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
