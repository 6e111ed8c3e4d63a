/*
 * Gives typed access to the views in layout_bottom_sheet_with_sections: a title text, two label
 * and value text pairs, and a swipe indicator image, all under a ConstraintLayout root. Either
 * inflate overload turns the resource into a view tree and passes its root to bind. bind finds
 * every required child by id, casts the root and calls the private constructor, so every field is
 * set once and never null. bind can also be called on a tree that was inflated elsewhere, as long
 * as it holds the same ids.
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

public final class BottomSheetWithSectionsBinding implements ViewBinding {
  /**
   * This is the same object as rootLayout. It is kept private and returned by getRoot typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstInfoLabelTextView;

  @NonNull
  public final TextView firstInfoTextView;

  @NonNull
  public final TextView infoTitleTextView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView secondInfoLabelTextView;

  @NonNull
  public final TextView secondInfoTextView;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private BottomSheetWithSectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstInfoLabelTextView, @NonNull TextView firstInfoTextView,
      @NonNull TextView infoTitleTextView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView secondInfoLabelTextView, @NonNull TextView secondInfoTextView,
      @NonNull ImageView swipeIndicatorImageView) {
    this.rootView = rootView;
    this.firstInfoLabelTextView = firstInfoLabelTextView;
    this.firstInfoTextView = firstInfoTextView;
    this.infoTitleTextView = infoTitleTextView;
    this.rootLayout = rootLayout;
    this.secondInfoLabelTextView = secondInfoLabelTextView;
    this.secondInfoTextView = secondInfoTextView;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWithSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to resolve against, so the
    // caller must attach the returned view and give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWithSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root rather than parent.
    // parent only supplies layout params here, and the attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_with_sections, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWithSectionsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.first_info_label_text_view;
      TextView firstInfoLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoLabelTextView == null) {
        break missingId;
      }

      id = R.id.first_info_text_view;
      TextView firstInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoTextView == null) {
        break missingId;
      }

      id = R.id.info_title_text_view;
      TextView infoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTextView == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a child found by id. If the root has another type, this
      // cast throws ClassCastException after the first three lookups have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.second_info_label_text_view;
      TextView secondInfoLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoLabelTextView == null) {
        break missingId;
      }

      id = R.id.second_info_text_view;
      TextView secondInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoTextView == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      return new BottomSheetWithSectionsBinding((ConstraintLayout) rootView, firstInfoLabelTextView,
          firstInfoTextView, infoTitleTextView, rootLayout, secondInfoLabelTextView,
          secondInfoTextView, swipeIndicatorImageView);
    }
    // Example: if only second_info_text_view is absent, the first four lookups pass and id still
    // holds R.id.second_info_text_view at the break. getResourceName turns that id into its full
    // resource name, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
