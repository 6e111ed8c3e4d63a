package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

/**
 * ViewBinding class for the bottom sheet layout showing player owners and leagues. This class
 * provides direct access to views in the layout, eliminating the need for findViewById calls.
 */
public final class BottomSheetPlayerOwnersBinding implements ViewBinding {
  // Reference to the root view
  @NonNull private final ConstraintLayout rootView;

  // Divider view of the bottom sheet
  @NonNull public final View bottomSheetDividerView;

  // Container for displaying league information
  @NonNull public final LinearLayout leaguesLayout;

  // Title text view for the scout player section
  @NonNull public final TextView scoutPlayerTitleTextView;

  // Swipe indicator image of the bottom sheet
  @NonNull public final ImageView swipeIndicatorImageView;

  private BottomSheetPlayerOwnersBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View bottomSheetDividerView,
      @NonNull LinearLayout leaguesLayout,
      @NonNull TextView scoutPlayerTitleTextView,
      @NonNull ImageView swipeIndicatorImageView) {
    this.rootView = rootView;
    this.bottomSheetDividerView = bottomSheetDividerView;
    this.leaguesLayout = leaguesLayout;
    this.scoutPlayerTitleTextView = scoutPlayerTitleTextView;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding with layout inflater.
   *
   * @param inflater The layout inflater to use
   * @return A new instance of binding for the inflated view
   */
  @NonNull
  public static BottomSheetPlayerOwnersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes that need a parent are not applied, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the binding with a parent view group.
   *
   * @param inflater The layout inflater to use
   * @param parent The parent view group
   * @param attachToParent Whether to attach the inflated hierarchy to the parent
   * @return A new instance of binding for the inflated view
   */
  @NonNull
  public static BottomSheetPlayerOwnersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the layout's own root is returned. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_player_owners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the binding with a root view.
   *
   * @param rootView The root view to bind with
   * @return A binding instance for the root view
   */
  @NonNull
  public static BottomSheetPlayerOwnersBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a break reports the first missing view.
    int id;
    missingId:
    {
      id = R.id.bottom_sheet_divider_view;
      // Looked up as a plain View, so any view class with this ID is accepted.
      View bottomSheetDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDividerView == null) {
        break missingId;
      }

      id = R.id.leagues_layout;
      LinearLayout leaguesLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaguesLayout == null) {
        break missingId;
      }

      id = R.id.scout_player_title_text_view;
      TextView scoutPlayerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoutPlayerTitleTextView == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have succeeded.
      return new BottomSheetPlayerOwnersBinding(
          (ConstraintLayout) rootView,
          bottomSheetDividerView,
          leaguesLayout,
          scoutPlayerTitleTextView,
          swipeIndicatorImageView);
    }
    // Converts the numeric ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
