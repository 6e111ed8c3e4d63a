/*
 * Gives typed access to a player market-value layout whose root is a ScrollView. It holds six
 * TextViews, a Lottie animation view, a LineChart, a SwitchCompat, a ViewStub, two
 * ConstraintLayouts, and four included sub-layouts, each wrapped in its own StatsValueBinding.
 * bind walks sixteen ids in a fixed order, building each nested StatsValueBinding as soon as its
 * view is found. It either returns a complete binding or throws NullPointerException naming the
 * first missing id. The ScrollView root is exposed twice, as the private root and as scrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;
import com.jalnetix.bundesliga.R;

public final class SyreLorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView currentMarketValueTitle;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LottieAnimationView linegraphAnimation;

  @NonNull
  public final TextView marketValueGainLossTextView;

  @NonNull
  public final LineChart marketValueLineChart;

  @NonNull
  public final TextView oneYearTextView;

  /**
   * Each of the four StatsValueBinding fields wraps one included sub-layout. Their inner views are
   * reached through these objects, not through fields of this class.
   */
  @NonNull
  public final StatsValueBinding playerHighestPriceLayout;

  @NonNull
  public final StatsValueBinding playerLowestPriceLayout;

  @NonNull
  public final StatsValueBinding playerPriceProfitOrLossLayout;

  @NonNull
  public final StatsValueBinding playerTransferOrDraftPriceLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the unexpanded ViewStub. This binding keeps no reference to whatever the stub later
   * inflates, so code that inflates it must keep the returned view itself.
   */
  @NonNull
  public final ViewStub sponsoredByLayout;

  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final TextView threeMonthsTextView;

  /**
   * Looked up with R.id.ticket_shop_layout. The field name does not follow that id, so search by
   * the id when tracing this view in the layout.
   */
  @NonNull
  public final ConstraintLayout calriVikLayout;

  @NonNull
  public final SwitchCompat timeFrameOptionSwitch;

  @NonNull
  public final TextView upgradeButtonTextView;

  private SyreLorBinding(@NonNull ScrollView rootView,
                                   @NonNull TextView currentMarketValueTitle,
                                   @NonNull TextView dateText,
                                   @NonNull LottieAnimationView linegraphAnimation,
                                   @NonNull TextView marketValueGainLossTextView,
                                   @NonNull LineChart marketValueLineChart,
                                   @NonNull TextView oneYearTextView,
                                   @NonNull StatsValueBinding playerHighestPriceLayout,
                                   @NonNull StatsValueBinding playerLowestPriceLayout,
                                   @NonNull StatsValueBinding playerPriceProfitOrLossLayout,
                                   @NonNull StatsValueBinding playerTransferOrDraftPriceLayout,
                                   @NonNull ScrollView scrollView,
                                   @NonNull ViewStub sponsoredByLayout,
                                   @NonNull ConstraintLayout statsLayout,
                                   @NonNull TextView threeMonthsTextView,
                                   @NonNull ConstraintLayout calriVikLayout,
                                   @NonNull SwitchCompat timeFrameOptionSwitch,
                                   @NonNull TextView upgradeButtonTextView) {
    this.rootView = rootView;
    this.currentMarketValueTitle = currentMarketValueTitle;
    this.dateText = dateText;
    this.linegraphAnimation = linegraphAnimation;
    this.marketValueGainLossTextView = marketValueGainLossTextView;
    this.marketValueLineChart = marketValueLineChart;
    this.oneYearTextView = oneYearTextView;
    this.playerHighestPriceLayout = playerHighestPriceLayout;
    this.playerLowestPriceLayout = playerLowestPriceLayout;
    this.playerPriceProfitOrLossLayout = playerPriceProfitOrLossLayout;
    this.playerTransferOrDraftPriceLayout = playerTransferOrDraftPriceLayout;
    this.scrollView = scrollView;
    this.sponsoredByLayout = sponsoredByLayout;
    this.statsLayout = statsLayout;
    this.threeMonthsTextView = threeMonthsTextView;
    this.calriVikLayout = calriVikLayout;
    this.timeFrameOptionSwitch = timeFrameOptionSwitch;
    this.upgradeButtonTextView = upgradeButtonTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SyreLorBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ScrollView root that bind casts. If attaching
    // to parent is requested, addView does it afterwards.
    View root = inflater.inflate(R.layout.fragment_player_market_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyreLorBinding bind(@NonNull View rootView) {
    // The labeled block ends at the first null lookup, with id still naming that view. Because the
    // sixteen lookups run in sequence, only the first missing one in this order is ever reported.
    // For example, if both the date text and the switch are missing, only date_text_view appears
    // in the message.
    int id;
    missingId: {
      id = R.id.current_market_value_title;
      TextView currentMarketValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentMarketValueTitle == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The id is linegraph_animation_view while the field is linegraphAnimation; the view is
      // typed as a LottieAnimationView.
      id = R.id.linegraph_animation_view;
      LottieAnimationView linegraphAnimation = ViewBindings.findChildViewById(rootView, id);
      if (linegraphAnimation == null) {
        break missingId;
      }

      id = R.id.market_value_gain_loss_text_view;
      TextView marketValueGainLossTextView = ViewBindings.findChildViewById(rootView, id);
      if (marketValueGainLossTextView == null) {
        break missingId;
      }

      id = R.id.market_value_line_chart;
      LineChart marketValueLineChart = ViewBindings.findChildViewById(rootView, id);
      if (marketValueLineChart == null) {
        break missingId;
      }

      id = R.id.one_year_text_view;
      TextView oneYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (oneYearTextView == null) {
        break missingId;
      }

      id = R.id.player_highest_price_layout;
      // The included layout is found by its include id as a plain View and then given to
      // StatsValueBinding.bind. The same two steps repeat below for the lowest, profit-or-loss and
      // transfer-or-draft layouts.
      View playerHighestPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerHighestPriceLayout == null) {
        break missingId;
      }
      // Each nested binding is created right after its view is found, so earlier nested bindings
      // already exist when a later lookup fails. They are discarded with the rest when the block
      // is exited.
      StatsValueBinding binding_playerHighestPriceLayout = StatsValueBinding.bind(playerHighestPriceLayout);

      id = R.id.player_lowest_price_layout;
      View playerLowestPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLowestPriceLayout == null) {
        break missingId;
      }
      StatsValueBinding binding_playerLowestPriceLayout = StatsValueBinding.bind(playerLowestPriceLayout);

      id = R.id.player_price_profit_or_loss_layout;
      View playerPriceProfitOrLossLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerPriceProfitOrLossLayout == null) {
        break missingId;
      }
      StatsValueBinding binding_playerPriceProfitOrLossLayout = StatsValueBinding.bind(playerPriceProfitOrLossLayout);

      id = R.id.player_transfer_or_draft_price_layout;
      View playerTransferOrDraftPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerTransferOrDraftPriceLayout == null) {
        break missingId;
      }
      StatsValueBinding binding_playerTransferOrDraftPriceLayout = StatsValueBinding.bind(playerTransferOrDraftPriceLayout);

      // The cast sits midway through the lookups, so a root that is not a ScrollView throws
      // ClassCastException only if the ten lookups before it succeeded.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.sponsored_by_layout;
      // The stub is found only while it has not been inflated, because an inflated ViewStub
      // removes itself from the hierarchy. Binding the tree after that inflation would stop at
      // this id.
      ViewStub sponsoredByLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredByLayout == null) {
        break missingId;
      }

      id = R.id.stats_layout;
      ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.three_months_text_view;
      TextView threeMonthsTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthsTextView == null) {
        break missingId;
      }

      id = R.id.ticket_shop_layout;
      ConstraintLayout calriVikLayout = ViewBindings.findChildViewById(rootView, id);
      if (calriVikLayout == null) {
        break missingId;
      }

      id = R.id.time_frame_option_switch;
      SwitchCompat timeFrameOptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timeFrameOptionSwitch == null) {
        break missingId;
      }

      id = R.id.upgrade_button_text_view;
      TextView upgradeButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButtonTextView == null) {
        break missingId;
      }

      // rootView and scrollView receive the same object. The other arguments follow constructor
      // order, in which calriVikLayout carries the view found under ticket_shop_layout.
      return new SyreLorBinding((ScrollView) rootView, currentMarketValueTitle, dateText,
          linegraphAnimation, marketValueGainLossTextView, marketValueLineChart, oneYearTextView,
          binding_playerHighestPriceLayout, binding_playerLowestPriceLayout,
          binding_playerPriceProfitOrLossLayout, binding_playerTransferOrDraftPriceLayout, scrollView,
          sponsoredByLayout, statsLayout, threeMonthsTextView, calriVikLayout, timeFrameOptionSwitch,
          upgradeButtonTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
