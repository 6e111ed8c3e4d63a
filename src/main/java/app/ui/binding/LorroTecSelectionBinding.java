/*
 * Binds a selection screen with a back icon, a navigation bar, a search bar, a player
 * RecyclerView, a no-results text, a floating budget view and a layout for an existing squad
 * player. Two of those children are included layouts: bind wraps them with PlayerListItemBinding
 * and SearchBarBinding, while the rest are stored as found. The one-argument inflate serves
 * callers with no parent container, and the three-argument form serves those with one. Both end in
 * bind, which builds the binding or throws naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.KBFloatingBudgetLayout;

public final class LorroTecSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIconImageView;

  @NonNull
  public final PlayerListItemBinding existingSquadPlayerLayout;

  @NonNull
  public final KBFloatingBudgetLayout floatingBudgetView;

  @NonNull
  public final ConstraintLayout navigationBarLayout;

  @NonNull
  public final TextView noResultsTextView;

  @NonNull
  public final RecyclerView playersList;

  @NonNull
  public final SearchBarBinding searchView;

  private LorroTecSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIconImageView, @NonNull PlayerListItemBinding existingSquadPlayerLayout,
      @NonNull KBFloatingBudgetLayout floatingBudgetView,
      @NonNull ConstraintLayout navigationBarLayout, @NonNull TextView noResultsTextView,
      @NonNull RecyclerView playersList, @NonNull SearchBarBinding searchView) {
    this.rootView = rootView;
    this.backIconImageView = backIconImageView;
    this.existingSquadPlayerLayout = existingSquadPlayerLayout;
    this.floatingBudgetView = floatingBudgetView;
    this.navigationBarLayout = navigationBarLayout;
    this.noResultsTextView = noResultsTextView;
    this.playersList = playersList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorroTecSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container generates layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorroTecSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The unattached inflate keeps root as the inflated view. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_challenge_lineup_player_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorroTecSelectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.back_icon_image_view;
      ImageView backIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (backIconImageView == null) {
        break missingId;
      }

      id = R.id.existing_squad_player_layout;
      View existingSquadPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (existingSquadPlayerLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup. An absent view inside the included player
      // layout therefore throws from PlayerListItemBinding.bind before floating_budget_view is
      // even checked.
      PlayerListItemBinding binding_existingSquadPlayerLayout = PlayerListItemBinding.bind(existingSquadPlayerLayout);

      id = R.id.floating_budget_view;
      // findChildViewById is generic, so the result is cast to KBFloatingBudgetLayout at this
      // assignment. A view with this id but of another class fails here with ClassCastException.
      KBFloatingBudgetLayout floatingBudgetView = ViewBindings.findChildViewById(rootView, id);
      if (floatingBudgetView == null) {
        break missingId;
      }

      id = R.id.navigation_bar_layout;
      ConstraintLayout navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarLayout == null) {
        break missingId;
      }

      id = R.id.no_results_text_view;
      TextView noResultsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTextView == null) {
        break missingId;
      }

      id = R.id.players_list;
      RecyclerView playersList = ViewBindings.findChildViewById(rootView, id);
      if (playersList == null) {
        break missingId;
      }

      id = R.id.search_view;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      SearchBarBinding binding_searchView = SearchBarBinding.bind(searchView);

      // The root must be a ConstraintLayout for this cast; navigationBarLayout is a separate
      // child, not the root.
      return new LorroTecSelectionBinding((ConstraintLayout) rootView, backIconImageView,
          binding_existingSquadPlayerLayout, floatingBudgetView, navigationBarLayout,
          noResultsTextView, playersList, binding_searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
