/*
 * Binds the competition table overview layout under a CoordinatorLayout root. It holds a header, a
 * sticky scroll view, a switch view, a ViewPager2, and a sorting area with an icon, an option row
 * and its text, a nested official stats layout and a frame container. inflate builds the layout
 * and hands the root to bind. bind checks nine children in a fixed order, wraps one of them in a
 * LeagueStatsBinding, and throws naming the first id it cannot find. coordinatorLayout is the root
 * itself, so it and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.ZalneRiaSwitchView;

import me.didik.component.StickyNestedScrollView;

public final class ZalneRiaOverviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout zalneRiaHeaderLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ViewPager2 zalneRiaPager;

  @NonNull
  public final StickyNestedScrollView zalneRiaScrollView;

  @NonNull
  public final ZalneRiaSwitchView zalneRiaSwitchView;

  @NonNull
  public final ImageView sortingIconImageView;

  /**
   * A LinearLayout found under a prefixed sorting option id. It is distinct from
   * sortingContainerLayout, the FrameLayout bound to sorting_option_layout.
   */
  @NonNull
  public final LinearLayout sortingOptionLayout;

  @NonNull
  public final TextView sortingOptionTextView;

  /**
   * Holds a LeagueStatsBinding built from the view with id official_stats_sorting_option_layout,
   * not that view itself.
   */
  @NonNull
  public final LeagueStatsBinding officialStatsSortingOptionLayout;

  /**
   * Bound to the view with id sorting_option_layout, not to the view behind sortingOptionLayout.
   * The similar names are easy to confuse when editing the layout.
   */
  @NonNull
  public final FrameLayout sortingContainerLayout;

  private ZalneRiaOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout zalneRiaHeaderLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewPager2 zalneRiaPager,
      @NonNull StickyNestedScrollView zalneRiaScrollView,
      @NonNull ZalneRiaSwitchView zalneRiaSwitchView,
      @NonNull ImageView sortingIconImageView, @NonNull LinearLayout sortingOptionLayout,
      @NonNull TextView sortingOptionTextView,
      @NonNull LeagueStatsBinding officialStatsSortingOptionLayout,
      @NonNull FrameLayout sortingContainerLayout) {
    this.rootView = rootView;
    this.zalneRiaHeaderLayout = zalneRiaHeaderLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.zalneRiaPager = zalneRiaPager;
    this.zalneRiaScrollView = zalneRiaScrollView;
    this.zalneRiaSwitchView = zalneRiaSwitchView;
    this.sortingIconImageView = sortingIconImageView;
    this.sortingOptionLayout = sortingOptionLayout;
    this.sortingOptionTextView = sortingOptionTextView;
    this.officialStatsSortingOptionLayout = officialStatsSortingOptionLayout;
    this.sortingContainerLayout = sortingContainerLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalneRiaOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind. The parent only supplies layout
    // parameters, and addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.fragment_competition_table_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalneRiaOverviewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run header, pager, scroll view, switch view, then the sorting views. If the pager is
    // absent, id holds competition_table_pager when the block is left, so the message names it and
    // the remaining seven ids are never checked.
    missingId: {
      id = R.id.competition_table_header_layout;
      ConstraintLayout zalneRiaHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (zalneRiaHeaderLayout == null) {
        break missingId;
      }

      // coordinatorLayout is not searched for; it is the root cast to CoordinatorLayout. A root of
      // another class fails here with ClassCastException rather than the missing view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.competition_table_pager;
      ViewPager2 zalneRiaPager = ViewBindings.findChildViewById(rootView, id);
      if (zalneRiaPager == null) {
        break missingId;
      }

      id = R.id.competition_table_scroll_view;
      StickyNestedScrollView zalneRiaScrollView = ViewBindings.findChildViewById(rootView, id);
      if (zalneRiaScrollView == null) {
        break missingId;
      }

      id = R.id.competition_table_switch_view;
      ZalneRiaSwitchView zalneRiaSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (zalneRiaSwitchView == null) {
        break missingId;
      }

      id = R.id.kickbase_sorting_icon_image_view;
      ImageView sortingIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (sortingIconImageView == null) {
        break missingId;
      }

      id = R.id.kickbase_sorting_option_layout;
      LinearLayout sortingOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionLayout == null) {
        break missingId;
      }

      id = R.id.kickbase_sorting_option_text_view;
      TextView sortingOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortingOptionTextView == null) {
        break missingId;
      }

      id = R.id.official_stats_sorting_option_layout;
      View officialStatsSortingOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialStatsSortingOptionLayout == null) {
        break missingId;
      }
      // Only the presence of the official stats view was checked above. It is handed to
      // LeagueStatsBinding.bind before sorting_option_layout is looked up.
      LeagueStatsBinding binding_officialStatsSortingOptionLayout = LeagueStatsBinding.bind(officialStatsSortingOptionLayout);

      id = R.id.sorting_option_layout;
      FrameLayout sortingContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortingContainerLayout == null) {
        break missingId;
      }

      // rootView and coordinatorLayout are passed as the same object. The argument order must
      // follow the private constructor, where several parameters share a type.
      return new ZalneRiaOverviewBinding((CoordinatorLayout) rootView,
          zalneRiaHeaderLayout, coordinatorLayout, zalneRiaPager,
          zalneRiaScrollView, zalneRiaSwitchView, sortingIconImageView,
          sortingOptionLayout, sortingOptionTextView, binding_officialStatsSortingOptionLayout,
          sortingContainerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
