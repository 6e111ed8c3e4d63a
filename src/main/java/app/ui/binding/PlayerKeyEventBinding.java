/*
 * Binds a LinearLayout row holding a FrameLayout line and an icon image for one player key event.
 * inflate produces the row and bind finds the two children by id. bind returns a binding, or
 * throws with the name of the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class PlayerKeyEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout lineLayout;

  @NonNull
  public final ImageView playerKeyEventIconImageView;

  private PlayerKeyEventBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout lineLayout,
      @NonNull ImageView playerKeyEventIconImageView) {
    this.rootView = rootView;
    this.lineLayout = lineLayout;
    this.playerKeyEventIconImageView = playerKeyEventIconImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerKeyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row itself. addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_player_key_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerKeyEventBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // line_layout is checked before the icon, so if both are absent the message names
      // line_layout.
      id = R.id.line_layout;
      FrameLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.player_key_event_icon_image_view;
      ImageView playerKeyEventIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerKeyEventIconImageView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new PlayerKeyEventBinding((LinearLayout) rootView, lineLayout,
          playerKeyEventIconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
