/*
 * Gives typed access to a display settings screen: a navigation bar with a back icon and a title,
 * and a radio group with dark, light and system mode buttons. The one-argument inflate forwards to
 * the three-argument form with no parent, which inflates the screen layout and calls bind. bind
 * looks up seven children in a fixed order and either returns a fully populated binding or throws,
 * naming the first one that is absent. Which radio button is checked is not tracked here; the
 * RadioGroup itself holds that state.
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

public final class DisplaySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIconImage;

  @NonNull
  public final RadioButton darkModeRadioButton;

  @NonNull
  public final RadioButton lightModeRadioButton;

  @NonNull
  public final ConstraintLayout navigationBarLayout;

  @NonNull
  public final RadioGroup settingsRadioGroup;

  @NonNull
  public final RadioButton systemSettingsRadioButton;

  @NonNull
  public final TextView titleText;

  private DisplaySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIconImage, @NonNull RadioButton darkModeRadioButton,
      @NonNull RadioButton lightModeRadioButton, @NonNull ConstraintLayout navigationBarLayout,
      @NonNull RadioGroup settingsRadioGroup, @NonNull RadioButton systemSettingsRadioButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIconImage = backIconImage;
    this.darkModeRadioButton = darkModeRadioButton;
    this.lightModeRadioButton = lightModeRadioButton;
    this.navigationBarLayout = navigationBarLayout;
    this.settingsRadioGroup = settingsRadioGroup;
    this.systemSettingsRadioButton = systemSettingsRadioButton;
    this.titleText = titleText;
  }

  @NonNull
  public static DisplaySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Seven lookups follow in order. For example, with the back icon and dark button present but
      // the light button absent, id is R.id.light_mode_radio_button when the block is left, and
      // the later views are never searched.
      id = R.id.back_icon_image_view;
      ImageView backIconImage = ViewBindings.findChildViewById(rootView, id);
      if (backIconImage == null) {
        break missingId;
      }

      id = R.id.dark_mode_radio_button;
      RadioButton darkModeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (darkModeRadioButton == null) {
        break missingId;
      }

      id = R.id.light_mode_radio_button;
      RadioButton lightModeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (lightModeRadioButton == null) {
        break missingId;
      }

      id = R.id.navigation_bar_layout;
      ConstraintLayout navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarLayout == null) {
        break missingId;
      }

      id = R.id.settings_radio_group;
      RadioGroup settingsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsRadioGroup == null) {
        break missingId;
      }

      id = R.id.system_settings_radio_button;
      RadioButton systemSettingsRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingsRadioButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException only once every child has been found.
      return new DisplaySettingsBinding((ConstraintLayout) rootView, backIconImage,
          darkModeRadioButton, lightModeRadioButton, navigationBarLayout, settingsRadioGroup,
          systemSettingsRadioButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DisplaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the inflated root is returned unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off makes the call return the screen's own root, which bind
    // requires; attaching happens afterwards through addView when requested.
    View root = inflater.inflate(R.layout.activity_display_settings, parent, false);
    // The one-argument overload never reaches addView, but a direct caller passing true must also
    // pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
