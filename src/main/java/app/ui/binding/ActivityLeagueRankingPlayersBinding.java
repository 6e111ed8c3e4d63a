/*
 * Inflates or wraps the activity_league_ranking_players layout and exposes eight child views: a
 * header, a RecyclerView, two images and four text views. The inflate methods only create the view
 * tree and forward it to bind. bind looks each id up in a fixed order and builds the binding only
 * when all eight are present. Otherwise it throws, naming the first absent id, so callers can read
 * every field without null checks.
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

/**
 * Holds the views of activity_league_ranking_players as LeagueRankingPlayersActivity reads them.
 */
public final class ActivityLeagueRankingPlayersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * header is typed as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View header;

  @NonNull
  public final RecyclerView playersList;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView managerName;

  @NonNull
  public final TextView placement;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView teamValue;

  @NonNull
  public final ImageView avatarImage;

  private ActivityLeagueRankingPlayersBinding(@NonNull ConstraintLayout rootView, @NonNull View header, @NonNull RecyclerView playersList, @NonNull ImageView backButton, @NonNull TextView managerName, @NonNull TextView placement, @NonNull TextView points, @NonNull TextView teamValue, @NonNull ImageView avatarImage) {
    this.rootView = rootView;
    this.header = header;
    this.playersList = playersList;
    this.backButton = backButton;
    this.managerName = managerName;
    this.placement = placement;
    this.points = points;
    this.teamValue = teamValue;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueRankingPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeagueRankingPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. When attachToParent is true, addView below does
    // it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_league_ranking_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueRankingPlayersBinding bind(@NonNull View rootView) {
    int id;
    // Inside this block id always holds the id of the lookup in progress. A break therefore
    // carries that id to the throw after the block.
    missingId: {
      id = R.id.header;
      // The lookup searches beneath rootView. Only a null result counts as missing; the view's
      // concrete type is not checked here.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.players_list;
      RecyclerView playersList = ViewBindings.findChildViewById(rootView, id);
      if (playersList == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.manager_name;
      TextView managerName = ViewBindings.findChildViewById(rootView, id);
      if (managerName == null) {
        break missingId;
      }

      id = R.id.placement;
      TextView placement = ViewBindings.findChildViewById(rootView, id);
      if (placement == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.team_value;
      TextView teamValue = ViewBindings.findChildViewById(rootView, id);
      if (teamValue == null) {
        break missingId;
      }

      // avatar_image is checked last. With all else present and it absent, the error names
      // avatar_image. With header also absent, only header is named, because the lookup stops at
      // the first gap.
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException. The eight
      // arguments follow constructor order.
      return new ActivityLeagueRankingPlayersBinding((ConstraintLayout) rootView, header, playersList, backButton, managerName, placement, points, teamValue, avatarImage);
    }
    // The id is converted to its full name, package:id/entry, so the NullPointerException says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
