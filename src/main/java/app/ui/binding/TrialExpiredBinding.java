/*
 * Binds the three views of the trial-expired screen and exposes them as final fields. inflate
 * builds the layout and calls bind. bind stops at the first absent view and throws with its
 * resource name; otherwise it builds the object with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_trial_expired as TrialExpiredActivity reads them.
 */
public final class TrialExpiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Kept as plain View, so this id may sit on any widget type. The other two fields must be a
   * TextView or a subclass of it, such as Button.
   */
  @NonNull
  public final View continueWithFreePlan;

  @NonNull
  public final TextView chooseYourPlanButton;

  private TrialExpiredBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull View continueWithFreePlan, @NonNull TextView chooseYourPlanButton) {
    this.rootView = rootView;
    this.title = title;
    this.continueWithFreePlan = continueWithFreePlan;
    this.chooseYourPlanButton = chooseYourPlanButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trial_expired, parent, false);
    // A true flag requires a non-null parent. The inflater was told not to attach, so root stays
    // the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialExpiredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // WebViewBinding also looks up R.id.title. Ids are searched only under the given root, so
      // sharing the name across layouts does not mix them.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.continue_with_free_plan;
      View continueWithFreePlan = ViewBindings.findChildViewById(rootView, id);
      if (continueWithFreePlan == null) {
        break missingId;
      }

      id = R.id.choose_your_plan_button;
      TextView chooseYourPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseYourPlanButton == null) {
        break missingId;
      }

      return new TrialExpiredBinding((ConstraintLayout) rootView, title, continueWithFreePlan, chooseYourPlanButton);
    }
    // Example: if only choose_your_plan_button is missing, id still holds that value from its
    // assignment and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
