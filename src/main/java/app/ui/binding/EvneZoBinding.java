/*
 * Turns an inflated player dashboard layout into one object with a typed field for each required
 * view, so callers never look views up by id themselves. Control runs from inflate, which builds
 * the view tree and may add it to a parent, into bind, which looks up every required child in a
 * fixed order and passes the results to the private constructor. Included sub-layouts are wrapped
 * in their own binding objects through those classes' bind methods, so their inner views are
 * reached through nested fields. The first required id that bind cannot find stops it, and it
 * throws a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.custom.PerformanceLastMatchesLayout;

/**
 * Provides direct access to the views in the {@code fragment_player_dashboard.xml} layout.
 */
public final class EvneZoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root view for this field and for scrollView, so
   * both fields refer to one object.
   */
  @NonNull private final NestedScrollView rootView;

  // Layouts and components for the Ad Banner
  @NonNull public final CardView adRootCardView;
  /**
   * Both the ad card and this container inside it are required, so a layout that drops either one
   * makes bind throw.
   */
  @NonNull public final FrameLayout layoutAdBannerContainer;

  // Label for the assists
  @NonNull public final TextView assistsLabel;

  // View to hold the assists value
  @NonNull public final TextView assistsValue;

  // Label for the average points
  @NonNull public final TextView averagePointsLabel;

  // View to hold the average points value
  @NonNull public final TextView averagePointsValue;

  // Layout for the center match view
  @NonNull public final GameClubLogosBinding centerMatch;

  // Layout for scheduled games
  @NonNull public final ConstraintLayout containerGamesPlan;

  // Label for the goals
  @NonNull public final TextView goalsLabel;

  // View to hold the goals value
  @NonNull public final TextView goalsValue;

  // Layout for latest news
  @NonNull public final AdditionalInfoPartnerBinding latestNewsLayout;

  // Layout for leagues player owners
  @NonNull public final ViewStub leaguesPlayerOwnersLayout;

  // Layout for the left match view
  @NonNull public final GameClubLogosBinding leftMatch;

  // View to hold the market value gain or loss amount
  @NonNull public final TextView marketValueGainLoss;

  // Label for the market value gain or loss
  @NonNull public final TextView marketValueGainLossLabel;

  // Label for the market value
  @NonNull public final TextView marketValueLabel;

  // Layout for the market value
  @NonNull public final ConstraintLayout marketValueLayout;

  // View to hold the market value text
  @NonNull public final TextView marketValueText;

  // Icon to indicate market value trend
  @NonNull public final ImageView marketValueTrendIndicatorIcon;

  // Layout for match time statistics
  @NonNull public final MatchPlayerStatisticsBinding matchTimeStatisticsLayout;

  // Player Performance information
  @NonNull public final FrameLayout performanceContainer;

  // Layout for displaying performance and recent match data
  @NonNull public final PerformanceLastMatchesLayout dranoZoLastMatchesLayout;

  // Layout for player status
  @NonNull public final PlayerStatusBinding playerStatusLayout;

  // Layout for displaying points-related information
  @NonNull public final ConstraintLayout pointsLayout;

  // Layout for the right match view
  @NonNull public final GameClubLogosBinding rightMatch;

  // Label for the total points
  @NonNull public final TextView totalPointsLabel;

  // View to hold the total points value
  @NonNull public final TextView totalPointsValue;

  /**
   * Only bind calls this. The parameter order differs from the field declaration order:
   * layoutAdBannerContainer comes after latestNewsLayout, and scrollView comes before
   * performanceContainer. Many of the 29 parameters are TextViews, so swapping two of them still
   * compiles. Any new view must therefore take matching positions here and in bind's call.
   */
  private EvneZoBinding(
      @NonNull NestedScrollView rootView,
      @NonNull CardView adRootCardView,
      @NonNull TextView assistsLabel,
      @NonNull TextView assistsValue,
      @NonNull TextView averagePointsLabel,
      @NonNull TextView averagePointsValue,
      @NonNull GameClubLogosBinding centerMatch,
      @NonNull ConstraintLayout containerGamesPlan,
      @NonNull TextView goalsLabel,
      @NonNull TextView goalsValue,
      @NonNull AdditionalInfoPartnerBinding latestNewsLayout,
      @NonNull FrameLayout layoutAdBannerContainer,
      @NonNull ViewStub leaguesPlayerOwnersLayout,
      @NonNull GameClubLogosBinding leftMatch,
      @NonNull TextView marketValueGainLoss,
      @NonNull TextView marketValueGainLossLabel,
      @NonNull TextView marketValueLabel,
      @NonNull ConstraintLayout marketValueLayout,
      @NonNull TextView marketValueText,
      @NonNull ImageView marketValueTrendIndicatorIcon,
      @NonNull MatchPlayerStatisticsBinding matchTimeStatisticsLayout,
      @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout performanceContainer,
      @NonNull PerformanceLastMatchesLayout dranoZoLastMatchesLayout,
      @NonNull PlayerStatusBinding playerStatusLayout,
      @NonNull ConstraintLayout pointsLayout,
      @NonNull GameClubLogosBinding rightMatch,
      @NonNull TextView totalPointsLabel,
      @NonNull TextView totalPointsValue) {
    // Each field is assigned once from its parameter, with no checks; the @NonNull promise rests
    // on bind having rejected every null lookup before it calls this.
    this.rootView = rootView;
    this.adRootCardView = adRootCardView;
    this.assistsLabel = assistsLabel;
    this.assistsValue = assistsValue;
    this.averagePointsLabel = averagePointsLabel;
    this.averagePointsValue = averagePointsValue;
    this.centerMatch = centerMatch;
    this.containerGamesPlan = containerGamesPlan;
    this.goalsLabel = goalsLabel;
    this.goalsValue = goalsValue;
    this.latestNewsLayout = latestNewsLayout;
    this.layoutAdBannerContainer = layoutAdBannerContainer;
    this.leaguesPlayerOwnersLayout = leaguesPlayerOwnersLayout;
    this.leftMatch = leftMatch;
    this.marketValueGainLoss = marketValueGainLoss;
    this.marketValueGainLossLabel = marketValueGainLossLabel;
    this.marketValueLabel = marketValueLabel;
    this.marketValueLayout = marketValueLayout;
    this.marketValueText = marketValueText;
    this.marketValueTrendIndicatorIcon = marketValueTrendIndicatorIcon;
    this.matchTimeStatisticsLayout = matchTimeStatisticsLayout;
    // The scrollView field is declared further down, below getRoot, but it is still final and is
    // set only here.
    this.scrollView = scrollView;
    this.performanceContainer = performanceContainer;
    this.dranoZoLastMatchesLayout = dranoZoLastMatchesLayout;
    this.playerStatusLayout = playerStatusLayout;
    this.pointsLayout = pointsLayout;
    this.rightMatch = rightMatch;
    this.totalPointsLabel = totalPointsLabel;
    this.totalPointsValue = totalPointsValue;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers can use scroll methods
   * without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  // Main scroll view for the dashboard, same as the root view
  @NonNull public final NestedScrollView scrollView;

  /**
   * Follows the usual binding pattern: inflate the tree, optionally attach it, then delegate every
   * lookup to bind.
   */
  @NonNull
  public static EvneZoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attachToRoot is false
    // so the inflater returns the layout's own root rather than the parent; bind needs that root.
    View root = inflater.inflate(R.layout.fragment_player_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null even though it is marked @Nullable,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here; with attachToParent true, the root has already been added to
    // parent by that point.
    return bind(root);
  }

  /**
   * The rootView must be the layout's NestedScrollView root, because bind casts it. If an earlier
   * lookup fails, the missing-id exception is thrown before that cast is ever reached.
   */
  @NonNull
  public static EvneZoBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so that after a break it names exactly the view that was
    // not found.
    int viewId;
    // Breaking out of this labeled block skips the return and falls through to the throw below it.
    // Every failed lookup leaves the method by that single path.
    missingId:
    {
      // Lookups run in a fixed order and the first failure wins. For example, if goals_label and
      // total_points_value are both missing, the exception names goals_label only.
      viewId = R.id.ad_root_card_view;
      CardView adRootCardView = ViewBindings.findChildViewById(rootView, viewId);
      if (adRootCardView == null) {
        break missingId;
      }

      viewId = R.id.assists_label;
      TextView assistsLabel = ViewBindings.findChildViewById(rootView, viewId);
      if (assistsLabel == null) {
        break missingId;
      }

      viewId = R.id.assists_value;
      TextView assistsValue = ViewBindings.findChildViewById(rootView, viewId);
      if (assistsValue == null) {
        break missingId;
      }

      viewId = R.id.average_points_label;
      TextView averagePointsLabel = ViewBindings.findChildViewById(rootView, viewId);
      if (averagePointsLabel == null) {
        break missingId;
      }

      viewId = R.id.average_points_value;
      TextView averagePointsValue = ViewBindings.findChildViewById(rootView, viewId);
      if (averagePointsValue == null) {
        break missingId;
      }

      // For an included layout, the lookup returns a plain View first; the typed nested binding is
      // built from it only after the null check passes.
      viewId = R.id.center_match;
      GameClubLogosBinding centerMatchBinding;
      View centerMatch = ViewBindings.findChildViewById(rootView, viewId);
      if (centerMatch == null) {
        break missingId;
      }

      // GameClubLogosBinding.bind looks up the views inside the include, so it can throw for a
      // missing inner id even though center_match itself was found.
      centerMatchBinding = GameClubLogosBinding.bind(centerMatch);

      viewId = R.id.container_games_plan;
      ConstraintLayout containerGamesPlan = ViewBindings.findChildViewById(rootView, viewId);
      if (containerGamesPlan == null) {
        break missingId;
      }

      viewId = R.id.goals_label;
      TextView goalsLabel = ViewBindings.findChildViewById(rootView, viewId);
      if (goalsLabel == null) {
        break missingId;
      }

      viewId = R.id.goals_value;
      TextView goalsValue = ViewBindings.findChildViewById(rootView, viewId);
      if (goalsValue == null) {
        break missingId;
      }

      // This include follows the same two steps as the match views: find its root by id, then hand
      // that root to its own binding class.
      viewId = R.id.latest_news_layout;
      View latestNewsLayoutView = ViewBindings.findChildViewById(rootView, viewId);
      if (latestNewsLayoutView == null) {
        break missingId;
      }

      // Any failure inside AdditionalInfoPartnerBinding.bind comes from that class and not from
      // this method's missing-id path.
      AdditionalInfoPartnerBinding latestNewsLayoutBinding =
          AdditionalInfoPartnerBinding.bind(latestNewsLayoutView);

      viewId = R.id.layout_ad_banner_container;
      FrameLayout layoutAdBannerContainer = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutAdBannerContainer == null) {
        break missingId;
      }

      // The field keeps the ViewStub itself, not the layout the stub would produce. bind can find
      // it only while the stub is still in the tree.
      viewId = R.id.leagues_player_owners_layout;
      ViewStub leaguesPlayerOwnersLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (leaguesPlayerOwnersLayout == null) {
        break missingId;
      }

      viewId = R.id.left_match;
      GameClubLogosBinding leftMatchBinding;
      View leftMatch = ViewBindings.findChildViewById(rootView, viewId);
      if (leftMatch == null) {
        break missingId;
      }

      leftMatchBinding = GameClubLogosBinding.bind(leftMatch);

      viewId = R.id.market_value_gain_loss;
      TextView marketValueGainLoss = ViewBindings.findChildViewById(rootView, viewId);
      if (marketValueGainLoss == null) {
        break missingId;
      }

      viewId = R.id.market_value_gain_loss_label;
      TextView marketValueGainLossLabel = ViewBindings.findChildViewById(rootView, viewId);
      if (marketValueGainLossLabel == null) {
        break missingId;
      }

      viewId = R.id.market_value_label;
      TextView marketValueLabel = ViewBindings.findChildViewById(rootView, viewId);
      if (marketValueLabel == null) {
        break missingId;
      }

      viewId = R.id.market_value_layout;
      ConstraintLayout marketValueLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (marketValueLayout == null) {
        break missingId;
      }

      viewId = R.id.market_value_text;
      TextView marketValueText = ViewBindings.findChildViewById(rootView, viewId);
      if (marketValueText == null) {
        break missingId;
      }

      viewId = R.id.market_value_trend_indicator_icon;
      ImageView marketValueTrendIndicatorIcon = ViewBindings.findChildViewById(rootView, viewId);
      if (marketValueTrendIndicatorIcon == null) {
        break missingId;
      }

      // Bound to the statistics include in the same way as the match views, through that binding
      // class's own bind.
      viewId = R.id.match_time_statistics_layout;
      MatchPlayerStatisticsBinding matchTimeStatisticsLayoutBinding;
      View matchTimeStatisticsLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (matchTimeStatisticsLayout == null) {
        break missingId;
      }

      matchTimeStatisticsLayoutBinding = MatchPlayerStatisticsBinding.bind(matchTimeStatisticsLayout);

      // This line is a cast, not a lookup, so viewId is left unchanged. A root that is not a
      // NestedScrollView throws ClassCastException here instead of the missing-id exception.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      viewId = R.id.performance_container;
      FrameLayout performanceContainer = ViewBindings.findChildViewById(rootView, viewId);
      if (performanceContainer == null) {
        break missingId;
      }

      // The id and the field name differ here, so a search by one name will not find the other.
      viewId = R.id.player_performance_last_matches_layout;
      PerformanceLastMatchesLayout dranoZoLastMatchesLayout =
          ViewBindings.findChildViewById(rootView, viewId);
      if (dranoZoLastMatchesLayout == null) {
        break missingId;
      }

      viewId = R.id.player_status_layout;
      PlayerStatusBinding playerStatusLayoutBinding;
      View playerStatusLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (playerStatusLayout == null) {
        break missingId;
      }

      playerStatusLayoutBinding = PlayerStatusBinding.bind(playerStatusLayout);

      viewId = R.id.points_layout;
      ConstraintLayout pointsLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (pointsLayout == null) {
        break missingId;
      }

      viewId = R.id.right_match;
      GameClubLogosBinding rightMatchBinding;
      View rightMatch = ViewBindings.findChildViewById(rootView, viewId);
      if (rightMatch == null) {
        break missingId;
      }

      rightMatchBinding = GameClubLogosBinding.bind(rightMatch);

      viewId = R.id.total_points_label;
      TextView totalPointsLabel = ViewBindings.findChildViewById(rootView, viewId);
      if (totalPointsLabel == null) {
        break missingId;
      }

      viewId = R.id.total_points_value;
      TextView totalPointsValue = ViewBindings.findChildViewById(rootView, viewId);
      if (totalPointsValue == null) {
        break missingId;
      }

      // The root is passed twice: once cast here as the private root, and once as the scrollView
      // cast made earlier.
      return new EvneZoBinding(
          (NestedScrollView) rootView,
          adRootCardView,
          assistsLabel,
          assistsValue,
          averagePointsLabel,
          averagePointsValue,
          centerMatchBinding,
          containerGamesPlan,
          goalsLabel,
          goalsValue,
          latestNewsLayoutBinding,
          layoutAdBannerContainer,
          leaguesPlayerOwnersLayout,
          leftMatchBinding,
          marketValueGainLoss,
          marketValueGainLossLabel,
          marketValueLabel,
          marketValueLayout,
          marketValueText,
          marketValueTrendIndicatorIcon,
          matchTimeStatisticsLayoutBinding,
          scrollView,
          performanceContainer,
          dranoZoLastMatchesLayout,
          playerStatusLayoutBinding,
          pointsLayout,
          rightMatchBinding,
          totalPointsLabel,
          totalPointsValue);
    }
    // getResourceName turns the numeric id into the full package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(viewId);
    // A missing required view is reported as a NullPointerException, and the message ends with the
    // resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
