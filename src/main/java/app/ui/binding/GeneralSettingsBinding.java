/*
 * Binds the general settings layout, whose root is a ConstraintLayout, to five typed child fields.
 * Both inflate overloads end in bind, which finds each child by id in a fixed order and throws an
 * exception naming the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class GeneralSettingsBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView backIconImageView;

  @NonNull public final ConstraintLayout navigationBarLayout;

  @NonNull public final LinearLayout notificationLayout;

  @NonNull public final RecyclerView settingsList;

  @NonNull public final TextView titleTextView;

  private GeneralSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIconImageView,
      @NonNull ConstraintLayout navigationBarLayout, @NonNull LinearLayout notificationLayout,
      @NonNull RecyclerView settingsList, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backIconImageView = backIconImageView;
    this.navigationBarLayout = navigationBarLayout;
    this.notificationLayout = notificationLayout;
    this.settingsList = settingsList;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, so the inflated root gets no layout params from a parent
    // and whoever adds it to a container decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout's own root, which bind
    // casts; attaching, when requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_general_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing one in id for the message below.
    missingId: {
      id = R.id.back_icon_image_view;
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      id = R.id.navigation_bar_layout;
      ConstraintLayout navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarLayout == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.settings_list;
      RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only here, once every child is found; a root of another type then fails
      // with ClassCastException.
      return new GeneralSettingsBinding((ConstraintLayout) rootView, backIconImageView,
          navigationBarLayout, notificationLayout, settingsList, titleTextView);
    }
    // The qualified resource name, such as one ending in :id/settings_list, identifies which child
    // the layout lacks; only the first missing child is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
