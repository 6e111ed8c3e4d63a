/*
 * Gives callers typed references to eleven views of the layout_bottom_sheet_upselling layout, so
 * they need no repeated lookups. inflate builds the hierarchy from that resource and passes its
 * root to bind. bind resolves ten children by ID, stops with a NullPointerException naming the
 * first absent ID, and only then calls the private constructor. A finished binding therefore holds
 * a non-null reference in every field, and getRoot returns the same ConstraintLayout that
 * contentLayout points to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class BottomSheetUpsellingBinding implements ViewBinding {
  /**
   * The root handed to bind; it is kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButtonTextView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * This is the same object as the root. bind fills it by casting rootView rather than by a child
   * lookup, so this field can never be the reason bind fails.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView typeImageView;

  @NonNull
  public final VideoView typeVideoView;

  @NonNull
  public final TextView upgradeButtonTextView;

  @NonNull
  public final FrameLayout watchAdButtonLayout;

  @NonNull
  public final TextView watchAdButtonTextView;

  private BottomSheetUpsellingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeButtonTextView, @NonNull TextView descriptionTextView,
      @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull ImageView swipeIndicatorImageView, @NonNull TextView titleTextView,
      @NonNull ImageView typeImageView, @NonNull VideoView typeVideoView,
      @NonNull TextView upgradeButtonTextView, @NonNull FrameLayout watchAdButtonLayout,
      @NonNull TextView watchAdButtonTextView) {
    this.rootView = rootView;
    this.closeButtonTextView = closeButtonTextView;
    this.descriptionTextView = descriptionTextView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
    this.titleTextView = titleTextView;
    this.typeImageView = typeImageView;
    this.typeVideoView = typeVideoView;
    this.upgradeButtonTextView = upgradeButtonTextView;
    this.watchAdButtonLayout = watchAdButtonLayout;
    this.watchAdButtonTextView = watchAdButtonTextView;
  }

  /**
   * Returns the exact view passed to bind, so it is identical to contentLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot set to false lets LayoutInflater derive layout parameters
   * from parent without adding the view. With a null parent, no such parameters are created. When
   * attachToParent is true, the view is added by hand, so parent must be non-null in that case.
   */
  @NonNull
  public static BottomSheetUpsellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_upselling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView call, so a layout lacking a required ID throws while the root is
    // already attached to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout or the casts throw ClassCastException. Each lookup is also
   * cast to the type of its local, so an ID that belongs to a different view class fails the same
   * way instead of producing a null.
   */
  @NonNull
  public static BottomSheetUpsellingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.close_button_text_view;
      TextView closeButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // Nothing is looked up here, so id is not reassigned and this step cannot take the
      // missing-ID path.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.type_image_view;
      ImageView typeImageView = ViewBindings.findChildViewById(rootView, id);
      if (typeImageView == null) {
        break missingId;
      }

      id = R.id.type_video_view;
      VideoView typeVideoView = ViewBindings.findChildViewById(rootView, id);
      if (typeVideoView == null) {
        break missingId;
      }

      id = R.id.upgrade_button_text_view;
      TextView upgradeButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButtonTextView == null) {
        break missingId;
      }

      id = R.id.watch_ad_button_layout;
      FrameLayout watchAdButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButtonLayout == null) {
        break missingId;
      }

      id = R.id.watch_ad_button_text_view;
      TextView watchAdButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButtonTextView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root is cast a second time for the
      // rootView parameter, so rootView and contentLayout end up referring to one object.
      return new BottomSheetUpsellingBinding((ConstraintLayout) rootView, closeButtonTextView,
          descriptionTextView, contentLayout, progressBar, swipeIndicatorImageView, titleTextView,
          typeImageView, typeVideoView, upgradeButtonTextView, watchAdButtonLayout,
          watchAdButtonTextView);
    }
    // id still holds the value set just before the failed lookup. Example: if type_video_view is
    // absent, the six lookups before it pass and id equals R.id.type_video_view at the break.
    // getResourceName then turns that into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
