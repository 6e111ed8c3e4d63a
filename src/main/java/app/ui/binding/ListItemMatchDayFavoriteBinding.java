/*
 * Binds one favorite-manager row for a match day. The inflate method builds the row, and bind
 * collects its image, name, placement frame, placement text and points text by ID. Each lookup
 * must succeed before the next one runs. The finished binding does not change: every field is
 * final and is set once in the private constructor.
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

public final class ListItemMatchDayFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteManagerImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView favoriteManagerNameText;

  @NonNull
  public final FrameLayout placementLayout;

  @NonNull
  public final TextView placementText;

  @NonNull
  public final TextView pointsText;

  /**
   * Parameters follow field order, and container is the same object as rootView.
   */
  private ListItemMatchDayFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteManagerImage, @NonNull ConstraintLayout container,
      @NonNull TextView favoriteManagerNameText, @NonNull FrameLayout placementLayout,
      @NonNull TextView placementText, @NonNull TextView pointsText) {
    this.rootView = rootView;
    this.favoriteManagerImage = favoriteManagerImage;
    this.container = container;
    this.favoriteManagerNameText = favoriteManagerNameText;
    this.placementLayout = placementLayout;
    this.placementText = placementText;
    this.pointsText = pointsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMatchDayFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated row as the result. It is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_match_day_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMatchDayFavoriteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.favorite_manager_image_view;
      ImageView favoriteManagerImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteManagerImage == null) {
        break missingId;
      }

      // The root is used as the container because the child search never matches the root itself.
      // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.favorite_manager_name_text_view;
      TextView favoriteManagerNameText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteManagerNameText == null) {
        break missingId;
      }

      id = R.id.favorite_manager_placement_layout;
      FrameLayout placementLayout = ViewBindings.findChildViewById(rootView, id);
      if (placementLayout == null) {
        break missingId;
      }

      // placementText is searched among all of the root's descendants, not only inside
      // placementLayout, so it is found wherever it sits in the row.
      id = R.id.favorite_manager_placement_text_view;
      TextView placementText = ViewBindings.findChildViewById(rootView, id);
      if (placementText == null) {
        break missingId;
      }

      id = R.id.favorite_manager_points_text_view;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      return new ListItemMatchDayFavoriteBinding((ConstraintLayout) rootView, favoriteManagerImage,
          container, favoriteManagerNameText, placementLayout, placementText, pointsText);
    }
    // Example: if the points text view is absent, the first four lookups pass and id is left at
    // favorite_manager_points_text_view, which becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
