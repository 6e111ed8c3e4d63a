/*
 * Inflates or wraps the activity_league_show_balance layout and exposes two text views from under
 * its ConstraintLayout root. Both inflate overloads hand the new tree to bind. bind either returns
 * a fully set binding or throws naming the absent view.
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
 * Holds the views of activity_league_show_balance as LeagueShowBalanceActivity reads them.
 */
public final class ActivityLeagueShowBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTeamDrawModelTeamValue;

  @NonNull
  public final TextView tvBudget;

  private ActivityLeagueShowBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTeamDrawModelTeamValue, @NonNull TextView tvBudget) {
    this.rootView = rootView;
    this.tvTeamDrawModelTeamValue = tvTeamDrawModelTeamValue;
    this.tvBudget = tvBudget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueShowBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueShowBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true. A null parent in
    // that case makes addView throw.
    View root = inflater.inflate(R.layout.activity_league_show_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueShowBalanceBinding bind(@NonNull View rootView) {
    int id;
    // Only two ids are checked. If tv_team_draw_model_team_value is absent, tv_budget is never
    // looked up, and the error names the first.
    missingId: {
      id = R.id.tv_team_draw_model_team_value;
      TextView tvTeamDrawModelTeamValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamDrawModelTeamValue == null) {
        break missingId;
      }

      id = R.id.tv_budget;
      TextView tvBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvBudget == null) {
        break missingId;
      }

      // Both views were found at this point. A root that is not a ConstraintLayout fails this cast
      // with ClassCastException.
      return new ActivityLeagueShowBalanceBinding((ConstraintLayout) rootView, tvTeamDrawModelTeamValue, tvBudget);
    }
    // The id left in id after the break becomes a package:id/entry name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
