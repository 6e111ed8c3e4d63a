/*
 * Gives typed access to the back button and three TextView buttons of the
 * activity_points_distribution_info layout. The inflate overloads create the view tree and feed
 * its root to bind. bind checks the four ids in order and returns a holder only when all of them
 * resolve. Callers that already have the inflated tree can skip inflate and call bind themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_points_distribution_info as PointsDistributionInfoActivity reads them.
 */
public final class ActivityPointsDistributionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Each of the three TextView buttons is kept in its own field and maps to the layout id with the
   * same name in snake case.
   */
  @NonNull
  public final TextView pointsDistributionActivityGeneralButton;

  @NonNull
  public final TextView pointsDistributionActivityPointsTableButton;

  @NonNull
  public final TextView pointsDistributionActivitySpecialCasesButton;

  private ActivityPointsDistributionInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView pointsDistributionActivityGeneralButton, @NonNull TextView pointsDistributionActivityPointsTableButton, @NonNull TextView pointsDistributionActivitySpecialCasesButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pointsDistributionActivityGeneralButton = pointsDistributionActivityGeneralButton;
    this.pointsDistributionActivityPointsTableButton = pointsDistributionActivityPointsTableButton;
    this.pointsDistributionActivitySpecialCasesButton = pointsDistributionActivitySpecialCasesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind received, which is the view to place on screen.
    return rootView;
  }

  @NonNull
  public static ActivityPointsDistributionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsDistributionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; if attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_points_distribution_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsDistributionInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break jumps past the return with id still set to the id
    // that returned null.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.points_distribution_activity_general_button;
      TextView pointsDistributionActivityGeneralButton = ViewBindings.findChildViewById(rootView, id);
      if (pointsDistributionActivityGeneralButton == null) {
        break missingId;
      }

      id = R.id.points_distribution_activity_points_table_button;
      TextView pointsDistributionActivityPointsTableButton = ViewBindings.findChildViewById(rootView, id);
      if (pointsDistributionActivityPointsTableButton == null) {
        break missingId;
      }

      id = R.id.points_distribution_activity_special_cases_button;
      TextView pointsDistributionActivitySpecialCasesButton = ViewBindings.findChildViewById(rootView, id);
      if (pointsDistributionActivitySpecialCasesButton == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view, so every field of the new instance is
      // non-null.
      return new ActivityPointsDistributionInfoBinding((ConstraintLayout) rootView, backButton, pointsDistributionActivityGeneralButton, pointsDistributionActivityPointsTableButton, pointsDistributionActivitySpecialCasesButton);
    }
    // Example: if points_distribution_activity_points_table_button is absent, the first two
    // lookups succeed, the third breaks and its resource name is reported. The special cases
    // button is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
