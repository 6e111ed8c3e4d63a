/*
 * Wraps the league type screen, exposing a title, a back icon and seven text controls for
 * overview, help, info, search and creation as typed fields. inflate builds the layout and hands
 * its root to bind, which can also be called on an existing root. bind resolves the nine IDs in
 * order. Either every view is found and the binding is built, or the first missing ID ends the
 * search with an exception.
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
 * Holds the views of activity_league_type as LeagueTypeActivity reads them.
 */
public final class LeagueTypeBinding implements ViewBinding {
  /**
   * Not public; callers reach the root through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Looked up through R.id.back_button, the same ID the league table and paywall bindings use for
   * their back icons.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView overviewButton;

  @NonNull
  public final TextView leagueHelpButton;

  @NonNull
  public final TextView challengeHelpButton;

  @NonNull
  public final TextView leagueInfoButton;

  @NonNull
  public final TextView challengeInfoButton;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView createLeagueButton;

  /**
   * Only bind calls this, once each argument has been found and checked for null.
   */
  private LeagueTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ImageView backButton, @NonNull TextView overviewButton, @NonNull TextView leagueHelpButton, @NonNull TextView challengeHelpButton, @NonNull TextView leagueInfoButton, @NonNull TextView challengeInfoButton, @NonNull TextView searchButton, @NonNull TextView createLeagueButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.backButton = backButton;
    this.overviewButton = overviewButton;
    this.leagueHelpButton = leagueHelpButton;
    this.challengeHelpButton = challengeHelpButton;
    this.leagueInfoButton = leagueInfoButton;
    this.challengeInfoButton = challengeInfoButton;
    this.searchButton = searchButton;
    this.createLeagueButton = createLeagueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build matching layout params; adding happens in the
    // next step, so bind gets this layout's own root.
    View root = inflater.inflate(R.layout.activity_league_type, parent, false);
    // attachToParent true with a null parent fails at addView, so callers pass a parent whenever
    // they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueTypeBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break leaves it naming the view that could not be
    // found.
    int id;
    missingId: {
      // Order matters only for the error message: title first, then back, overview, the two help
      // and two info controls, search and create.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.overview_button;
      TextView overviewButton = ViewBindings.findChildViewById(rootView, id);
      if (overviewButton == null) {
        break missingId;
      }

      id = R.id.league_help_button;
      TextView leagueHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (leagueHelpButton == null) {
        break missingId;
      }

      id = R.id.challenge_help_button;
      TextView challengeHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (challengeHelpButton == null) {
        break missingId;
      }

      id = R.id.league_info_button;
      TextView leagueInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (leagueInfoButton == null) {
        break missingId;
      }

      id = R.id.challenge_info_button;
      TextView challengeInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (challengeInfoButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      // Like the other buttons here, the search control is a TextView; the view with this ID must
      // be a TextView or a subclass, or the assignment throws a ClassCastException.
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.create_league_button;
      TextView createLeagueButton = ViewBindings.findChildViewById(rootView, id);
      if (createLeagueButton == null) {
        break missingId;
      }

      // Reached only if all nine lookups succeed; the layout's top view must be a ConstraintLayout
      // for the cast.
      return new LeagueTypeBinding((ConstraintLayout) rootView, titleText, backButton, overviewButton, leagueHelpButton, challengeHelpButton, leagueInfoButton, challengeInfoButton, searchButton, createLeagueButton);
    }
    // Common exit for every break above. getResourceName converts the int ID to a readable
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
