/*
 * Wraps a list item layout whose root is itself an `ImageView`. Both the root and the `imageView`
 * field end up as the same view, and `inflate` delegates to `bind`.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnetix.bundesliga.R;

public final class ImageViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootImageView;

  /**
   * Points to the same object as `rootImageView`, because the layout has no children to search.
   */
  @NonNull
  public final ImageView imageView;

  private ImageViewBinding(@NonNull ImageView rootImageView, @NonNull ImageView imageView) {
    this.rootImageView = rootImageView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootImageView;
  }

  /**
   * Adds the root to `parent` by hand when `attachToParent` is true, which then needs a non-null
   * `parent`.
   */
  @NonNull
  public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewBinding bind(@NonNull View rootView) {
    // This binding has no child lookups to catch a null root, so it rejects one here with the
    // message `rootView`.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an `ImageView` throws `ClassCastException` here.
    ImageView imageView = (ImageView) rootView;

    return new ImageViewBinding((ImageView) rootView, imageView);
  }
}
