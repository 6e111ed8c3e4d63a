/*
 * Gives typed access to the notifications system settings screen, whose fields cover a header, a
 * description, several ImageView and TextView pairs and a button. Both inflate overloads load
 * activity_notifications_system_settings and feed the root to bind. bind fetches each required
 * child by id in the order the fields are declared. It then either builds the object through the
 * private constructor or throws, naming the first id that is missing. The root layout stays
 * private behind getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class NotificationsSystemSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView allowNotificationsImageView;

  @NonNull
  public final TextView allowNotificationsTextView;

  @NonNull
  public final ImageView backIconImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView headerTitleTextView;

  /**
   * Bound from an id whose name differs from this field's name; the same holds for appTextView
   * below.
   */
  @NonNull
  public final ImageView appImageView;

  @NonNull
  public final TextView appTextView;

  @NonNull
  public final ConstraintLayout navigationBarLayout;

  @NonNull
  public final ImageView notificationsImageView;

  @NonNull
  public final TextView notificationsTextView;

  @NonNull
  public final Button openSystemSettingsButton;

  @NonNull
  public final ImageView settingsImageView;

  @NonNull
  public final TextView settingsTextView;

  /**
   * Only bind calls this, passing arguments by position. Several neighbouring parameters share a
   * type, so any reordering here must be matched in bind, or views will be swapped without a
   * compile error.
   */
  private NotificationsSystemSettingsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView allowNotificationsImageView,
      @NonNull TextView allowNotificationsTextView, @NonNull ImageView backIconImageView,
      @NonNull TextView descriptionTextView, @NonNull TextView headerTitleTextView,
      @NonNull ImageView appImageView, @NonNull TextView appTextView,
      @NonNull ConstraintLayout navigationBarLayout, @NonNull ImageView notificationsImageView,
      @NonNull TextView notificationsTextView, @NonNull Button openSystemSettingsButton,
      @NonNull ImageView settingsImageView, @NonNull TextView settingsTextView) {
    this.rootLayout = rootLayout;
    this.allowNotificationsImageView = allowNotificationsImageView;
    this.allowNotificationsTextView = allowNotificationsTextView;
    this.backIconImageView = backIconImageView;
    this.descriptionTextView = descriptionTextView;
    this.headerTitleTextView = headerTitleTextView;
    this.appImageView = appImageView;
    this.appTextView = appTextView;
    this.navigationBarLayout = navigationBarLayout;
    this.notificationsImageView = notificationsImageView;
    this.notificationsTextView = notificationsTextView;
    this.openSystemSettingsButton = openSystemSettingsButton;
    this.settingsImageView = settingsImageView;
    this.settingsTextView = settingsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the new root is
   * detached and has no parent-derived layout params.
   */
  @NonNull
  public static NotificationsSystemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsSystemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with a null parent the inflater has nothing to derive
    // layout params from.
    View root = inflater.inflate(R.layout.activity_notifications_system_settings, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsSystemSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The label lets any failed check jump straight to the error code below with id still set. For
    // example, a missing notifications_text_view leaves id at that value after nine earlier
    // lookups have passed.
    missingId: {
      id = R.id.allow_notifications_image_view;
      ImageView allowNotificationsImageView = ViewBindings.findChildViewById(rootView, id);
      if (allowNotificationsImageView == null) {
        break missingId;
      }

      id = R.id.allow_notifications_text_view;
      TextView allowNotificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (allowNotificationsTextView == null) {
        break missingId;
      }

      id = R.id.back_icon_image_view;
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.header_title_text_view;
      TextView headerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      id = R.id.kickbase_image_view;
      ImageView appImageView = ViewBindings.findChildViewById(rootView, id);
      if (appImageView == null) {
        break missingId;
      }

      id = R.id.kickbase_text_view;
      TextView appTextView = ViewBindings.findChildViewById(rootView, id);
      if (appTextView == null) {
        break missingId;
      }

      id = R.id.navigation_bar_layout;
      ConstraintLayout navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarLayout == null) {
        break missingId;
      }

      id = R.id.notifications_image_view;
      ImageView notificationsImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImageView == null) {
        break missingId;
      }

      id = R.id.notifications_text_view;
      TextView notificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTextView == null) {
        break missingId;
      }

      id = R.id.open_system_settings_button;
      Button openSystemSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openSystemSettingsButton == null) {
        break missingId;
      }

      id = R.id.settings_image_view;
      ImageView settingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageView == null) {
        break missingId;
      }

      id = R.id.settings_text_view;
      TextView settingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextView == null) {
        break missingId;
      }

      // All thirteen children were found. The unchecked cast requires rootView to be a
      // ConstraintLayout, or ClassCastException follows.
      return new NotificationsSystemSettingsBinding((ConstraintLayout) rootView,
          allowNotificationsImageView, allowNotificationsTextView, backIconImageView,
          descriptionTextView, headerTitleTextView, appImageView, appTextView,
          navigationBarLayout, notificationsImageView, notificationsTextView,
          openSystemSettingsButton, settingsImageView, settingsTextView);
    }
    // Resolves the saved id to its full resource name for the message. If the id is not known to
    // rootView's resources, Resources.NotFoundException is thrown instead of the intended error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
