/*
 * Binds the player center event list item: inflate creates list_item_player_center_event and
 * passes the root to bind. bind collects eight required children and also keeps the root as
 * container. Lookups run in a fixed order, with the root cast placed between the first and second
 * lookup. The first missing id ends bind with an exception naming that resource. The resulting
 * fields give the caller direct access to the key-event views (icon container, icon, title,
 * subtitle), the normal event name, the minute, the points and the correction icon.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class PlayerCenterEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView correctionIcon;

  /**
   * Same object as the private rootView, since both are set from the one root passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView eventMinuteTextView;

  @NonNull
  public final TextView eventPointsTextView;

  /**
   * Kept separately from keyEventIcon, so each has its own id and its own required lookup.
   */
  @NonNull
  public final FrameLayout keyEventIconContainer;

  @NonNull
  public final ImageView keyEventIcon;

  @NonNull
  public final TextView keyEventSubTitleTextView;

  @NonNull
  public final TextView keyEventTitleTextView;

  @NonNull
  public final TextView normalEventNameTextView;

  private PlayerCenterEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView correctionIcon, @NonNull ConstraintLayout container,
      @NonNull TextView eventMinuteTextView, @NonNull TextView eventPointsTextView,
      @NonNull FrameLayout keyEventIconContainer, @NonNull ImageView keyEventIcon,
      @NonNull TextView keyEventSubTitleTextView, @NonNull TextView keyEventTitleTextView,
      @NonNull TextView normalEventNameTextView) {
    this.rootView = rootView;
    this.correctionIcon = correctionIcon;
    this.container = container;
    this.eventMinuteTextView = eventMinuteTextView;
    this.eventPointsTextView = eventPointsTextView;
    this.keyEventIconContainer = keyEventIconContainer;
    this.keyEventIcon = keyEventIcon;
    this.keyEventSubTitleTextView = keyEventSubTitleTextView;
    this.keyEventTitleTextView = keyEventTitleTextView;
    this.normalEventNameTextView = normalEventNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always called with a parent and the flag. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static PlayerCenterEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_player_center_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root that has all eight ids below it. A missing id throws
   * NullPointerException; a root of another type throws ClassCastException.
   */
  @NonNull
  public static PlayerCenterEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.player_center_correction_icon_image_view;
      ImageView correctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (correctionIcon == null) {
        break missingId;
      }

      // The cast sits between lookups. So a root that is not a ConstraintLayout fails here, after
      // the correction icon was found but before any later child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.player_center_event_minute_text_view;
      TextView eventMinuteTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventMinuteTextView == null) {
        break missingId;
      }

      id = R.id.player_center_event_points_text_view;
      TextView eventPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventPointsTextView == null) {
        break missingId;
      }

      // The icon container and the icon are both searched from the root by their own ids. Each
      // must exist, even if the icon lies inside the container.
      id = R.id.player_center_key_event_icon_container_layout;
      FrameLayout keyEventIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyEventIconContainer == null) {
        break missingId;
      }

      id = R.id.player_center_key_event_icon_image_view;
      ImageView keyEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (keyEventIcon == null) {
        break missingId;
      }

      id = R.id.player_center_key_event_sub_title_text_view;
      TextView keyEventSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (keyEventSubTitleTextView == null) {
        break missingId;
      }

      id = R.id.player_center_key_event_title_text_view;
      TextView keyEventTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (keyEventTitleTextView == null) {
        break missingId;
      }

      id = R.id.player_center_normal_event_name_text_view;
      TextView normalEventNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (normalEventNameTextView == null) {
        break missingId;
      }

      // The same root is passed both as rootView and as container, already cast above.
      return new PlayerCenterEventBinding((ConstraintLayout) rootView, correctionIcon, container,
          eventMinuteTextView, eventPointsTextView, keyEventIconContainer, keyEventIcon,
          keyEventSubTitleTextView, keyEventTitleTextView, normalEventNameTextView);
    }
    // For example, if only player_center_key_event_icon_image_view is absent, the first four
    // lookups pass, id holds that id at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
