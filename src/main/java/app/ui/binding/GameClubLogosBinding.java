/*
 * Wraps an already inflated view holding two club logos, a result text, a title text and a
 * container in typed fields. Only bind is provided, so the caller supplies the root. bind looks up
 * five children by id, casts the root to ConstraintLayout and throws a NullPointerException naming
 * the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

/**
 * Has no inflate method; an instance comes only from bind on a view the caller already has.
 */
public final class GameClubLogosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant found by container_game_club_logos and distinct from the root, since
   * findChildViewById searches only below the given view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView matchClubOneLogo;

  @NonNull
  public final ImageView matchClubTwoLogo;

  @NonNull
  public final TextView matchResult;

  @NonNull
  public final TextView matchTopTitle;

  private GameClubLogosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView matchClubOneLogo,
      @NonNull ImageView matchClubTwoLogo, @NonNull TextView matchResult,
      @NonNull TextView matchTopTitle) {
    this.rootView = rootView;
    this.container = container;
    this.matchClubOneLogo = matchClubOneLogo;
    this.matchClubTwoLogo = matchClubTwoLogo;
    this.matchResult = matchResult;
    this.matchTopTitle = matchTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameClubLogosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order decides the reported id: with the container absent, the message names
      // container_game_club_logos even if the logos are missing too.
      id = R.id.container_game_club_logos;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.match_club_one_logo;
      ImageView matchClubOneLogo = ViewBindings.findChildViewById(rootView, id);
      if (matchClubOneLogo == null) {
        break missingId;
      }

      id = R.id.match_club_two_logo;
      ImageView matchClubTwoLogo = ViewBindings.findChildViewById(rootView, id);
      if (matchClubTwoLogo == null) {
        break missingId;
      }

      id = R.id.match_result;
      TextView matchResult = ViewBindings.findChildViewById(rootView, id);
      if (matchResult == null) {
        break missingId;
      }

      id = R.id.match_top_title;
      TextView matchTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTopTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups succeeded.
      return new GameClubLogosBinding((ConstraintLayout) rootView, container, matchClubOneLogo,
          matchClubTwoLogo, matchResult, matchTopTitle);
    }
    // Reached only through a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
