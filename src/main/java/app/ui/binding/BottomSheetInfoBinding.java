/*
 * Wraps an inflated info bottom sheet in typed references to its title, body text, item list and
 * swipe indicator, so callers reach them without repeated ID lookups. Both inflate overloads end
 * in bind, which checks every required child before the object is built, so a constructed instance
 * holds non-null views. getRoot returns the same ConstraintLayout that bind received, which is
 * also exposed as layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class BottomSheetInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final TextView infoTitleTextView;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  private BottomSheetInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView infoTextView,
      @NonNull TextView infoTitleTextView, @NonNull RecyclerView itemsList,
      @NonNull ImageView swipeIndicatorImageView) {
    this.rootView = rootView;
    this.layout = layout;
    this.infoTextView = infoTextView;
    this.infoTitleTextView = infoTitleTextView;
    this.itemsList = itemsList;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
  }

  @NonNull
  public static BottomSheetInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.info_text_view;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.info_title_text_view;
      TextView infoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTextView == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      return new BottomSheetInfoBinding((ConstraintLayout) rootView, layout, infoTextView,
          infoTitleTextView, itemsList, swipeIndicatorImageView);
    }
    // Reached only through a break. For example, if the text view exists but the title view is
    // absent, id still holds R.id.info_title_text_view, the message names it, and the list and
    // swipe indicator are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomSheetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // still returning the inflated root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_info, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
