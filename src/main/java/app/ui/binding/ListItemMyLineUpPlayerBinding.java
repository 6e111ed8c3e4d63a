/*
 * Wraps a line-up player item layout, exposing add and replace icons, a player image inside a
 * card, a bordered name label and a status icon. inflate creates the layout and passes its root to
 * bind, which looks up each required child in order and throws an exception naming the first one
 * absent. The root itself doubles as playerImageLayout, so that field and getRoot return the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.TextViewWithBorder;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemMyLineUpPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImageView;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout playerImageLayout;

  @NonNull
  public final CardView playerImageCard;

  @NonNull
  public final CircleImageView playerImageView;

  @NonNull
  public final TextViewWithBorder playerNameTextView;

  @NonNull
  public final ImageView playerStatusImageView;

  @NonNull
  public final ImageView replaceImageView;

  /**
   * Private; reached only from bind once all six child lookups have succeeded.
   */
  private ListItemMyLineUpPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImageView, @NonNull ConstraintLayout playerImageLayout,
      @NonNull CardView playerImageCard, @NonNull CircleImageView playerImageView,
      @NonNull TextViewWithBorder playerNameTextView, @NonNull ImageView playerStatusImageView,
      @NonNull ImageView replaceImageView) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.playerImageLayout = playerImageLayout;
    this.playerImageCard = playerImageCard;
    this.playerImageView = playerImageView;
    this.playerNameTextView = playerNameTextView;
    this.playerStatusImageView = playerStatusImageView;
    this.replaceImageView = replaceImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMyLineUpPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and returned; parent only contributes layout params.
    View root = inflater.inflate(R.layout.list_item_my_line_up_player, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMyLineUpPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_image_view;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      // The root is the player image layout, so it is cast instead of searched for; this step does
      // not change id, and a root that is not a ConstraintLayout fails here with a
      // ClassCastException before any later lookup runs.
      ConstraintLayout playerImageLayout = (ConstraintLayout) rootView;

      id = R.id.player_image_card;
      CardView playerImageCard = ViewBindings.findChildViewById(rootView, id);
      if (playerImageCard == null) {
        break missingId;
      }

      id = R.id.player_image_view;
      CircleImageView playerImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerImageView == null) {
        break missingId;
      }

      id = R.id.player_name_text_view;
      // Cast to the custom TextViewWithBorder at assignment, so a plain TextView under this id
      // throws a ClassCastException rather than being reported as missing.
      TextViewWithBorder playerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerNameTextView == null) {
        break missingId;
      }

      id = R.id.player_status_image_view;
      ImageView playerStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerStatusImageView == null) {
        break missingId;
      }

      id = R.id.replace_image_view;
      ImageView replaceImageView = ViewBindings.findChildViewById(rootView, id);
      if (replaceImageView == null) {
        break missingId;
      }

      return new ListItemMyLineUpPlayerBinding((ConstraintLayout) rootView, addImageView,
          playerImageLayout, playerImageCard, playerImageView, playerNameTextView,
          playerStatusImageView, replaceImageView);
    }
    // Because the cast step never assigns id and cannot break, the reported name belongs to the
    // child lookup that failed, for example id/player_image_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
