/*
 * Gives typed access to the views of layout_league_owner: a league image and name text, an owner
 * image and name text, and a scouted image, all under a ConstraintLayout root. inflate turns the
 * resource into a view tree and passes its root to bind. bind casts the root, finds each child by
 * id and calls the private constructor, so every field is set once and never null. Only the
 * three-argument inflate exists, so callers always choose a parent and whether to attach.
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

public final class LeagueOwnerBinding implements ViewBinding {
  /**
   * This is the same object as rootLayout, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView playerLeagueImageView;

  @NonNull
  public final TextView playerLeagueNameTextView;

  @NonNull
  public final ImageView playerLeagueOwnerImageView;

  @NonNull
  public final TextView playerLeagueOwnerNameTextView;

  @NonNull
  public final ImageView scoutedImageView;

  /**
   * This is reached only from bind, after all five lookups have succeeded.
   */
  private LeagueOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView playerLeagueImageView,
      @NonNull TextView playerLeagueNameTextView, @NonNull ImageView playerLeagueOwnerImageView,
      @NonNull TextView playerLeagueOwnerNameTextView, @NonNull ImageView scoutedImageView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.playerLeagueImageView = playerLeagueImageView;
    this.playerLeagueNameTextView = playerLeagueNameTextView;
    this.playerLeagueOwnerImageView = playerLeagueOwnerImageView;
    this.playerLeagueOwnerNameTextView = playerLeagueOwnerNameTextView;
    this.scoutedImageView = scoutedImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root is returned rather than parent. parent only
    // contributes layout params unless attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.layout_league_owner, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueOwnerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup and before id is first assigned. A root of the wrong type
      // therefore fails at once with ClassCastException and never reaches the missing-id message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.player_league_image_view;
      ImageView playerLeagueImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerLeagueImageView == null) {
        break missingId;
      }

      id = R.id.player_league_name_text_view;
      TextView playerLeagueNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerLeagueNameTextView == null) {
        break missingId;
      }

      id = R.id.player_league_owner_image_view;
      ImageView playerLeagueOwnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerLeagueOwnerImageView == null) {
        break missingId;
      }

      id = R.id.player_league_owner_name_text_view;
      TextView playerLeagueOwnerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerLeagueOwnerNameTextView == null) {
        break missingId;
      }

      id = R.id.scouted_image_view;
      ImageView scoutedImageView = ViewBindings.findChildViewById(rootView, id);
      if (scoutedImageView == null) {
        break missingId;
      }

      return new LeagueOwnerBinding((ConstraintLayout) rootView, rootLayout, playerLeagueImageView,
          playerLeagueNameTextView, playerLeagueOwnerImageView, playerLeagueOwnerNameTextView,
          scoutedImageView);
    }
    // Example: with only scouted_image_view absent, the four earlier lookups pass and id still
    // holds R.id.scouted_image_view. Its full resource name from getResourceName ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
