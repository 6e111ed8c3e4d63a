/*
 * Binds a list-item layout that shows one add image inside a ConstraintLayout root. inflate builds
 * the tree from the layout resource and hands it to bind. bind requires the add image id to be
 * present and otherwise throws an error naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class GameCreateNewLeagueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  private GameCreateNewLeagueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImage) {
    this.rootView = rootView;
    this.addImage = addImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCreateNewLeagueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated item as the return value. The optional attach happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_game_create_new_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCreateNewLeagueItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    // With a single lookup, the error can only ever name add_image_view.
    missingId: {
      id = R.id.add_image_view;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not the missing-view error.
      return new GameCreateNewLeagueItemBinding((ConstraintLayout) rootView, addImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
