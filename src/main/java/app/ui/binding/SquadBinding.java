/*
 * Binds the squad screen: a club image, a back button, a squad list, and three texts for total
 * value, player count and club name. Both inflate overloads feed the inflated root to bind, which
 * looks up the six ids in field order and throws on the first that is absent. The binding owns no
 * state beyond these references, and each one is set once in the constructor.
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
 * Holds the views of activity_squad as BundesligaSquadActivity reads them.
 */
public final class SquadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view with this id must exist under the root even if the screen leaves it empty, since bind
   * treats every field as required.
   */
  @NonNull
  public final ImageView squadClubImage;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView squadRecycler;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView playerCount;

  @NonNull
  public final TextView clubName;

  private SquadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView squadClubImage, @NonNull ImageView backButton, @NonNull RecyclerView squadRecycler, @NonNull TextView totalValue, @NonNull TextView playerCount, @NonNull TextView clubName) {
    this.rootView = rootView;
    this.squadClubImage = squadClubImage;
    this.backButton = backButton;
    this.squadRecycler = squadRecycler;
    this.totalValue = totalValue;
    this.playerCount = playerCount;
    this.clubName = clubName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_squad, parent, false);
    // Adds the root by hand after inflating with attachToRoot false, so it is attached once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.squad_club_image;
      ImageView squadClubImage = ViewBindings.findChildViewById(rootView, id);
      if (squadClubImage == null) {
        break missingId;
      }

      // Other bindings also look up R.id.back_button; each bind searches only below its own root,
      // so the shared id never matches a view from another screen.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.squad_recycler;
      RecyclerView squadRecycler = ViewBindings.findChildViewById(rootView, id);
      if (squadRecycler == null) {
        break missingId;
      }

      // If total_value is missing, the club image, back button and recycler are found first, the
      // break skips player_count and club_name, and the message names total_value.
      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.player_count;
      TextView playerCount = ViewBindings.findChildViewById(rootView, id);
      if (playerCount == null) {
        break missingId;
      }

      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      // The constructor takes three TextViews in a row, totalValue, playerCount and clubName, so
      // their order must match the fields.
      return new SquadBinding((ConstraintLayout) rootView, squadClubImage, backButton, squadRecycler, totalValue, playerCount, clubName);
    }
    // Turns the failing id into its resource name so the exception shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
