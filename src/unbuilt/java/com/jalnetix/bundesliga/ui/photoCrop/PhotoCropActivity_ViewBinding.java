/*
 * Binds PhotoCropActivity's crop view and its ok, back and rotate buttons from a source view, and
 * loads two error strings from that view's resources into the activity. Each button click is
 * routed through a debouncing listener to the matching handler method. unbind clears the crop view
 * field and detaches the three listeners, while the two string fields stay set.
 */
package com.jalnetix.bundesliga.ui.photoCrop;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoCropActivity_ViewBinding implements Unbinder {
  private PhotoCropActivity target;

  private View okButton;

  private View backButton;

  private View rotateButton;

  @UiThread
  public PhotoCropActivity_ViewBinding(final PhotoCropActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming mCropView, if the id is missing or the view is not a CropImageView.
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOkBtnClick'");
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackBtnClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate, "method 'onRotateBtnClick'");
    rotateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRotateBtnClick();
      }
    });
    // The strings are read once here, so the activity can use them without its own lookup; unbind
    // leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.somethingWentWrong = res.getString(R.string.something_went_wrong);
    target.noInternetError = res.getString(R.string.no_internet_error);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoCropActivity target = this.target;
    // The guard on target makes a second unbind fail fast rather than dereference the nulled
    // button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropView = null;

    okButton.setOnClickListener(null);
    okButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    rotateButton.setOnClickListener(null);
    rotateButton = null;
  }
}
