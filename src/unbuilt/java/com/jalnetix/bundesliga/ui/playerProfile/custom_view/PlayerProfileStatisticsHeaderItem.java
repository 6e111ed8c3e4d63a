/*
 * A single statistic tile with a points value, a title taken from a string resource, and a
 * progress bar whose width and color show the share of a total.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.R;

public class PlayerProfileStatisticsHeaderItem extends LinearLayout {
  @BindView(R.id.ptv_points)
  TextView mStatsPointsTxt;
  @BindView(R.id.ptv_points_desc)
  TextView mStatsPointsDescTxt;
  @BindView(R.id.view_points_progress)
  View mStatsPointsProgress;

  @BindColor(R.color.mountain_meadow_green)
  int mountainMeadowGreenColor;

  @BindColor(R.color.cinnabar_red)
  int cinnabarRedColor;

  public PlayerProfileStatisticsHeaderItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.fragment_stats_points_item, this, true);
    ButterKnife.bind(this);
  }

  /**
   * Width is itemWidth × points / totalPoints, clamped below at 0, and the bar is red under one
   * half and green otherwise. Example: 30 of 120 points in a 200 px item gives 0.25 × 200 = 50 px,
   * red. The division is in float, so a totalPoints of 0 yields Infinity or NaN instead of an
   * exception.
   */
  public void setProgress(int points, int totalPoints, int itemWidth) {
    float progressStats = points / (float) (totalPoints);

    int w = (int) (itemWidth * progressStats);
    if (w < 0) {
      w = 0;
    }

    // The cast requires the progress view's parent in the inflated layout to be a RelativeLayout.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mStatsPointsProgress.getLayoutParams();
    params.width = w;
    mStatsPointsProgress.setLayoutParams(params);
    mStatsPointsProgress.setBackgroundColor(progressStats < 0.5 ? cinnabarRedColor : mountainMeadowGreenColor);
  }

  public void setPoints(String point) {
    mStatsPointsTxt.setText(point);
  }

  public void setPointsTitle(int titleId) {
    mStatsPointsDescTxt.setText(titleId);
  }
}
