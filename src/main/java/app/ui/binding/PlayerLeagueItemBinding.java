/*
 * Holds typed references for one list item showing a league's image and name beside its owner's
 * image and name. inflate builds the item layout and passes the root to bind. bind resolves the
 * four children by id and returns them, or throws a NullPointerException naming the first absent
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

/**
 * Only bind calls the constructor, and only after all four lookups succeeded, so no field is null.
 */
public final class PlayerLeagueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leagueImage;

  @NonNull
  public final TextView leagueNameText;

  @NonNull
  public final ImageView ownerImage;

  @NonNull
  public final TextView ownerNameText;

  private PlayerLeagueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leagueImage, @NonNull TextView leagueNameText,
      @NonNull ImageView ownerImage, @NonNull TextView ownerNameText) {
    this.rootView = rootView;
    this.leagueImage = leagueImage;
    this.leagueNameText = leagueNameText;
    this.ownerImage = ownerImage;
    this.ownerNameText = ownerNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLeagueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only lends layout parameters, and
    // attachToParent true requires it to be non-null for addView.
    View root = inflater.inflate(R.layout.list_item_player_owners_in_leagues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLeagueItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run league image, league name, owner image, owner name; if both owner views are
      // absent, player_league_owner_image_view is the id reported.
      id = R.id.player_league_image_view;
      ImageView leagueImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueImage == null) {
        break missingId;
      }

      id = R.id.player_league_name_text_view;
      TextView leagueNameText = ViewBindings.findChildViewById(rootView, id);
      if (leagueNameText == null) {
        break missingId;
      }

      id = R.id.player_league_owner_image_view;
      ImageView ownerImage = ViewBindings.findChildViewById(rootView, id);
      if (ownerImage == null) {
        break missingId;
      }

      id = R.id.player_league_owner_name_text_view;
      TextView ownerNameText = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameText == null) {
        break missingId;
      }

      // The two ImageViews and the two TextViews share types, so swapped arguments would still
      // compile but fill the wrong fields. The root cast throws ClassCastException if it is not a
      // ConstraintLayout.
      return new PlayerLeagueItemBinding((ConstraintLayout) rootView, leagueImage, leagueNameText,
          ownerImage, ownerNameText);
    }
    // Runs only after a break; getResourceName turns the failing id into its "package:type/entry"
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
