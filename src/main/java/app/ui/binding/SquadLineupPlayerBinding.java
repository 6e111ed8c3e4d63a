/*
 * Binds a squad lineup player list item: a ConstraintLayout root holding a name text, a CardView,
 * a circular player image and a status image. inflate creates the tree detached, adds it to the
 * parent when asked, and hands it to bind. bind casts the root first, then looks up the four
 * children in order. It throws a NullPointerException naming the first absent id, or builds the
 * binding with the root used both as rootView and as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SquadLineupPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root, not by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final CardView playerImageCardView;

  @NonNull
  public final CircleImageView playerImageView;

  @NonNull
  public final ImageView statusImageView;

  private SquadLineupPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView nameTextView,
      @NonNull CardView playerImageCardView, @NonNull CircleImageView playerImageView,
      @NonNull ImageView statusImageView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.nameTextView = nameTextView;
    this.playerImageCardView = playerImageCardView;
    this.playerImageView = playerImageView;
    this.statusImageView = statusImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquadLineupPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind receives the item's own root. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_squad_lineup_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquadLineupPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any lookup
      // runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Each lookup first stores its id, so a break out of the block leaves id naming the missing
      // view for the message below.
      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.player_image_card_view;
      CardView playerImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCardView == null) {
        break missingId;
      }

      id = R.id.player_image_view;
      // A view under this id that is not a CircleImageView throws ClassCastException; only a null
      // result leads to the missing-view error.
      CircleImageView playerImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerImageView == null) {
        break missingId;
      }

      id = R.id.status_image_view;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      return new SquadLineupPlayerBinding((ConstraintLayout) rootView, contentLayout, nameTextView,
          playerImageCardView, playerImageView, statusImageView);
    }
    // Example: if status_image_view is absent, id still holds R.id.status_image_view, and the
    // message ends with a resource name of the form package:id/status_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
