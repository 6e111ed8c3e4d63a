/*
 * Gives typed access to a SwitchCompat and a back ImageView under a ConstraintLayout root. Both
 * inflate paths end in bind, which finds each view by id and throws a NullPointerException naming
 * the first absent one. This means a built instance never holds a null field.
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
 * Holds the views of activity_beta_testing_settings as BetaTestingSettingsActivity reads them.
 */
public final class ActivityBetaTestingSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned as SwitchCompat, so another view class under beta_switch throws
   * ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat betaSwitch;

  @NonNull
  public final ImageView backButton;

  private ActivityBetaTestingSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat betaSwitch, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.betaSwitch = betaSwitch;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBetaTestingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBetaTestingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_beta_testing_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBetaTestingSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beta_switch;
      SwitchCompat betaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (betaSwitch == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new ActivityBetaTestingSettingsBinding((ConstraintLayout) rootView, betaSwitch, backButton);
    }
    // Reached only by a break. If the switch is found but the back button is not, id holds
    // R.id.back_button and the message ends in id/back_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
