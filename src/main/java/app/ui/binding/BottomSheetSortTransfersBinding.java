/*
 * Holds direct references to the views of the layout_bottom_sheet_sort_transfers sheet: a title, a
 * swipe indicator image and six sorting-option text views. A caller either inflates the layout
 * through one of the two inflate overloads or binds an existing tree with bind. Both paths end in
 * bind, which checks the eight required children in a fixed order and builds the object only when
 * all of them are found. The root view must be a ConstraintLayout and is exposed both through
 * getRoot and as the container field, which are the same object.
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

public final class BottomSheetSortTransfersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView sortingOptionAverageTextView;

  @NonNull
  public final TextView sortingOptionExpiryTextView;

  @NonNull
  public final TextView sortingOptionPositionTextView;

  @NonNull
  public final TextView sortingOptionRecentlyAddedTextView;

  @NonNull
  public final TextView sortingOptionSeasonTextView;

  @NonNull
  public final TextView sortingOptionTargetPriceTextView;

  @NonNull
  public final TextView sortingTitleTextView;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  private BottomSheetSortTransfersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView sortingOptionAverageTextView,
      @NonNull TextView sortingOptionExpiryTextView,
      @NonNull TextView sortingOptionPositionTextView,
      @NonNull TextView sortingOptionRecentlyAddedTextView,
      @NonNull TextView sortingOptionSeasonTextView,
      @NonNull TextView sortingOptionTargetPriceTextView, @NonNull TextView sortingTitleTextView,
      @NonNull ImageView swipeIndicatorImageView) {
    this.rootView = rootView;
    this.container = container;
    this.sortingOptionAverageTextView = sortingOptionAverageTextView;
    this.sortingOptionExpiryTextView = sortingOptionExpiryTextView;
    this.sortingOptionPositionTextView = sortingOptionPositionTextView;
    this.sortingOptionRecentlyAddedTextView = sortingOptionRecentlyAddedTextView;
    this.sortingOptionSeasonTextView = sortingOptionSeasonTextView;
    this.sortingOptionTargetPriceTextView = sortingOptionTargetPriceTextView;
    this.sortingTitleTextView = sortingTitleTextView;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSortTransfersBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a detached sheet. With a null parent and attachToParent false, the view is not
    // added anywhere and the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSortTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attachment happens separately below, so bind always
    // works on the bare root. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_sort_transfers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSortTransfersBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a break leaves the block it holds the id of
    // the first missing view.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this order and the first failure wins. For example, if both the expiry and
      // season views were missing, the message would name only the expiry view's id.
      id = R.id.sorting_option_average_text_view;
      TextView sortingOptionAverageTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionAverageTextView == null) {
        break missingId;
      }

      id = R.id.sorting_option_expiry_text_view;
      TextView sortingOptionExpiryTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionExpiryTextView == null) {
        break missingId;
      }

      id = R.id.sorting_option_position_text_view;
      TextView sortingOptionPositionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionPositionTextView == null) {
        break missingId;
      }

      id = R.id.sorting_option_recently_added_text_view;
      TextView sortingOptionRecentlyAddedTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionRecentlyAddedTextView == null) {
        break missingId;
      }

      id = R.id.sorting_option_season_text_view;
      TextView sortingOptionSeasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionSeasonTextView == null) {
        break missingId;
      }

      id = R.id.sorting_option_target_price_text_view;
      TextView sortingOptionTargetPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionTargetPriceTextView == null) {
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

      // Reached only when all eight lookups succeeded. rootView is cast again for the constructor,
      // and this cast cannot fail because the same cast already passed at the top of the block.
      return new BottomSheetSortTransfersBinding((ConstraintLayout) rootView, container,
          sortingOptionAverageTextView, sortingOptionExpiryTextView,
          sortingOptionPositionTextView, sortingOptionRecentlyAddedTextView,
          sortingOptionSeasonTextView, sortingOptionTargetPriceTextView, sortingTitleTextView,
          swipeIndicatorImageView);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // thrown exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
