/*
 * Holds typed references to the views of the player center post-match corrections list item: a
 * next icon and three text views, plus the root. inflate builds the row and passes it to bind,
 * which looks up the four children by id in a fixed order. Only when all four are found does it
 * build the binding; otherwise it throws with the resource name of the first one missing. The root
 * is exposed twice, through getRoot and the container field.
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

public final class ListItemPlayerCenterPostMatchCorrectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconNextImageView;

  @NonNull
  public final TextView playerCenterCorrectionPointsTextView;

  @NonNull
  public final TextView playerCenterCorrectionsLabelTextView;

  @NonNull
  public final TextView playerCenterNumberOfCorrectionsTextView;

  /**
   * Filled with the root view itself in bind, not looked up by id, so it and getRoot() return one
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Private, so instances come only from bind after every lookup has been checked for null.
   */
  private ListItemPlayerCenterPostMatchCorrectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconNextImageView,
      @NonNull TextView playerCenterCorrectionPointsTextView,
      @NonNull TextView playerCenterCorrectionsLabelTextView,
      @NonNull TextView playerCenterNumberOfCorrectionsTextView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.iconNextImageView = iconNextImageView;
    this.playerCenterCorrectionPointsTextView = playerCenterCorrectionPointsTextView;
    this.playerCenterCorrectionsLabelTextView = playerCenterCorrectionsLabelTextView;
    this.playerCenterNumberOfCorrectionsTextView = playerCenterNumberOfCorrectionsTextView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlayerCenterPostMatchCorrectionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout params; with attachToParent true
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_item_player_center_post_match_corrections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlayerCenterPostMatchCorrectionsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id holding the view that was not found.
      id = R.id.icon_next_image_view;
      ImageView iconNextImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconNextImageView == null) {
        break missingId;
      }

      id = R.id.player_center_correction_points_text_view;
      // The found view is cast to TextView on assignment, so a view of another type under this id
      // throws ClassCastException instead of taking the missing-id path.
      TextView playerCenterCorrectionPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerCenterCorrectionPointsTextView == null) {
        break missingId;
      }

      id = R.id.player_center_corrections_label_text_view;
      TextView playerCenterCorrectionsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerCenterCorrectionsLabelTextView == null) {
        break missingId;
      }

      id = R.id.player_center_number_of_corrections_text_view;
      TextView playerCenterNumberOfCorrectionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerCenterNumberOfCorrectionsTextView == null) {
        break missingId;
      }

      // Cast only after all four lookups pass, so a missing child is reported before a wrong root
      // type would be.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ListItemPlayerCenterPostMatchCorrectionsBinding((ConstraintLayout) rootView,
          iconNextImageView, playerCenterCorrectionPointsTextView,
          playerCenterCorrectionsLabelTextView, playerCenterNumberOfCorrectionsTextView, container);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
