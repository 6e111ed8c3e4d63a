/*
 * Gives typed access to a layout that shows a player's name title above a list of league owners.
 * Only bind is offered, so the caller supplies an already inflated root. bind throws a
 * NullPointerException naming whichever of the two required views it finds missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class PlayerLeagueOwnersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView playerLeagueOwnersList;

  @NonNull
  public final TextView playerNameTitleText;

  private PlayerLeagueOwnersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView playerLeagueOwnersList, @NonNull TextView playerNameTitleText) {
    this.rootView = rootView;
    this.playerLeagueOwnersList = playerLeagueOwnersList;
    this.playerNameTitleText = playerNameTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The list is checked before the title, so when both are absent the error names
   * player_league_owners_list.
   */
  @NonNull
  public static PlayerLeagueOwnersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_league_owners_list;
      RecyclerView playerLeagueOwnersList = ViewBindings.findChildViewById(rootView, id);
      if (playerLeagueOwnersList == null) {
        break missingId;
      }

      id = R.id.player_name_title_text_view;
      TextView playerNameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (playerNameTitleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException, even
      // after both lookups succeed.
      return new PlayerLeagueOwnersBinding((ConstraintLayout) rootView, playerLeagueOwnersList,
          playerNameTitleText);
    }
    // getResourceName turns the failed id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
