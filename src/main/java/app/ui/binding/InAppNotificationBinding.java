/*
 * Exposes the views of layout_in_app_notification: the ConstraintLayout root, a CardView found
 * under parent_view, and a description text view. Both inflate overloads funnel into bind. bind
 * checks the two required children and, if either is absent, throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class InAppNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * This is a child of the root found by id, not the root itself; the root is the
   * ConstraintLayout.
   */
  @NonNull
  public final CardView parentView;

  @NonNull
  public final ConstraintLayout container;

  private InAppNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull CardView parentView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.parentView = parentView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the notification view is created without a parent: nothing is attached and the
    // root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_in_app_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.parent_view;
      CardView parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root of another type still has its
      // children checked first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new InAppNotificationBinding((ConstraintLayout) rootView, descriptionTextView,
          parentView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
