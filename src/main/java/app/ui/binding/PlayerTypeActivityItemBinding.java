/*
 * Binds a list item for a player-type activity: type icon, title, description, amount, a comments
 * section with image and count, a scout-list image and an included player image card. bind looks
 * up nine children in order, casts the root for container and wraps the player image card view in
 * its own binding. It constructs the instance only when every step succeeds. inflate creates the
 * tree and then delegates to bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class PlayerTypeActivityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityTypeIcon;

  @NonNull
  public final TextView amountText;

  /**
   * A ConstraintLayout Group; changing its visibility applies to every view it references, as one
   * unit.
   */
  @NonNull
  public final Group commentsGroup;

  @NonNull
  public final ImageView commentsImage;

  @NonNull
  public final TextView countOfCommentsText;

  @NonNull
  public final TextView descriptionText;

  /**
   * The same object as rootView; both fields are filled from casts of the same root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Holds what PlayerImageBinding.bind returned for the player_image_card_layout view, not that
   * view itself.
   */
  @NonNull
  public final PlayerImageBinding playerImageCard;

  @NonNull
  public final ImageView playerOnScoutListImage;

  @NonNull
  public final TextView titleText;

  private PlayerTypeActivityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityTypeIcon, @NonNull TextView amountText,
      @NonNull Group commentsGroup, @NonNull ImageView commentsImage,
      @NonNull TextView countOfCommentsText, @NonNull TextView descriptionText,
      @NonNull ConstraintLayout container, @NonNull PlayerImageBinding playerImageCard,
      @NonNull ImageView playerOnScoutListImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.activityTypeIcon = activityTypeIcon;
    this.amountText = amountText;
    this.commentsGroup = commentsGroup;
    this.commentsImage = commentsImage;
    this.countOfCommentsText = countOfCommentsText;
    this.descriptionText = descriptionText;
    this.container = container;
    this.playerImageCard = playerImageCard;
    this.playerOnScoutListImage = playerOnScoutListImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTypeActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item view is never attached during inflation; when attachToParent is true, addView
    // attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_activity_player_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTypeActivityItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.activity_type_icon_image_view;
      ImageView activityTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeIcon == null) {
        break missingId;
      }

      id = R.id.amount_text_view;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.comments_group;
      Group commentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (commentsGroup == null) {
        break missingId;
      }

      id = R.id.comments_image_view;
      ImageView commentsImage = ViewBindings.findChildViewById(rootView, id);
      if (commentsImage == null) {
        break missingId;
      }

      id = R.id.count_of_comments_text_view;
      TextView countOfCommentsText = ViewBindings.findChildViewById(rootView, id);
      if (countOfCommentsText == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException before player_image_card_layout is checked, even if later children are
      // missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.player_image_card_layout;
      View playerImageCard = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCard == null) {
        break missingId;
      }
      // If this nested bind throws, the scout-list image and title checks never run, and its
      // exception is what the caller sees.
      PlayerImageBinding binding_playerImageCard = PlayerImageBinding.bind(playerImageCard);

      id = R.id.player_on_scout_list_image_view;
      ImageView playerOnScoutListImage = ViewBindings.findChildViewById(rootView, id);
      if (playerOnScoutListImage == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PlayerTypeActivityItemBinding((ConstraintLayout) rootView, activityTypeIcon,
          amountText, commentsGroup, commentsImage, countOfCommentsText, descriptionText,
          container, binding_playerImageCard, playerOnScoutListImage, titleText);
    }
    // Example: with comments_group absent, the icon and amount checks pass, id is left at
    // comments_group, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
