/*
 * Holds typed references to the four child views of one admin-settings manager list row, so
 * callers skip repeated id lookups. inflate builds the row from its layout resource and passes the
 * new root to bind. bind looks up each child by id in a fixed order, and it either builds the
 * binding or throws naming the first id that is absent. The object keeps no other state, and its
 * fields never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdminSettingsManagerItemBinding implements ViewBinding {
  /**
   * Root of the row; getRoot hands out this same object, which bind cast from its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final ImageView lockStatusImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageButton optionsButton;

  private AdminSettingsManagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView icon, @NonNull ImageView lockStatusImage,
      @NonNull TextView nameText, @NonNull ImageButton optionsButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.lockStatusImage = lockStatusImage;
    this.nameText = nameText;
    this.optionsButton = optionsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminSettingsManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the row root itself rather than
    // parent, so bind receives the view that owns the ids; attaching happens just below instead.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_admin_settings_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminSettingsManagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_image_view;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lock_status_image_view;
      ImageView lockStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (lockStatusImage == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.options_button;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      return new AdminSettingsManagerItemBinding((ConstraintLayout) rootView, icon, lockStatusImage,
          nameText, optionsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
