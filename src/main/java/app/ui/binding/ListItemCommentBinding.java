/*
 * Binds one comment row of a list. inflate creates the row layout, and bind resolves the comment,
 * manager image, manager name, pending and time views by ID. Each of these views is required, and
 * the first one missing stops bind with a NullPointerException naming its resource. The row's root
 * doubles as the container field, so it must be a ConstraintLayout.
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

public final class ListItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView managerImage;

  @NonNull
  public final TextView managerNameText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView pendingText;

  @NonNull
  public final TextView timeText;

  /**
   * Parameters follow field order, and rootView and container receive the same object from bind.
   */
  private ListItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentText, @NonNull ImageView managerImage,
      @NonNull TextView managerNameText, @NonNull ConstraintLayout container,
      @NonNull TextView pendingText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.managerImage = managerImage;
    this.managerNameText = managerNameText;
    this.container = container;
    this.pendingText = pendingText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout parameters here. The row is attached only when
    // attachToParent is true, so bind always receives the row's own root.
    View root = inflater.inflate(R.layout.list_item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.comment_text_view;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.manager_image_view;
      ImageView managerImage = ViewBindings.findChildViewById(rootView, id);
      if (managerImage == null) {
        break missingId;
      }

      id = R.id.manager_name_text_view;
      TextView managerNameText = ViewBindings.findChildViewById(rootView, id);
      if (managerNameText == null) {
        break missingId;
      }

      // The cast sits between lookups but does not depend on them. It throws ClassCastException
      // only if the root is not a ConstraintLayout, and it runs before pendingText is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pending_text_view;
      TextView pendingText = ViewBindings.findChildViewById(rootView, id);
      if (pendingText == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ListItemCommentBinding((ConstraintLayout) rootView, commentText, managerImage,
          managerNameText, container, pendingText, timeText);
    }
    // Example: with pending_text_view absent, the comment, manager image and manager name lookups
    // pass and the container cast runs. The break then leaves id at the pending ID, which is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
