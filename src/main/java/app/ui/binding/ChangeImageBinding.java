/*
 * Gives typed access to the views of layout_change_image: a ConstraintLayout root, three text
 * views and an image view. The inflate overloads build the tree and pass its root to bind. bind
 * checks each of the four children by ID and either returns the binding or throws a
 * NullPointerException naming the first one absent.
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

public final class ChangeImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cameraOptionTextView;

  @NonNull
  public final TextView changeImageTitleTextView;

  @NonNull
  public final TextView galleryOptionTextView;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  private ChangeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraOptionTextView, @NonNull TextView changeImageTitleTextView,
      @NonNull TextView galleryOptionTextView, @NonNull ImageView swipeIndicatorImageView) {
    this.rootView = rootView;
    this.cameraOptionTextView = cameraOptionTextView;
    this.changeImageTitleTextView = changeImageTitleTextView;
    this.galleryOptionTextView = galleryOptionTextView;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root even when a parent is given;
    // the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_change_image, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its ID.
    int id;
    missingId: {
      // Checks run in declaration order, so a layout lacking both camera_option_text_view and
      // gallery_option_text_view reports camera_option_text_view.
      id = R.id.camera_option_text_view;
      TextView cameraOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cameraOptionTextView == null) {
        break missingId;
      }

      id = R.id.change_image_title_text_view;
      TextView changeImageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeImageTitleTextView == null) {
        break missingId;
      }

      id = R.id.gallery_option_text_view;
      TextView galleryOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (galleryOptionTextView == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException even after all four children were found.
      return new ChangeImageBinding((ConstraintLayout) rootView, cameraOptionTextView,
          changeImageTitleTextView, galleryOptionTextView, swipeIndicatorImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
