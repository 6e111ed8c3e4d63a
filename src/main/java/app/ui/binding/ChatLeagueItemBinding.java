/*
 * Wraps the chat league list-item layout in a typed holder of its views. inflate builds the view
 * tree from the layout resource, may add it to a parent, then passes its root to bind. bind finds
 * each required child by id in a fixed order and either builds the holder or throws on the first
 * id it cannot find.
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

public final class ChatLeagueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgImageCardView;

  @NonNull
  public final ImageView leagueBackgroundImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView nameTextView;

  /**
   * Same object as rootView: bind takes it from a cast of the root, not from an id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView unreadIconImageView;

  private ChatLeagueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bgImageCardView, @NonNull ImageView leagueBackgroundImageView,
      @NonNull TextView messageTextView, @NonNull TextView nameTextView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView unreadIconImageView) {
    this.rootView = rootView;
    this.bgImageCardView = bgImageCardView;
    this.leagueBackgroundImageView = leagueBackgroundImageView;
    this.messageTextView = messageTextView;
    this.nameTextView = nameTextView;
    this.rootLayout = rootLayout;
    this.unreadIconImageView = unreadIconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLeagueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout parameters for the root, while
    // the call still returns the item root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.list_item_chat_league, parent, false);
    // The parent is used here without a null check, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLeagueItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in field order, so the reported id is the earliest missing one. If the card view
    // is present but both text views are absent, the message names the message text id, not the
    // name text id.
    missingId: {
      id = R.id.bg_image_card_view;
      CardView bgImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageCardView == null) {
        break missingId;
      }

      id = R.id.league_background_image_view;
      ImageView leagueBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (leagueBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // findChildViewById looks only among the root's descendants and never at the root itself, so
      // the root is taken by cast instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.unread_icon_image_view;
      ImageView unreadIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (unreadIconImageView == null) {
        break missingId;
      }

      return new ChatLeagueItemBinding((ConstraintLayout) rootView, bgImageCardView,
          leagueBackgroundImageView, messageTextView, nameTextView, rootLayout,
          unreadIconImageView);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
