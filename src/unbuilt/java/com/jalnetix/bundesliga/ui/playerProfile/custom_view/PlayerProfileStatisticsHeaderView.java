/*
 * Shows a row of four statistic tiles for defence, total, attack and team-captain points. After
 * inflation it sets each tile's title and measures one tile once to get a width shared by all
 * four. updatePoints then sets each tile's formatted value and a bar sized as that value's share
 * of the season total, or zeros when no data is given.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.data.model.PlayerSeasonStatsData;

import util.DimensionUtils;
import utils.NumberFormatter;

public class PlayerProfileStatisticsHeaderView extends LinearLayout {

  @BindView(R.id.sph_points_offensive)
  PlayerProfileStatisticsHeaderItem mOffensiveStats;
  @BindView(R.id.sph_points_defensive)
  PlayerProfileStatisticsHeaderItem mDefensiveStats;
  @BindView(R.id.sph_points_general)
  PlayerProfileStatisticsHeaderItem mGeneralStats;
  @BindView(R.id.sph_points_team)
  PlayerProfileStatisticsHeaderItem mPointsTeamStats;

  /**
   * Computed once in initView and reused by every updatePoints call; it does not change if the
   * view is later resized.
   */
  private int headerItemWidth;

  public PlayerProfileStatisticsHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_header_statistics, this, true);
    ButterKnife.bind(this);
    // Titles are set before measuring, so the measured tile already holds its title text.
    setPointsTitles();
    measureItemWidth();
  }

  private void measureItemWidth() {
    // The defensive tile stands in for all four, which assumes they share one width.
    mDefensiveStats.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    headerItemWidth = mDefensiveStats.getMeasuredWidth();

    if (headerItemWidth == 0) {
      // if measurement returns zero, fall back to a quarter of the screen width minus padding
      float visibleHeaderItems = 4.0f;
      // Example: on a 1080 px screen where 10 dp is 30 px, each tile gets 1080 / 4 − 30 = 240 px.
      float headerItemSize = DimensionUtils.getScreenWidth() / visibleHeaderItems;
      int padding = DimensionUtils.dpToPx(10);

      headerItemWidth = (int) headerItemSize - padding;
    }
  }

  private void setPointsTitles() {
    mDefensiveStats.setPointsTitle(R.string.defence);
    mGeneralStats.setPointsTitle(R.string.total_points);
    mOffensiveStats.setPointsTitle(R.string.attack);
    mPointsTeamStats.setPointsTitle(R.string.team_captain_points);
  }

  public void updatePoints(PlayerSeasonStatsData statsData, NumberFormatter numberFormatter) {
    if (statsData != null) {
      // All four bars use the overall points as the denominator, so a value equal to the total
      // fills its tile.
      int totalPoints = statsData.getPoints();
      mDefensiveStats.setPoints(numberFormatter.format(statsData.getDefensivePoints()));
      mGeneralStats.setPoints(numberFormatter.format(statsData.getGeneralPoints()));
      mOffensiveStats.setPoints(numberFormatter.format(statsData.getOffensivePoints()));
      mPointsTeamStats.setPoints(numberFormatter.format(statsData.getTeamPoints()));

      mDefensiveStats.setProgress(statsData.getDefensivePoints(), totalPoints, headerItemWidth);
      mGeneralStats.setProgress(statsData.getGeneralPoints(), totalPoints, headerItemWidth);
      mOffensiveStats.setProgress(statsData.getOffensivePoints(), totalPoints, headerItemWidth);
      mPointsTeamStats.setProgress(statsData.getTeamPoints(), totalPoints, headerItemWidth);
    } else {
      mDefensiveStats.setPoints(numberFormatter.format(0L));
      mGeneralStats.setPoints(numberFormatter.format(0L));
      mOffensiveStats.setPoints(numberFormatter.format(0L));
      mPointsTeamStats.setPoints(numberFormatter.format(0L));

      // A total of 1 keeps the division defined and gives each bar width 0 and the red color.
      mDefensiveStats.setProgress(0, 1, headerItemWidth);
      mGeneralStats.setProgress(0, 1, headerItemWidth);
      mOffensiveStats.setProgress(0, 1, headerItemWidth);
      mPointsTeamStats.setProgress(0, 1, headerItemWidth);
    }
  }
}
