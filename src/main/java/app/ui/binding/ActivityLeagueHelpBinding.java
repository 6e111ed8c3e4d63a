/*
 * Inflates or wraps the activity_league_help layout and exposes its root plus a back image and two
 * text views. Every path to an instance runs through bind, which checks each required id in turn.
 * bind either returns a binding with all fields set or throws naming the first view it could not
 * find.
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
 * Holds the views of activity_league_help as LeagueHelpActivity reads them.
 */
public final class ActivityLeagueHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView chooseCompetitionButton;

  @NonNull
  public final TextView createLeagueButton;

  private ActivityLeagueHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView chooseCompetitionButton, @NonNull TextView createLeagueButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.chooseCompetitionButton = chooseCompetitionButton;
    this.createLeagueButton = createLeagueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, which gets false. A true flag
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_league_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueHelpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. Any failed lookup breaks out with id still set to
    // that view's id. The code after the block then reports it.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.choose_competition_button;
      TextView chooseCompetitionButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseCompetitionButton == null) {
        break missingId;
      }

      id = R.id.create_league_button;
      TextView createLeagueButton = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueButton == null) {
        break missingId;
      }

      // Lookups run in field order, back_button first, so if several ids are absent only
      // back_button or the earliest missing one is reported. The root must be a ConstraintLayout
      // or the cast fails.
      return new ActivityLeagueHelpBinding((ConstraintLayout) rootView, backButton, chooseCompetitionButton, createLeagueButton);
    }
    // A missing view ends in NullPointerException carrying the resource name, for example a name
    // ending in id/create_league_button. It never ends in a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
