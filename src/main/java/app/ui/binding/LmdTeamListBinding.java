/*
 * Binds the back button, refresh button and team list of a team list screen to final fields.
 * inflate builds the layout and passes its root to bind, which looks the three views up in that
 * order and either returns a full binding or throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_lmd_team_list as LMDTeamPlayersActivity reads them.
 */
public final class LmdTeamListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView refreshButton;

  /**
   * A plain ListView; a subclass under team_list also passes the lookup.
   */
  @NonNull
  public final ListView teamList;

  private LmdTeamListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ImageView refreshButton, @NonNull ListView teamList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.refreshButton = refreshButton;
    this.teamList = teamList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmdTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmdTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lmd_team_list, parent, false);
    // The root is added here rather than by inflate, because inflate with attach true returns
    // parent instead of the root that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmdTeamListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.team_list;
      ListView teamList = ViewBindings.findChildViewById(rootView, id);
      if (teamList == null) {
        break missingId;
      }

      return new LmdTeamListBinding((ConstraintLayout) rootView, backButton, refreshButton, teamList);
    }
    // If refresh_button is absent, id still holds its value from the second step, so the message
    // names refresh_button even though team_list was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
