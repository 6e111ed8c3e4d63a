/*
 * Binds the manager dashboard fragment layout: point, average, market value, profit and transfer
 * texts, a custom recent-performance view, and three included sub-layouts. inflate produces the
 * root and bind resolves each child by id in the order written. For each included layout, bind
 * finds the include's root view, passes it to that layout's own bind, and stores the resulting
 * binding instead of the view. A missing id raises a NullPointerException naming it, so a returned
 * binding has all eighteen fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.PerformanceLastMatchesLayout;

public final class ManagerDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout achievementsLayout;

  @NonNull
  public final TextView averagePointsLabelTextView;

  @NonNull
  public final TextView averagePointsTextView;

  /**
   * Holds a nested binding, not a View; the included layout's views are reached through this
   * object, built by BannerAdBinding.bind.
   */
  @NonNull
  public final BannerAdBinding googleAdLayout;

  /**
   * A custom view class, resolved like any built-in view; a view with this id of another class
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final PerformanceLastMatchesLayout managerPerformanceLastMatchesLayout;

  @NonNull
  public final TextView marketTransfersCount;

  @NonNull
  public final ImageView marketTransfersCountImageView;

  @NonNull
  public final TextView marketValueLabelTextView;

  @NonNull
  public final ConstraintLayout marketValueLayout;

  @NonNull
  public final TextView marketValueTextView;

  /**
   * matchdayWinsLayout and rankingLayout share the StatsValueBinding type but are separate
   * instances, each bound to the root found under its own id.
   */
  @NonNull
  public final StatsValueBinding matchdayWinsLayout;

  @NonNull
  public final FrameLayout performanceContainer;

  @NonNull
  public final ConstraintLayout pointsLayout;

  @NonNull
  public final TextView profitGainLossLabelTextView;

  @NonNull
  public final TextView profitTextView;

  @NonNull
  public final StatsValueBinding rankingLayout;

  @NonNull
  public final TextView totalPointsLabelTextView;

  @NonNull
  public final TextView totalPointsTextView;

  /**
   * Private, so every instance comes from bind; the three nested arguments are binding objects,
   * not raw views.
   */
  private ManagerDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout achievementsLayout,
      @NonNull TextView averagePointsLabelTextView, @NonNull TextView averagePointsTextView,
      @NonNull BannerAdBinding googleAdLayout,
      @NonNull PerformanceLastMatchesLayout managerPerformanceLastMatchesLayout,
      @NonNull TextView marketTransfersCount,
      @NonNull ImageView marketTransfersCountImageView,
      @NonNull TextView marketValueLabelTextView,
      @NonNull ConstraintLayout marketValueLayout, @NonNull TextView marketValueTextView,
      @NonNull StatsValueBinding matchdayWinsLayout,
      @NonNull FrameLayout performanceContainer, @NonNull ConstraintLayout pointsLayout,
      @NonNull TextView profitGainLossLabelTextView, @NonNull TextView profitTextView,
      @NonNull StatsValueBinding rankingLayout,
      @NonNull TextView totalPointsLabelTextView, @NonNull TextView totalPointsTextView) {
    this.rootView = rootView;
    this.achievementsLayout = achievementsLayout;
    this.averagePointsLabelTextView = averagePointsLabelTextView;
    this.averagePointsTextView = averagePointsTextView;
    this.googleAdLayout = googleAdLayout;
    this.managerPerformanceLastMatchesLayout = managerPerformanceLastMatchesLayout;
    this.marketTransfersCount = marketTransfersCount;
    this.marketTransfersCountImageView = marketTransfersCountImageView;
    this.marketValueLabelTextView = marketValueLabelTextView;
    this.marketValueLayout = marketValueLayout;
    this.marketValueTextView = marketValueTextView;
    this.matchdayWinsLayout = matchdayWinsLayout;
    this.performanceContainer = performanceContainer;
    this.pointsLayout = pointsLayout;
    this.profitGainLossLabelTextView = profitGainLossLabelTextView;
    this.profitTextView = profitTextView;
    this.rankingLayout = rankingLayout;
    this.totalPointsLabelTextView = totalPointsLabelTextView;
    this.totalPointsTextView = totalPointsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by hand below, so parent still supplies the root's
    // layout parameters when given.
    View root = inflater.inflate(R.layout.fragment_manager_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null. The root is attached before bind runs,
    // so a binding failure leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups stop at the first failure. Nested binds run inline, so an error inside an included
    // layout surfaces before later ids, such as total_points_text_view, are checked.
    missingId: {
      id = R.id.achievements_layout;
      ConstraintLayout achievementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (achievementsLayout == null) {
        break missingId;
      }

      id = R.id.average_points_label_text_view;
      TextView averagePointsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (averagePointsLabelTextView == null) {
        break missingId;
      }

      id = R.id.average_points_text_view;
      TextView averagePointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (averagePointsTextView == null) {
        break missingId;
      }

      id = R.id.google_ad_layout;
      // Looked up as a plain View because only the include's root is needed; typed access to its
      // children comes from the nested binding.
      View googleAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleAdLayout == null) {
        break missingId;
      }
      // Runs at once, inside the block. Anything it throws passes through unchanged rather than
      // becoming this method's missing-id message, since only a break reaches the code after the
      // block.
      BannerAdBinding binding_googleAdLayout = BannerAdBinding.bind(googleAdLayout);

      id = R.id.manager_performance_last_matches_layout;
      // The generic lookup casts to the custom class on assignment, so a mismatched view type
      // throws here instead of breaking out.
      PerformanceLastMatchesLayout managerPerformanceLastMatchesLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (managerPerformanceLastMatchesLayout == null) {
        break missingId;
      }

      id = R.id.market_transfers_count;
      TextView marketTransfersCount = ViewBindings.findChildViewById(rootView, id);
      if (marketTransfersCount == null) {
        break missingId;
      }

      id = R.id.market_transfers_count_image_view;
      ImageView marketTransfersCountImageView = ViewBindings.findChildViewById(rootView, id);
      if (marketTransfersCountImageView == null) {
        break missingId;
      }

      id = R.id.market_value_label_text_view;
      TextView marketValueLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (marketValueLabelTextView == null) {
        break missingId;
      }

      id = R.id.market_value_layout;
      ConstraintLayout marketValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketValueLayout == null) {
        break missingId;
      }

      id = R.id.market_value_text_view;
      TextView marketValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (marketValueTextView == null) {
        break missingId;
      }

      id = R.id.matchday_wins_layout;
      View matchdayWinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchdayWinsLayout == null) {
        break missingId;
      }
      // Binds the first of the two StatsValueBinding includes; like the banner include, its
      // failures propagate directly.
      StatsValueBinding binding_matchdayWinsLayout = StatsValueBinding.bind(matchdayWinsLayout);

      id = R.id.performance_container;
      FrameLayout performanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (performanceContainer == null) {
        break missingId;
      }

      id = R.id.points_layout;
      ConstraintLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.profit_gain_loss_label_text_view;
      TextView profitGainLossLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (profitGainLossLabelTextView == null) {
        break missingId;
      }

      id = R.id.profit_text_view;
      TextView profitTextView = ViewBindings.findChildViewById(rootView, id);
      if (profitTextView == null) {
        break missingId;
      }

      id = R.id.ranking_layout;
      View rankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingLayout == null) {
        break missingId;
      }
      // Binds the second StatsValueBinding include. It is separate from the one above because it
      // is bound to a different root view.
      StatsValueBinding binding_rankingLayout = StatsValueBinding.bind(rankingLayout);

      id = R.id.total_points_label_text_view;
      TextView totalPointsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsLabelTextView == null) {
        break missingId;
      }

      id = R.id.total_points_text_view;
      TextView totalPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsTextView == null) {
        break missingId;
      }

      // The nested fields receive the binding objects created above, not the include views. The
      // root cast comes last, so missing children are reported before a wrong root type.
      return new ManagerDashboardBinding((ConstraintLayout) rootView, achievementsLayout,
          averagePointsLabelTextView, averagePointsTextView, binding_googleAdLayout,
          managerPerformanceLastMatchesLayout, marketTransfersCount, marketTransfersCountImageView,
          marketValueLabelTextView, marketValueLayout, marketValueTextView,
          binding_matchdayWinsLayout, performanceContainer, pointsLayout,
          profitGainLossLabelTextView, profitTextView, binding_rankingLayout,
          totalPointsLabelTextView, totalPointsTextView);
    }
    // Reached only through a break, so id always names a direct lookup in this layout, never a
    // failure inside a nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
