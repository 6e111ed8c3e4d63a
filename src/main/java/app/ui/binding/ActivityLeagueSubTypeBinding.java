/*
 * Inflates or wraps the activity_league_sub_type layout and exposes a back image and two text
 * views under a ConstraintLayout root. Instances come only from bind, reached directly or through
 * inflate. bind checks each id in order and throws at the first one missing, so fields are never
 * null.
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
 * Holds the views of activity_league_sub_type as LeagueSubTypeActivity reads them.
 */
public final class ActivityLeagueSubTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView selectCompetitionBtn;

  @NonNull
  public final TextView createLeagueBtn;

  private ActivityLeagueSubTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn, @NonNull TextView selectCompetitionBtn, @NonNull TextView createLeagueBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.selectCompetitionBtn = selectCompetitionBtn;
    this.createLeagueBtn = createLeagueBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueSubTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueSubTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done unattached. addView below attaches when asked, which needs a non-null
    // parent or a NullPointerException follows.
    View root = inflater.inflate(R.layout.activity_league_sub_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueSubTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so the code after this block always knows which lookup
    // failed.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.select_competition_btn;
      TextView selectCompetitionBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectCompetitionBtn == null) {
        break missingId;
      }

      id = R.id.create_league_btn;
      TextView createLeagueBtn = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueBtn == null) {
        break missingId;
      }

      // The lookups ran back_btn, then select_competition_btn, then create_league_btn. The
      // earliest missing one is the only one reported. The cast needs a ConstraintLayout root.
      return new ActivityLeagueSubTypeBinding((ConstraintLayout) rootView, backBtn, selectCompetitionBtn, createLeagueBtn);
    }
    // The exception message carries the full resource name, for instance one ending in
    // id/create_league_btn when that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
