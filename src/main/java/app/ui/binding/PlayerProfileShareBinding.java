/*
 * Looks up the children of the activity_player_profile_share layout by id and hands them out as
 * typed, non-null fields of one holder object. Both inflate overloads end in bind, and bind is the
 * only code that builds an instance, so every field is found and checked before any caller sees
 * it. bind walks the ids in a fixed order and stops at the first one it cannot find, turning that
 * id into an exception that names the resource. The root view is kept private and is reachable
 * only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.management.custom_view.ShareMenuView;

/**
 * Holds the views of activity_player_profile_share as PlayerProfileShareActivity reads them.
 */
public final class PlayerProfileShareBinding implements ViewBinding {
  /**
   * Root of the bound tree, narrowed to ConstraintLayout by the cast in bind. It is private so
   * callers reach it only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout shareContent;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final ImageView clubLogo;

  @NonNull
  public final TextView playerLastName;

  @NonNull
  public final TextView playerFirstName;

  @NonNull
  public final TextView playerNumber;

  @NonNull
  public final FrameLayout playerNumberContainer;

  @NonNull
  public final TextView playerPosition;

  @NonNull
  public final FrameLayout playerPositionContainer;

  @NonNull
  public final TextView averagePoints;

  @NonNull
  public final TextView matches;

  @NonNull
  public final TextView startMatches;

  @NonNull
  public final TextView yellowCards;

  @NonNull
  public final TextView goals;

  @NonNull
  public final TextView assists;

  @NonNull
  public final ShareMenuView shareView;

  /**
   * Private so that bind is the only way to build an instance. It stores the views as given and
   * checks nothing itself, because bind has already rejected every null.
   */
  private PlayerProfileShareBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout shareContent, @NonNull ImageView playerImage, @NonNull ImageView clubLogo, @NonNull TextView playerLastName, @NonNull TextView playerFirstName, @NonNull TextView playerNumber, @NonNull FrameLayout playerNumberContainer, @NonNull TextView playerPosition, @NonNull FrameLayout playerPositionContainer, @NonNull TextView averagePoints, @NonNull TextView matches, @NonNull TextView startMatches, @NonNull TextView yellowCards, @NonNull TextView goals, @NonNull TextView assists, @NonNull ShareMenuView shareView) {
    this.rootView = rootView;
    this.shareContent = shareContent;
    this.playerImage = playerImage;
    this.clubLogo = clubLogo;
    this.playerLastName = playerLastName;
    this.playerFirstName = playerFirstName;
    this.playerNumber = playerNumber;
    this.playerNumberContainer = playerNumberContainer;
    this.playerPosition = playerPosition;
    this.playerPositionContainer = playerPositionContainer;
    this.averagePoints = averagePoints;
    this.matches = matches;
    this.startMatches = startMatches;
    this.yellowCards = yellowCards;
    this.goals = goals;
    this.assists = assists;
    this.shareView = shareView;
  }

  /**
   * Returns the same root that was passed to bind, with the narrower ConstraintLayout type instead
   * of plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no container supplies layout params and the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static PlayerProfileShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes attachToRoot as false, so the inflater returns the layout's own root rather than
   * parent, and bind needs that root to cast it. A given parent only supplies layout params. When
   * attachToParent is true the root is added by hand afterwards, so parent must then be non-null
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static PlayerProfileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player_profile_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileShareBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    // Any lookup that returns null breaks out of this block, which skips the constructor and falls
    // through to the error lines below. The order of the lookups decides which id is reported when
    // several views are missing.
    missingId: {
      id = R.id.share_content;
      FrameLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      // Example: if share_content is present but player_image is absent, id is R.id.player_image
      // when this break runs, and the later lookups are never tried.
      id = R.id.player_image;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.club_logo;
      ImageView clubLogo = ViewBindings.findChildViewById(rootView, id);
      if (clubLogo == null) {
        break missingId;
      }

      id = R.id.player_last_name;
      TextView playerLastName = ViewBindings.findChildViewById(rootView, id);
      if (playerLastName == null) {
        break missingId;
      }

      id = R.id.player_first_name;
      TextView playerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (playerFirstName == null) {
        break missingId;
      }

      id = R.id.player_number;
      TextView playerNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerNumber == null) {
        break missingId;
      }

      id = R.id.player_number_container;
      FrameLayout playerNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerNumberContainer == null) {
        break missingId;
      }

      id = R.id.player_position;
      TextView playerPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerPosition == null) {
        break missingId;
      }

      id = R.id.player_position_container;
      FrameLayout playerPositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerPositionContainer == null) {
        break missingId;
      }

      id = R.id.average_points;
      TextView averagePoints = ViewBindings.findChildViewById(rootView, id);
      if (averagePoints == null) {
        break missingId;
      }

      id = R.id.matches;
      TextView matches = ViewBindings.findChildViewById(rootView, id);
      if (matches == null) {
        break missingId;
      }

      id = R.id.start_matches;
      TextView startMatches = ViewBindings.findChildViewById(rootView, id);
      if (startMatches == null) {
        break missingId;
      }

      id = R.id.yellow_cards;
      TextView yellowCards = ViewBindings.findChildViewById(rootView, id);
      if (yellowCards == null) {
        break missingId;
      }

      id = R.id.goals;
      TextView goals = ViewBindings.findChildViewById(rootView, id);
      if (goals == null) {
        break missingId;
      }

      id = R.id.assists;
      TextView assists = ViewBindings.findChildViewById(rootView, id);
      if (assists == null) {
        break missingId;
      }

      id = R.id.share_view;
      // The generic lookup takes its type from the assignment, so a view under share_view that is
      // not a ShareMenuView fails here with ClassCastException instead of the missing-view error.
      ShareMenuView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new PlayerProfileShareBinding((ConstraintLayout) rootView, shareContent, playerImage, clubLogo, playerLastName, playerFirstName, playerNumber, playerNumberContainer, playerPosition, playerPositionContainer, averagePoints, matches, startMatches, yellowCards, goals, assists, shareView);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // ends in id/player_image for the example above instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind never returns a partly filled binding: it either returns a complete one or
    // throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
