/*
 * Wraps a layout_player_profile_header_view tree. inflate builds it from the layout resource, and
 * bind finds seventeen descendants by id and stores them with the ConstraintLayout root through
 * the private constructor. Eleven are TextViews, three ImageViews, two LinearLayouts and one plain
 * View, and the binding only holds them. Lookups follow the order the fields are declared in, and
 * the first missing id stops bind with a NullPointerException naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of layout_player_profile_header_view as PlayerProfileHeaderView reads them.
 */
public final class PlayerProfileHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * playerLastName is checked before playerFirstName, so when both are missing the error names
   * player_last_name.
   */
  @NonNull
  public final TextView playerLastName;

  @NonNull
  public final TextView playerFirstName;

  /**
   * Six TextViews, average_points through assists, each found by its own id; a wrong id for any of
   * them in the layout makes bind fail rather than leaving a field null.
   */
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

  /**
   * clubInfo must be a LinearLayout, while clubInfoGradient is a plain View, so the gradient's
   * class in the layout can change without breaking bind.
   */
  @NonNull
  public final LinearLayout clubInfo;

  @NonNull
  public final View clubInfoGradient;

  @NonNull
  public final ImageView clubLogo;

  @NonNull
  public final TextView clubSymbol;

  @NonNull
  public final TextView playerNumber;

  @NonNull
  public final TextView playerPosition;

  /**
   * userAvatar and playerImage are both ImageViews under different ids, user_avatar and
   * player_image; bind checks playerImage last of all seventeen.
   */
  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final LinearLayout playerInfoContainer;

  @NonNull
  public final ImageView playerImage;

  /**
   * Assigns without checks; the NonNull annotations rely on bind having rejected every null lookup
   * first.
   */
  private PlayerProfileHeaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView playerLastName, @NonNull TextView playerFirstName, @NonNull TextView averagePoints, @NonNull TextView matches, @NonNull TextView startMatches, @NonNull TextView yellowCards, @NonNull TextView goals, @NonNull TextView assists, @NonNull LinearLayout clubInfo, @NonNull View clubInfoGradient, @NonNull ImageView clubLogo, @NonNull TextView clubSymbol, @NonNull TextView playerNumber, @NonNull TextView playerPosition, @NonNull ImageView userAvatar, @NonNull LinearLayout playerInfoContainer, @NonNull ImageView playerImage) {
    this.rootView = rootView;
    this.playerLastName = playerLastName;
    this.playerFirstName = playerFirstName;
    this.averagePoints = averagePoints;
    this.matches = matches;
    this.startMatches = startMatches;
    this.yellowCards = yellowCards;
    this.goals = goals;
    this.assists = assists;
    this.clubInfo = clubInfo;
    this.clubInfoGradient = clubInfoGradient;
    this.clubLogo = clubLogo;
    this.clubSymbol = clubSymbol;
    this.playerNumber = playerNumber;
    this.playerPosition = playerPosition;
    this.userAvatar = userAvatar;
    this.playerInfoContainer = playerInfoContainer;
    this.playerImage = playerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and attaches by hand, so bind always receives the layout root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_player_profile_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any lookup jump straight to the error path with id still set. For
    // example, if only matches is absent, the first three lookups succeed and id equals
    // R.id.matches at the break. None of the later thirteen ids are searched.
    missingId: {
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

      id = R.id.club_info;
      LinearLayout clubInfo = ViewBindings.findChildViewById(rootView, id);
      if (clubInfo == null) {
        break missingId;
      }

      id = R.id.club_info_gradient;
      View clubInfoGradient = ViewBindings.findChildViewById(rootView, id);
      if (clubInfoGradient == null) {
        break missingId;
      }

      id = R.id.club_logo;
      ImageView clubLogo = ViewBindings.findChildViewById(rootView, id);
      if (clubLogo == null) {
        break missingId;
      }

      id = R.id.club_symbol;
      TextView clubSymbol = ViewBindings.findChildViewById(rootView, id);
      if (clubSymbol == null) {
        break missingId;
      }

      id = R.id.player_number;
      TextView playerNumber = ViewBindings.findChildViewById(rootView, id);
      if (playerNumber == null) {
        break missingId;
      }

      id = R.id.player_position;
      TextView playerPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerPosition == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.player_info_container;
      LinearLayout playerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoContainer == null) {
        break missingId;
      }

      id = R.id.player_image;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, so a root of another class throws
      // ClassCastException only after all seventeen lookups succeed.
      return new PlayerProfileHeaderViewBinding((ConstraintLayout) rootView, playerLastName, playerFirstName, averagePoints, matches, startMatches, yellowCards, goals, assists, clubInfo, clubInfoGradient, clubLogo, clubSymbol, playerNumber, playerPosition, userAvatar, playerInfoContainer, playerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces at bind time as a NullPointerException carrying the resource name,
    // not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
