/*
 * Shows one season's stats in four value slots with description labels, filled either from a
 * manager's season stats or from a player's season response. The constructor inflates and binds
 * the views, so the setters work right after construction. setType writes only the labels and
 * padding, and the setters write only the values, so they can be called in either order. A null
 * season in either setter falls back to zeros.
 */
package com.jalnetix.bundesliga.ui.managerProfile.misc;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.MoneyFormatter;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.data.model.LeagueManagerSeasonStats;
import com.jalnetix.bundesliga.data.model.entities_responses.PlayerSeasonResponse;

import util.DimensionUtils;

import java.util.Locale;

public class LastSeasonStatsView extends FrameLayout {
    /**
     * Fields are package-private because the binding class assigns them directly; they stay null
     * until ButterKnife.bind runs in initView.
     */
    @BindView(R.id.season_month_txt)
    TextView mSeasonName;
    @BindView(R.id.player_stats_avg_points_txt)
    TextView mAveragePoints;
    @BindView(R.id.player_stats_avg_points_desc_txt)
    TextView mSeasonAverageDescription;
    @BindView(R.id.player_stats_matchdays_won_txt)
    TextView mMatchdaysWon;
    @BindView(R.id.player_stats_matchdays_won_desc_txt)
    TextView mSeasonMatchdayDescription;
    @BindView(R.id.player_stats_most_points_txt)
    TextView mMostPoints;
    @BindView(R.id.player_stats_most_points_desc_txt)
    TextView mSeasonMostDescription;
    @BindView(R.id.player_stats_points_txt)
    TextView mCurrentPoints;
    @BindView(R.id.player_stats_points_desc_txt)
    TextView mSeasonPointsDescription;

    public LastSeasonStatsView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // which must happen before bind, since bind looks up each required view and fails if one
        // is missing.
        inflater.inflate(R.layout.manager_last_season_stats_layout, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Only the value texts are reset; description labels keep whatever setType last wrote. The
     * season name shows 0 followed by a dot, formatted with the default locale.
     */
    private void showEmptyStats() {
        mSeasonName.setText(String.format(Locale.getDefault(), "%d.", 0));
        mCurrentPoints.setText(String.valueOf(0));
        mAveragePoints.setText(String.valueOf(0));
        mMatchdaysWon.setText(String.valueOf(0));
        mMostPoints.setText(String.valueOf(0));
    }

    /**
     * Every number goes through the shared amount formatter, so all four values share one style;
     * the season title is shown unformatted.
     */
    public void setLastSeason(LeagueManagerSeasonStats lastSeason) {
        if (lastSeason != null) {
            String seasonTitle = lastSeason.getSeasonTitle();
            mSeasonName.setText(seasonTitle);
            mCurrentPoints.setText(MoneyFormatter.amountFormatter.formatInt(lastSeason.getPoints()));
            mAveragePoints.setText(MoneyFormatter.amountFormatter.formatInt(lastSeason.getAveragePoints()));
            mMatchdaysWon.setText(MoneyFormatter.amountFormatter.formatInt(lastSeason.getWins()));
            mMostPoints.setText(MoneyFormatter.amountFormatter.formatInt(lastSeason.getMaxPoints()));
            mMostPoints.setText(MoneyFormatter.amountFormatter.formatInt(lastSeason.getMaxPoints()));
        } else {
            showEmptyStats();
        }
    }

    public void setPlayerLastSeason(PlayerSeasonResponse lastSeason) {
        if (lastSeason != null) {
            String seasonName = lastSeason.getSeasonName();
            // With no matches played the divisor becomes one, so the average equals the total, for
            // example 12 points and 0 matches show an average of 12.
            int gamesPlayed = lastSeason.getMatchesPlayed() == 0 ? 1 : lastSeason.getMatchesPlayed();
            // Integer division truncates, so 95 points over 10 matches shows 9.
            int avg = lastSeason.getTotalPoints() / gamesPlayed; // divisor is at least 1
            mSeasonName.setText(seasonName);
            mCurrentPoints.setText(MoneyFormatter.amountFormatter.formatInt(lastSeason.getTotalPoints()));
            mAveragePoints.setText(MoneyFormatter.amountFormatter.formatInt(avg));
            // In player mode the matchdays-won slot shows starting matches and the most-points
            // slot shows matches played.
            mMatchdaysWon.setText(MoneyFormatter.amountFormatter.formatInt(lastSeason.getStartingMatches()));
            mMostPoints.setText(MoneyFormatter.amountFormatter.formatInt(lastSeason.getMatchesPlayed()));
        } else {
            showEmptyStats();
        }
    }

    public void setType(int type) {
        // Type 200 sets the maximum, points and matches labels; any other value sets most, points
        // and matchdays won and adjusts the matchday label's bottom padding. The average label is
        // set in both cases.
        if (type == 200) {
            mSeasonMostDescription.setText(R.string.maximum);
            mSeasonPointsDescription.setText(R.string.points);
            mSeasonMatchdayDescription.setText(R.string.matches);
        } else {
            mSeasonMatchdayDescription.setText(R.string.matchdays_won);
            int height = DimensionUtils.getScreenHeight();
            // larger bottom padding on the "m0" device and on 1280 px high screens
            if (Build.DEVICE.equalsIgnoreCase("m0") || height == 1280) {
                mSeasonMatchdayDescription.setPadding(0, 0, 0, DimensionUtils.dpToPx(10));
            } else {
                mSeasonMatchdayDescription.setPadding(0, 0, 0, DimensionUtils.dpToPx(3));
            }
            mSeasonMostDescription.setText(R.string.most);
            mSeasonPointsDescription.setText(R.string.points);
        }
        mSeasonAverageDescription.setText(R.string.average);
    }
}
