/*
 * Binds the six views of a player points screen to final fields: a custom indexed list, a header
 * container, a points button, a back button, a background image and a live overlay. inflate builds
 * the layout and hands its root to bind, which finds the six views in order under that root. Only
 * a full set yields a binding; the first view not found stops bind with a NullPointerException
 * carrying that view's resource name.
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
import com.jalnetix.bundesliga.ui.customView.IndexScrollingListView;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;

/**
 * Holds the views of activity_lmd_player_points as LMDPlayerPointsActivity reads them.
 */
public final class LmdPlayerPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as IndexScrollingListView, so list_view in this layout must be that class or a subclass;
   * a plain ListView there fails in bind with ClassCastException.
   */
  @NonNull
  public final IndexScrollingListView listView;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * A TextView rather than a Button; any TextView subclass, Button included, satisfies the lookup.
   */
  @NonNull
  public final TextView pointsButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Plain View, so any widget type under live_overlay is accepted.
   */
  @NonNull
  public final View liveOverlay;

  private LmdPlayerPointsBinding(@NonNull ConstraintLayout rootView, @NonNull IndexScrollingListView listView, @NonNull FrameLayout headerContainer, @NonNull TextView pointsButton, @NonNull ImageView backButton, @NonNull ImageView backgroundImage, @NonNull View liveOverlay) {
    this.rootView = rootView;
    this.listView = listView;
    this.headerContainer = headerContainer;
    this.pointsButton = pointsButton;
    this.backButton = backButton;
    this.backgroundImage = backgroundImage;
    this.liveOverlay = liveOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmdPlayerPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmdPlayerPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lmd_player_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmdPlayerPointsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_view;
      // findChildViewById returns its generic type unchecked, so the type check happens on this
      // assignment, not inside the lookup.
      IndexScrollingListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.points_button;
      TextView pointsButton = ViewBindings.findChildViewById(rootView, id);
      if (pointsButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.live_overlay;
      View liveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (liveOverlay == null) {
        break missingId;
      }

      // Reached once all six lookups succeed; the order of these arguments must match the private
      // constructor's parameters.
      return new LmdPlayerPointsBinding((ConstraintLayout) rootView, listView, headerContainer, pointsButton, backButton, backgroundImage, liveOverlay);
    }
    // Only one id is reported even if several views are missing, since the block is left at the
    // first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
