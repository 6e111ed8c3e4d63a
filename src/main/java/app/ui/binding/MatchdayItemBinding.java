/*
 * Binds a matchday list row with name, placement, points and circular profile image children, and
 * exposes its root a second time as containerLayout. bind looks up the five children in order and
 * casts the root only once all are found. inflate creates the row and then calls bind. A missing
 * child throws with its resource name, so no instance has null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * profileImageView uses the CircleImageView type, so the profile_image_view ID must name a view of
 * that class, or the assignment in bind throws ClassCastException.
 */
public final class MatchdayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final FrameLayout placementLayout;

  @NonNull
  public final TextView placementTextView;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final CircleImageView profileImageView;

  /**
   * Same object as rootView and getRoot(), so it adds no view beyond the root.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  private MatchdayItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameTextView,
      @NonNull FrameLayout placementLayout, @NonNull TextView placementTextView,
      @NonNull TextView pointsTextView, @NonNull CircleImageView profileImageView,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.placementLayout = placementLayout;
    this.placementTextView = placementTextView;
    this.pointsTextView = pointsTextView;
    this.profileImageView = profileImageView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchdayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root is returned; parent, when given, only supplies layout
    // parameters for it.
    View root = inflater.inflate(R.layout.list_item_matchday, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchdayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first missing ID in this order is the one reported. For example, missing
      // name_text_view and points_text_view reports name_text_view.
      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.placement_layout;
      FrameLayout placementLayout = ViewBindings.findChildViewById(rootView, id);
      if (placementLayout == null) {
        break missingId;
      }

      id = R.id.placement_text_view;
      TextView placementTextView = ViewBindings.findChildViewById(rootView, id);
      if (placementTextView == null) {
        break missingId;
      }

      id = R.id.points_text_view;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.profile_image_view;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      // The container layout is the root view itself.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Both root casts run only after all five lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only when every child exists.
      return new MatchdayItemBinding((ConstraintLayout) rootView, nameTextView, placementLayout,
          placementTextView, pointsTextView, profileImageView, containerLayout);
    }
    // Reached only through a break; getResourceName turns the stored ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
