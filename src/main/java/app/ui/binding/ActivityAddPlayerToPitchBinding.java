/*
 * Binds the player-selection screen. Its sixteen entries cover the selected-player panel, sort
 * controls inside a SlidingUpPanelLayout, the RecyclerView of players and the search bar. inflate
 * builds the layout detached and hands the root to bind, which looks up each ID in order and
 * throws for the first one it cannot find. One entry, sortOptions, is not a view but the binding
 * of an included layout, created by AddPlayerSortOptionsBinding.bind during the same pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Holds the views of activity_add_player_to_pitch as AddPlayerToPitchActivity reads them.
 */
public final class ActivityAddPlayerToPitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout selectedPlayerContainer;

  @NonNull
  public final TextView replaceLabel;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView seasonPoints;

  @NonNull
  public final TextView averagePoints;

  @NonNull
  public final TextView marketValue;

  @NonNull
  public final TextView budget;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  /**
   * Typed as the nested binding, so the included layout is reached through this object rather than
   * as a raw view.
   */
  @NonNull
  public final AddPlayerSortOptionsBinding sortOptions;

  /**
   * The binding only finds the RecyclerView; its adapter and layout manager are left to the
   * caller.
   */
  @NonNull
  public final RecyclerView playerList;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearSearchButton;

  @NonNull
  public final TextView searchButton;

  /**
   * Every argument is non-null, because bind reaches this call only after all lookups succeed.
   */
  private ActivityAddPlayerToPitchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout selectedPlayerContainer, @NonNull TextView replaceLabel, @NonNull TextView playerName, @NonNull TextView seasonPoints, @NonNull TextView averagePoints, @NonNull TextView marketValue, @NonNull TextView budget, @NonNull ImageView sortIcon, @NonNull SlidingUpPanelLayout slidingPanel, @NonNull AddPlayerSortOptionsBinding sortOptions, @NonNull RecyclerView playerList, @NonNull LinearLayout searchLayout, @NonNull EditText searchInput, @NonNull ImageView backButton, @NonNull ImageView clearSearchButton, @NonNull TextView searchButton) {
    this.rootView = rootView;
    this.selectedPlayerContainer = selectedPlayerContainer;
    this.replaceLabel = replaceLabel;
    this.playerName = playerName;
    this.seasonPoints = seasonPoints;
    this.averagePoints = averagePoints;
    this.marketValue = marketValue;
    this.budget = budget;
    this.sortIcon = sortIcon;
    this.slidingPanel = slidingPanel;
    this.sortOptions = sortOptions;
    this.playerList = playerList;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.backButton = backButton;
    this.clearSearchButton = clearSearchButton;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, not the sliding panel.
    return rootView;
  }

  @NonNull
  public static ActivityAddPlayerToPitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPlayerToPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, and false keeps the
    // returned view the layout root.
    View root = inflater.inflate(R.layout.activity_add_player_to_pitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPlayerToPitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order, starting with selected_player_container; the first absent
      // ID ends the search.
      id = R.id.selected_player_container;
      FrameLayout selectedPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedPlayerContainer == null) {
        break missingId;
      }

      id = R.id.replace_label;
      TextView replaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (replaceLabel == null) {
        break missingId;
      }

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.season_points;
      TextView seasonPoints = ViewBindings.findChildViewById(rootView, id);
      if (seasonPoints == null) {
        break missingId;
      }

      id = R.id.average_points;
      TextView averagePoints = ViewBindings.findChildViewById(rootView, id);
      if (averagePoints == null) {
        break missingId;
      }

      id = R.id.market_value;
      TextView marketValue = ViewBindings.findChildViewById(rootView, id);
      if (marketValue == null) {
        break missingId;
      }

      id = R.id.budget;
      TextView budget = ViewBindings.findChildViewById(rootView, id);
      if (budget == null) {
        break missingId;
      }

      id = R.id.sort_icon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.sliding_panel;
      // The cast to SlidingUpPanelLayout comes from the local's type, so a plain view under
      // sliding_panel would throw ClassCastException.
      SlidingUpPanelLayout slidingPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.sort_options;
      // Looked up as a plain View, leaving the included layout's root type to the nested binding.
      View sortOptions = ViewBindings.findChildViewById(rootView, id);
      if (sortOptions == null) {
        break missingId;
      }
      // Runs only after the include's root was found; the constructor receives the resulting
      // binding, not the raw view.
      AddPlayerSortOptionsBinding binding_sortOptions = AddPlayerSortOptionsBinding.bind(sortOptions);

      id = R.id.player_list;
      RecyclerView playerList = ViewBindings.findChildViewById(rootView, id);
      if (playerList == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      // An EditText is also a TextView, but the local's type requires the view under search_input
      // to be an EditText or a subclass of it.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.back_button;
      // back_button is an ID used by other layouts too. The search stays inside rootView, so only
      // this screen's button matches.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_search_button;
      ImageView clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // binding_sortOptions goes where the raw sortOptions view would, and all sixteen values
      // follow constructor order.
      return new ActivityAddPlayerToPitchBinding((ConstraintLayout) rootView, selectedPlayerContainer, replaceLabel, playerName, seasonPoints, averagePoints, marketValue, budget, sortIcon, slidingPanel, binding_sortOptions, playerList, searchLayout, searchInput, backButton, clearSearchButton, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing ID as a qualified resource name, ending for example in
    // id/search_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
