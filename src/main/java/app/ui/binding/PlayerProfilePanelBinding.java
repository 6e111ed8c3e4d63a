/*
 * Wraps a layout_player_profile_panel tree. inflate builds it from the layout resource, and bind
 * resolves twenty-one descendants by id, then stores them with the ConstraintLayout root through
 * the private constructor. They are four LinearLayouts, ten TextViews, two ImageViews, three
 * FrameLayouts, and the custom PlayerProfileSeasonStatsView and PlayerProfileStatisticsHeaderView.
 * Lookups run in declaration order, and the first id not found stops bind with a
 * NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.playerProfile.custom_view.PlayerProfileSeasonStatsView;
import com.jalnetix.bundesliga.ui.playerProfile.custom_view.PlayerProfileStatisticsHeaderView;

/**
 * Holds the views of layout_player_profile_panel as PlayerProfileExpandableSlidePanel reads them.
 */
public final class PlayerProfilePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * placementPanel, marketValuePanel and pointsPanel are found by separate ids. Their matching
   * buttons below are typed as TextView, so a Button, which extends TextView, also passes bind.
   */
  @NonNull
  public final LinearLayout placementPanel;

  @NonNull
  public final LinearLayout marketValuePanel;

  @NonNull
  public final LinearLayout pointsPanel;

  @NonNull
  public final TextView placementButton;

  @NonNull
  public final TextView marketValueButton;

  @NonNull
  public final TextView pointsButton;

  @NonNull
  public final ImageView lineupImage;

  /**
   * Typed as the custom PlayerProfileSeasonStatsView, so a different class under season_stats_view
   * fails bind with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final PlayerProfileSeasonStatsView seasonStatsView;

  @NonNull
  public final TextView statusNewsDate;

  @NonNull
  public final TextView statusMessage;

  /**
   * statusIcon is a TextView, not an ImageView, so the layout must place a TextView or subclass
   * under status_icon, while tendencyIcon must be an ImageView.
   */
  @NonNull
  public final TextView statusIcon;

  @NonNull
  public final ImageView tendencyIcon;

  @NonNull
  public final TextView statusName;

  /**
   * marketValue and points are TextViews distinct from marketValueButton and pointsButton, found
   * under the ids market_value and points.
   */
  @NonNull
  public final TextView marketValue;

  @NonNull
  public final TextView points;

  /**
   * statsPlaceholder and statsContent are two separate FrameLayouts, and bind requires both to
   * exist at once.
   */
  @NonNull
  public final FrameLayout statsPlaceholder;

  @NonNull
  public final FrameLayout statsContent;

  @NonNull
  public final PlayerProfileStatisticsHeaderView seasonStatsSummary;

  @NonNull
  public final FrameLayout lineupContainer;

  @NonNull
  public final TextView playProbability;

  /**
   * Stores references as given; only bind calls it, after each of the twenty-one lookups returned
   * non-null.
   */
  private PlayerProfilePanelBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adContainer, @NonNull LinearLayout placementPanel, @NonNull LinearLayout marketValuePanel, @NonNull LinearLayout pointsPanel, @NonNull TextView placementButton, @NonNull TextView marketValueButton, @NonNull TextView pointsButton, @NonNull ImageView lineupImage, @NonNull PlayerProfileSeasonStatsView seasonStatsView, @NonNull TextView statusNewsDate, @NonNull TextView statusMessage, @NonNull TextView statusIcon, @NonNull ImageView tendencyIcon, @NonNull TextView statusName, @NonNull TextView marketValue, @NonNull TextView points, @NonNull FrameLayout statsPlaceholder, @NonNull FrameLayout statsContent, @NonNull PlayerProfileStatisticsHeaderView seasonStatsSummary, @NonNull FrameLayout lineupContainer, @NonNull TextView playProbability) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.placementPanel = placementPanel;
    this.marketValuePanel = marketValuePanel;
    this.pointsPanel = pointsPanel;
    this.placementButton = placementButton;
    this.marketValueButton = marketValueButton;
    this.pointsButton = pointsButton;
    this.lineupImage = lineupImage;
    this.seasonStatsView = seasonStatsView;
    this.statusNewsDate = statusNewsDate;
    this.statusMessage = statusMessage;
    this.statusIcon = statusIcon;
    this.tendencyIcon = tendencyIcon;
    this.statusName = statusName;
    this.marketValue = marketValue;
    this.points = points;
    this.statsPlaceholder = statsPlaceholder;
    this.statsContent = statsContent;
    this.seasonStatsSummary = seasonStatsSummary;
    this.lineupContainer = lineupContainer;
    this.playProbability = playProbability;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfilePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfilePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to build layout params and attaches by hand afterwards, so bind gets the
    // inflated root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_player_profile_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfilePanelBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: with every view present except stats_content, the first seventeen lookups
    // succeed and id is R.id.stats_content at the break. The last three lookups never run, and the
    // exception names stats_content.
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.placement_panel;
      LinearLayout placementPanel = ViewBindings.findChildViewById(rootView, id);
      if (placementPanel == null) {
        break missingId;
      }

      id = R.id.market_value_panel;
      LinearLayout marketValuePanel = ViewBindings.findChildViewById(rootView, id);
      if (marketValuePanel == null) {
        break missingId;
      }

      id = R.id.points_panel;
      LinearLayout pointsPanel = ViewBindings.findChildViewById(rootView, id);
      if (pointsPanel == null) {
        break missingId;
      }

      id = R.id.placement_button;
      TextView placementButton = ViewBindings.findChildViewById(rootView, id);
      if (placementButton == null) {
        break missingId;
      }

      id = R.id.market_value_button;
      TextView marketValueButton = ViewBindings.findChildViewById(rootView, id);
      if (marketValueButton == null) {
        break missingId;
      }

      id = R.id.points_button;
      TextView pointsButton = ViewBindings.findChildViewById(rootView, id);
      if (pointsButton == null) {
        break missingId;
      }

      id = R.id.lineup_image;
      ImageView lineupImage = ViewBindings.findChildViewById(rootView, id);
      if (lineupImage == null) {
        break missingId;
      }

      id = R.id.season_stats_view;
      PlayerProfileSeasonStatsView seasonStatsView = ViewBindings.findChildViewById(rootView, id);
      if (seasonStatsView == null) {
        break missingId;
      }

      id = R.id.status_news_date;
      TextView statusNewsDate = ViewBindings.findChildViewById(rootView, id);
      if (statusNewsDate == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.status_icon;
      TextView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.tendency_icon;
      ImageView tendencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tendencyIcon == null) {
        break missingId;
      }

      id = R.id.status_name;
      TextView statusName = ViewBindings.findChildViewById(rootView, id);
      if (statusName == null) {
        break missingId;
      }

      id = R.id.market_value;
      TextView marketValue = ViewBindings.findChildViewById(rootView, id);
      if (marketValue == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.stats_placeholder;
      FrameLayout statsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statsPlaceholder == null) {
        break missingId;
      }

      id = R.id.stats_content;
      FrameLayout statsContent = ViewBindings.findChildViewById(rootView, id);
      if (statsContent == null) {
        break missingId;
      }

      id = R.id.season_stats_summary;
      PlayerProfileStatisticsHeaderView seasonStatsSummary = ViewBindings.findChildViewById(rootView, id);
      if (seasonStatsSummary == null) {
        break missingId;
      }

      id = R.id.lineup_container;
      FrameLayout lineupContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineupContainer == null) {
        break missingId;
      }

      id = R.id.play_probability;
      TextView playProbability = ViewBindings.findChildViewById(rootView, id);
      if (playProbability == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all twenty-one lookups succeed, so a wrong root
      // type surfaces as ClassCastException.
      return new PlayerProfilePanelBinding((ConstraintLayout) rootView, adContainer, placementPanel, marketValuePanel, pointsPanel, placementButton, marketValueButton, pointsButton, lineupImage, seasonStatsView, statusNewsDate, statusMessage, statusIcon, tendencyIcon, statusName, marketValue, points, statsPlaceholder, statsContent, seasonStatsSummary, lineupContainer, playProbability);
    }
    // getResourceName yields the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
