/*
 * Binds the delete-account layout. The inflate overloads create the view tree from its layout
 * resource and pass its root to bind, which fetches the two text views, the swipe indicator image
 * and the KBSwipeToActionLayout by ID. All four are required, so a layout without any of them
 * fails inside bind rather than later at first use. The root must be a ConstraintLayout, or the
 * cast in bind throws ClassCastException.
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
import com.jalnetix.bundesliga.ui.custom.KBSwipeToActionLayout;

public final class DeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteAccountTitleText;

  @NonNull
  public final TextView deleteAccountWarningText;

  @NonNull
  public final ImageView swipeIndicatorImage;

  @NonNull
  public final KBSwipeToActionLayout swipeToDeleteAccountLayout;

  /**
   * Only bind calls this, after every view has been found non-null.
   */
  private DeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteAccountTitleText, @NonNull TextView deleteAccountWarningText,
      @NonNull ImageView swipeIndicatorImage,
      @NonNull KBSwipeToActionLayout swipeToDeleteAccountLayout) {
    this.rootView = rootView;
    this.deleteAccountTitleText = deleteAccountTitleText;
    this.deleteAccountWarningText = deleteAccountWarningText;
    this.swipeIndicatorImage = swipeIndicatorImage;
    this.swipeToDeleteAccountLayout = swipeToDeleteAccountLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for standalone use: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated layout. Attaching is done separately
    // below, so bind receives that layout and not the parent.
    View root = inflater.inflate(R.layout.layout_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in an exception naming its ID.
    int id;
    missingId: {
      id = R.id.delete_account_title_text_view;
      TextView deleteAccountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTitleText == null) {
        break missingId;
      }

      id = R.id.delete_account_warning_text_view;
      TextView deleteAccountWarningText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountWarningText == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImage == null) {
        break missingId;
      }

      id = R.id.swipe_to_delete_account_layout;
      // The lookup is generic and is cast to the variable's declared type. If the view with this
      // ID has another type, a ClassCastException is thrown at this assignment.
      KBSwipeToActionLayout swipeToDeleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToDeleteAccountLayout == null) {
        break missingId;
      }

      return new DeleteAccountBinding((ConstraintLayout) rootView, deleteAccountTitleText,
          deleteAccountWarningText, swipeIndicatorImage, swipeToDeleteAccountLayout);
    }
    // The lookups run in a fixed order and stop at the first gap. If several views are absent,
    // only the first missing ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
