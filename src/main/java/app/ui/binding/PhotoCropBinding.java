/*
 * Binds the photo-crop screen: a CropImageView from the Android Image Cropper library with OK,
 * back and rotate controls. inflate builds activity_photo_crop and passes it to bind. bind finds
 * the four views by ID in order, then returns a binding with a ConstraintLayout root or throws a
 * NullPointerException naming the first absent ID.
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
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Holds the views of activity_photo_crop as PhotoCropActivity reads them.
 */
public final class PhotoCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CropImageView is a third-party view. The layout must declare crop_image_view with this class,
   * or the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageView;

  /**
   * The OK control is a TextView, while back and rotate are ImageViews. bind's lookups are typed
   * the same way, so changing a control's class in the layout requires changing it here too.
   */
  @NonNull
  public final TextView cropBtnOk;

  @NonNull
  public final ImageView cropBtnBack;

  @NonNull
  public final ImageView cropBtnRotate;

  /**
   * Receives the four views in lookup order. cropBtnBack and cropBtnRotate are both ImageViews, so
   * an argument swap would compile and bind the wrong button.
   */
  private PhotoCropBinding(@NonNull ConstraintLayout rootView, @NonNull CropImageView cropImageView, @NonNull TextView cropBtnOk, @NonNull ImageView cropBtnBack, @NonNull ImageView cropBtnRotate) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.cropBtnOk = cropBtnOk;
    this.cropBtnBack = cropBtnBack;
    this.cropBtnRotate = cropBtnRotate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws a NullPointerException on addView. With
   * false, the root is returned detached from parent.
   */
  @NonNull
  public static PhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoCropBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the missing view's ID available to
    // the message. For example, a layout lacking crop_btn_rotate produces a message naming that
    // resource.
    missingId: {
      id = R.id.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.crop_btn_ok;
      TextView cropBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (cropBtnOk == null) {
        break missingId;
      }

      id = R.id.crop_btn_back;
      ImageView cropBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (cropBtnBack == null) {
        break missingId;
      }

      id = R.id.crop_btn_rotate;
      ImageView cropBtnRotate = ViewBindings.findChildViewById(rootView, id);
      if (cropBtnRotate == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new PhotoCropBinding((ConstraintLayout) rootView, cropImageView, cropBtnOk, cropBtnBack, cropBtnRotate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
