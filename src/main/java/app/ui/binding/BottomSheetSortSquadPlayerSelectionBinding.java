/*
 * Wraps the sort bottom-sheet layout, holding its title, three sorting-option texts and swipe
 * indicator as final fields. Both inflate overloads funnel into bind, which checks each child
 * before calling the private constructor. Unlike the other children, rootLayout is not found by
 * id: it is the root itself. As a result, rootLayout and getRoot() return the same
 * ConstraintLayout.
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

public final class BottomSheetSortSquadPlayerSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private rootView, because bind fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sortingOptionAverageTextView;

  @NonNull
  public final TextView sortingOptionMarketValueTextView;

  @NonNull
  public final TextView sortingOptionSeasonTextView;

  @NonNull
  public final TextView sortingTitleTextView;

  @NonNull
  public final ImageView swipeIndicatorImageView;

  private BottomSheetSortSquadPlayerSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView sortingOptionAverageTextView,
      @NonNull TextView sortingOptionMarketValueTextView,
      @NonNull TextView sortingOptionSeasonTextView, @NonNull TextView sortingTitleTextView,
      @NonNull ImageView swipeIndicatorImageView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.sortingOptionAverageTextView = sortingOptionAverageTextView;
    this.sortingOptionMarketValueTextView = sortingOptionMarketValueTextView;
    this.sortingOptionSeasonTextView = sortingOptionSeasonTextView;
    this.sortingTitleTextView = sortingTitleTextView;
    this.swipeIndicatorImageView = swipeIndicatorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent. Passing null and false makes the inflater create the root without
   * layout parameters derived from a parent, and skips the addView step.
   */
  @NonNull
  public static BottomSheetSortSquadPlayerSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSortSquadPlayerSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With attachToRoot true, the
    // inflater would return the parent rather than the inflated root, and bind would then search
    // the wrong view. Attaching therefore happens afterwards through addView.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_sort_squad_player_selection, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSortSquadPlayerSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Example: if the swipe indicator is the only view missing, four lookups succeed, id ends as
    // R.id.swipe_indicator_image_view, and the exception names that id.
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException at once, before any missing child could be reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sorting_option_average_text_view;
      TextView sortingOptionAverageTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionAverageTextView == null) {
        break missingId;
      }

      id = R.id.sorting_option_market_value_text_view;
      TextView sortingOptionMarketValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionMarketValueTextView == null) {
        break missingId;
      }

      id = R.id.sorting_option_season_text_view;
      TextView sortingOptionSeasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionSeasonTextView == null) {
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

      // rootView is cast a second time here; it refers to the same object as rootLayout.
      return new BottomSheetSortSquadPlayerSelectionBinding((ConstraintLayout) rootView, rootLayout,
          sortingOptionAverageTextView, sortingOptionMarketValueTextView,
          sortingOptionSeasonTextView, sortingTitleTextView, swipeIndicatorImageView);
    }
    // A missing child surfaces as this NullPointerException rather than as a null field, which
    // keeps every public field non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
