/*
 * Wraps the row layout list_item_challenge_squad_lineup_player so callers reach its views through
 * typed fields instead of repeated lookups. Either inflate variant builds the view tree and passes
 * it to bind, which finds each of the five required children by id and only then runs the private
 * constructor. A binding therefore never exists with a missing child. The root doubles as
 * contentLayout, so that field and getRoot() return the same ConstraintLayout.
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

public final class ChallengeSquadLineupPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIconImageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final CardView playerImageCardView;

  @NonNull
  public final ImageView playerImageView;

  @NonNull
  public final ImageView statusImageView;

  private ChallengeSquadLineupPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addIconImageView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView nameTextView, @NonNull CardView playerImageCardView,
      @NonNull ImageView playerImageView, @NonNull ImageView statusImageView) {
    this.rootView = rootView;
    this.addIconImageView = addIconImageView;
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
  public static ChallengeSquadLineupPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeSquadLineupPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root itself rather than the parent,
    // which is what bind expects; attaching is then done by hand. With attachToParent true the
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.list_item_challenge_squad_lineup_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeSquadLineupPlayerBinding bind(@NonNull View rootView) {
    // id always holds the most recent id looked up, so when a lookup breaks out of the block, the
    // message below names exactly that view.
    int id;
    missingId: {
      id = R.id.add_icon_image_view;
      ImageView addIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (addIconImageView == null) {
        break missingId;
      }

      // A cast, not a lookup: the content layout is the root itself, and a root of another type
      // throws ClassCastException here rather than producing the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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
      ImageView playerImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerImageView == null) {
        break missingId;
      }

      id = R.id.status_image_view;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      return new ChallengeSquadLineupPlayerBinding((ConstraintLayout) rootView, addIconImageView,
          contentLayout, nameTextView, playerImageCardView, playerImageView, statusImageView);
    }
    // Only the first absent view is reported: if name_text_view and status_image_view are both
    // missing, the checks stop at name_text_view and the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
