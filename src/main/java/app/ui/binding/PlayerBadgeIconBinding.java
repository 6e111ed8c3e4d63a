/*
 * Wraps a layout_player_badge_icon tree. inflate builds it from the layout resource and passes it
 * to bind, which finds badge_text and then badge_background below the root and stores both with
 * the ConstraintLayout root. A missing view stops bind with a NullPointerException that names the
 * first absent id in that order.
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
 * Holds the views of layout_player_badge_icon as PlayerBadgeIcon reads them.
 */
public final class PlayerBadgeIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView badgeBackground;

  /**
   * Reached only from bind, after both lookups returned non-null views.
   */
  private PlayerBadgeIconBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeText, @NonNull ImageView badgeBackground) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.badgeBackground = badgeBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBadgeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBadgeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout params can be built; when attachToParent is true the root is
    // added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_player_badge_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBadgeIconBinding bind(@NonNull View rootView) {
    int id;
    // If badge_text is missing, badge_background is never looked up and the message names
    // badge_text.
    missingId: {
      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.badge_background;
      ImageView badgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (badgeBackground == null) {
        break missingId;
      }

      return new PlayerBadgeIconBinding((ConstraintLayout) rootView, badgeText, badgeBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
