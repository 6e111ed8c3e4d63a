/*
 * Binds the lineup editing switch: two item icons and a selector box inside a ConstraintLayout
 * root. bind looks up the left icon, the right icon and the selector box in that order, and throws
 * naming the first one that is absent. inflate creates the layout from resources and delegates to
 * bind. The root is exposed twice, through getRoot() and through rootLayout, and both refer to the
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class LineupSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftItemImageView;

  @NonNull
  public final ImageView rightItemImageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View selectorBox;

  private LineupSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftItemImageView, @NonNull ImageView rightItemImageView,
      @NonNull ConstraintLayout rootLayout, @NonNull View selectorBox) {
    this.rootView = rootView;
    this.leftItemImageView = leftItemImageView;
    this.rightItemImageView = rightItemImageView;
    this.rootLayout = rootLayout;
    this.selectorBox = selectorBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root, not the parent, and bind
    // needs that root. The parent only supplies layout parameters, and the view is attached below
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_edit_lineup_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupSwitchBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup assigns id before searching, so when a check fails and control leaves this
    // block, id names the missing view for the message below.
    missingId: {
      id = R.id.left_item_image_view;
      ImageView leftItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftItemImageView == null) {
        break missingId;
      }

      id = R.id.right_item_image_view;
      ImageView rightItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightItemImageView == null) {
        break missingId;
      }

      // No lookup is made for rootLayout, because it is the root itself cast to ConstraintLayout.
      // At this point id still names the right icon, and a root of another class fails here with
      // ClassCastException rather than the missing view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.selector_box_view;
      View selectorBox = ViewBindings.findChildViewById(rootView, id);
      if (selectorBox == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object.
      return new LineupSwitchBinding((ConstraintLayout) rootView, leftItemImageView,
          rightItemImageView, rootLayout, selectorBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
