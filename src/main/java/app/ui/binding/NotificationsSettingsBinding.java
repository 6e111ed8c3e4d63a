/*
 * Binds a ConstraintLayout-rooted settings screen with a navigation bar, title, label, description
 * and a SwitchCompat. Both inflate overloads end in bind, which resolves six required children by
 * ID in declaration order. The first missing child aborts with a NullPointerException naming its
 * resource; otherwise every field holds a view that was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class NotificationsSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIconImageView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final ConstraintLayout navigationBarLayout;

  @NonNull
  public final SwitchCompat notificationsSettingsSwitchCompat;

  @NonNull
  public final TextView titleTextView;

  private NotificationsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIconImageView, @NonNull TextView descriptionTextView,
      @NonNull TextView labelTextView, @NonNull ConstraintLayout navigationBarLayout,
      @NonNull SwitchCompat notificationsSettingsSwitchCompat, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backIconImageView = backIconImageView;
    this.descriptionTextView = descriptionTextView;
    this.labelTextView = labelTextView;
    this.navigationBarLayout = navigationBarLayout;
    this.notificationsSettingsSwitchCompat = notificationsSettingsSwitchCompat;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the inflated root gets no parent layout params and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then attaches through addView so bind runs on the same root either
    // way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notifications_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that lookup's ID, so the throw below
    // reports the first missing view.
    missingId: {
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

      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.navigation_bar_layout;
      ConstraintLayout navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarLayout == null) {
        break missingId;
      }

      id = R.id.notifications_settings_switch_compat;
      // The target type comes from the assignment, so a view with this ID that is not a
      // SwitchCompat fails with ClassCastException instead of the missing-view error.
      SwitchCompat notificationsSettingsSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettingsSwitchCompat == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so binding a view of another type fails at this
      // point.
      return new NotificationsSettingsBinding((ConstraintLayout) rootView, backIconImageView,
          descriptionTextView, labelTextView, navigationBarLayout, notificationsSettingsSwitchCompat,
          titleTextView);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
