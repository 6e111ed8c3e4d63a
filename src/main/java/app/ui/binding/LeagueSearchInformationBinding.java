/*
 * Wraps the search-result information panel and exposes its nine child views as typed, non-null
 * fields. inflate creates the panel from its layout and forwards the root to bind; an already
 * inflated panel can go to bind directly. bind checks the nine IDs in a fixed order. It either
 * constructs the binding or throws, naming the first ID that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_league_search_information: the information panel of a league found by search.
 */
public final class LeagueSearchInformationBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts the root to LinearLayout, so the panel
   * layout must have one at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewLeagueTitle;

  @NonNull
  public final TextView textviewLeagueSubtitle;

  @NonNull
  public final TextView betaIndicatorTextView;

  @NonNull
  public final TextView betaInfoDescriptionTextView;

  @NonNull
  public final TextView betaInfoDescriptionPointsTextView;

  @NonNull
  public final TextView textviewBudget;

  @NonNull
  public final ImageView imageviewLogo;

  @NonNull
  public final TextView textviewCreationDate;

  @NonNull
  public final TextView buttonJoinLeague;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private LeagueSearchInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewLeagueTitle, @NonNull TextView textviewLeagueSubtitle, @NonNull TextView betaIndicatorTextView, @NonNull TextView betaInfoDescriptionTextView, @NonNull TextView betaInfoDescriptionPointsTextView, @NonNull TextView textviewBudget, @NonNull ImageView imageviewLogo, @NonNull TextView textviewCreationDate, @NonNull TextView buttonJoinLeague) {
    this.rootView = rootView;
    this.textviewLeagueTitle = textviewLeagueTitle;
    this.textviewLeagueSubtitle = textviewLeagueSubtitle;
    this.betaIndicatorTextView = betaIndicatorTextView;
    this.betaInfoDescriptionTextView = betaInfoDescriptionTextView;
    this.betaInfoDescriptionPointsTextView = betaInfoDescriptionPointsTextView;
    this.textviewBudget = textviewBudget;
    this.imageviewLogo = imageviewLogo;
    this.textviewCreationDate = textviewCreationDate;
    this.buttonJoinLeague = buttonJoinLeague;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueSearchInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueSearchInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. Attaching is done by the check below,
    // so bind always gets the panel root itself and not the parent.
    View root = inflater.inflate(R.layout.layout_league_search_information, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueSearchInformationBinding bind(@NonNull View rootView) {
    // id tracks the ID currently being looked up. When a break leaves the labelled block, it still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.textview_league_title;
      TextView textviewLeagueTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewLeagueTitle == null) {
        break missingId;
      }

      id = R.id.textview_league_subtitle;
      TextView textviewLeagueSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewLeagueSubtitle == null) {
        break missingId;
      }

      id = R.id.beta_indicator_text_view;
      TextView betaIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (betaIndicatorTextView == null) {
        break missingId;
      }

      id = R.id.beta_info_description_text_view;
      TextView betaInfoDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (betaInfoDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.beta_info_description_points_text_view;
      TextView betaInfoDescriptionPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (betaInfoDescriptionPointsTextView == null) {
        break missingId;
      }

      id = R.id.textview_budget;
      TextView textviewBudget = ViewBindings.findChildViewById(rootView, id);
      if (textviewBudget == null) {
        break missingId;
      }

      // imageviewLogo is the only ImageView among the nine lookups; the view with this ID must be
      // an ImageView or a subclass.
      id = R.id.imageview_logo;
      ImageView imageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.textview_creation_date;
      TextView textviewCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewCreationDate == null) {
        break missingId;
      }

      id = R.id.button_join_league;
      // buttonJoinLeague is typed as a TextView, so the view with this ID must be a TextView or a
      // subclass; otherwise the assignment fails with a ClassCastException.
      TextView buttonJoinLeague = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoinLeague == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view, which is what lets every field be marked
      // non-null.
      return new LeagueSearchInformationBinding((LinearLayout) rootView, textviewLeagueTitle, textviewLeagueSubtitle, betaIndicatorTextView, betaInfoDescriptionTextView, betaInfoDescriptionPointsTextView, textviewBudget, imageviewLogo, textviewCreationDate, buttonJoinLeague);
    }
    // Only a break reaches this point. The message gives the resource name of the first missing
    // view, for example the budget text if it is the only one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
