/*
 * Builds the binding for the push settings screen, either by inflating activity_push_settings or
 * by wrapping an existing root, and exposes the back button and the push switch as final fields.
 * The lookups run in field order, and the first id that fails ends the bind with an exception
 * instead of a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_push_settings as PushSettingsActivity reads them.
 */
public final class PushSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SwitchCompat pushSwitch;

  private PushSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull SwitchCompat pushSwitch) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pushSwitch = pushSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.push_switch;
      SwitchCompat pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }

      // Both children were found at this point, but the root is still cast to ConstraintLayout, so
      // binding a root of another type fails here with ClassCastException.
      return new PushSettingsBinding((ConstraintLayout) rootView, backButton, pushSwitch);
    }
    // getResourceName turns the numeric id into its resource name, so the message reads "Missing
    // required view with ID: " followed by that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
