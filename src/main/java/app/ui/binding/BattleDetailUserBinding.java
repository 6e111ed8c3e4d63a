/*
 * Wraps one inflated list_item_battle_detail_user row and exposes its child views as final fields,
 * so callers can reach them without repeated lookups. inflate builds the view tree and hands it to
 * bind. bind looks up each required child by id, stops at the first one that is absent and throws,
 * and otherwise passes all the views to the private constructor. The root must be a
 * ConstraintLayout. It is stored twice: as the private rootView returned by getRoot and as the
 * public container field.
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

public final class BattleDetailUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final FrameLayout placementLayout;

  @NonNull
  public final TextView placementTextView;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final CircleImageView userImageView;

  private BattleDetailUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView nameTextView,
      @NonNull FrameLayout placementLayout, @NonNull TextView placementTextView,
      @NonNull TextView pointsTextView, @NonNull CircleImageView userImageView) {
    this.rootView = rootView;
    this.container = container;
    this.nameTextView = nameTextView;
    this.placementLayout = placementLayout;
    this.placementTextView = placementTextView;
    this.pointsTextView = pointsTextView;
    this.userImageView = userImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BattleDetailUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params but leaves
    // attachment to the next step. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_battle_detail_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BattleDetailUserBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.user_image_view;
      CircleImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      return new BattleDetailUserBinding((ConstraintLayout) rootView, container, nameTextView,
          placementLayout, placementTextView, pointsTextView, userImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
