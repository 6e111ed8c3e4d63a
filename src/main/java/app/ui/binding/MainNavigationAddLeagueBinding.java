/*
 * Binds the league panel's RecyclerView and its two buttons to final fields, with a LinearLayout
 * as the root. It can be inflated on its own or bound to an existing view;
 * MainNavigationBinding.bind passes the view found under add_league to bind here, so this panel's
 * own ids are then searched only below that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_main_navigation_add_league: the league panel of the main navigation with the user's leagues and the create and join buttons.
 */
public final class MainNavigationAddLeagueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under alternative_menu; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView alternativeMenu;

  @NonNull
  public final Button createLeague;

  @NonNull
  public final Button joinLeague;

  private MainNavigationAddLeagueBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView alternativeMenu, @NonNull Button createLeague, @NonNull Button joinLeague) {
    this.rootView = rootView;
    this.alternativeMenu = alternativeMenu;
    this.createLeague = createLeague;
    this.joinLeague = joinLeague;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavigationAddLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to generate layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavigationAddLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_navigation_add_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavigationAddLeagueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alternative_menu;
      RecyclerView alternativeMenu = ViewBindings.findChildViewById(rootView, id);
      if (alternativeMenu == null) {
        break missingId;
      }

      id = R.id.create_league;
      Button createLeague = ViewBindings.findChildViewById(rootView, id);
      if (createLeague == null) {
        break missingId;
      }

      id = R.id.join_league;
      Button joinLeague = ViewBindings.findChildViewById(rootView, id);
      if (joinLeague == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; when called from MainNavigationBinding this is the
      // add_league view, so that view must be a LinearLayout.
      return new MainNavigationAddLeagueBinding((LinearLayout) rootView, alternativeMenu, createLeague, joinLeague);
    }
    // A missing button inside the panel is reported with its own id, for example join_league, not
    // with add_league.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
