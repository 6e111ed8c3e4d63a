/*
 * Binds the leave-league bottom sheet layout: a root constraint layout holding a manager image, a
 * name, a title row, description and warning texts, and a swipe-to-action control with its
 * indicator image. Callers either inflate the layout, with or without a parent, or bind a root
 * that is already inflated. Both paths end in bind, which resolves the seven child views by id in
 * a fixed order and throws on the first one that is missing. The resulting object keeps only these
 * final references.
 */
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
import com.jalnetix.bundesliga.ui.custom.KBSwipeToActionLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LeaveLeagueBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  /**
   * Same object as the root, exposed as a named field in addition to getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleImageView managerImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView swipeIndicatorImage;

  @NonNull
  public final KBSwipeToActionLayout swipeToActionLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView warningText;

  private LeaveLeagueBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull ConstraintLayout container,
      @NonNull CircleImageView managerImage, @NonNull TextView nameText,
      @NonNull ImageView swipeIndicatorImage, @NonNull KBSwipeToActionLayout swipeToActionLayout,
      @NonNull LinearLayout titleLayout, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.container = container;
    this.managerImage = managerImage;
    this.nameText = nameText;
    this.swipeIndicatorImage = swipeIndicatorImage;
    this.swipeToActionLayout = swipeToActionLayout;
    this.titleLayout = titleLayout;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveLeagueBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned sheet is attached to nothing and placing
    // getRoot into a window or container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveLeagueBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the inflater returns the sheet
    // root instead of parent; parent, when given, still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_league_hub_leave_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveLeagueBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast is made before the remaining lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-id message, even if later
      // ids are also absent.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.manager_image_view;
      CircleImageView managerImage = ViewBindings.findChildViewById(rootView, id);
      if (managerImage == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImage == null) {
        break missingId;
      }

      id = R.id.swipe_to_action_layout;
      KBSwipeToActionLayout swipeToActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToActionLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.warning_text_view;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      return new LeaveLeagueBottomSheetBinding((ConstraintLayout) rootView, descriptionText,
          container, managerImage, nameText, swipeIndicatorImage, swipeToActionLayout, titleLayout,
          warningText);
    }
    // Turns the numeric id left by the break into its full resource name of the form
    // package:type/entry; for example, a missing warning text yields a message ending in
    // id/warning_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
