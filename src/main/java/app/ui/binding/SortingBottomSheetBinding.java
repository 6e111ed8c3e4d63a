/*
 * Wraps the sorting bottom sheet layout, exposing its option radio group, title and swipe
 * indicator. inflate creates the layout_sorting_bottom_sheet layout and passes the root to bind,
 * which resolves the children in order and throws an exception for the first one absent. The root
 * itself is exposed as sortingLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;

public final class SortingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root instead of searching its children.
   */
  @NonNull
  public final ConstraintLayout sortingLayout;

  @NonNull
  public final RadioGroup sortingOptionRadioGroup;

  @NonNull
  public final TextView sortingTitleTextView;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  private SortingBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sortingLayout, @NonNull RadioGroup sortingOptionRadioGroup,
      @NonNull TextView sortingTitleTextView, @NonNull ImageView swipeIndicatorImageView) {
    this.rootView = rootView;
    this.sortingLayout = sortingLayout;
    this.sortingOptionRadioGroup = sortingOptionRadioGroup;
    this.sortingTitleTextView = sortingTitleTextView;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the sheet root itself is returned; parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_sorting_bottom_sheet, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortingBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout sortingLayout = (ConstraintLayout) rootView;

      id = R.id.sorting_option_radio_group;
      // Cast to RadioGroup at assignment; a view of another class under this id throws a
      // ClassCastException instead of reaching the missing-view message.
      RadioGroup sortingOptionRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionRadioGroup == null) {
        break missingId;
      }

      id = R.id.sorting_title_text_view;
      TextView sortingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortingTitleTextView == null) {
        break missingId;
      }

      id = R.id.swipe_indicator_image_view;
      ImageView swipeIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicatorImageView == null) {
        break missingId;
      }

      return new SortingBottomSheetBinding((ConstraintLayout) rootView, sortingLayout,
          sortingOptionRadioGroup, sortingTitleTextView, swipeIndicatorImageView);
    }
    // Only the three lookup steps assign id, so it names the lookup that failed, for example
    // id/sorting_title_text_view when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
