/*
 * Draws one vertical bar of a points chart for a single match day, with a day label, a points
 * label and a colored fill. The caller must pass the total available height to setBarHeight first,
 * which stores what remains after reserving label space. setProgress then scales the fill against
 * that stored barHeight; before setBarHeight, barHeight is 0 and the fill gets zero height.
 */
package com.jalnetix.bundesliga.ui.managerProfile.graphs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import util.DimensionUtils;

import java.util.Locale;

public class BarView extends LinearLayout {
    @BindView(2131362107)
    TextView mMatchDayNumberTxt;
    @BindView(2131362108)
    TextView mMatchDayPointsTxt;
    @BindView(2131362112)
    LinearLayout bar_progress_root;
    @BindView(2131362109)
    View mBarView;

    @BindColor(2131099750)
    int cinnabarRedColor;
    @BindColor(2131099734)
    int burntSiennaBrownColor;
    @BindColor(2131100024)
    int mountainMeadowGreenColor;
    private int barHeight;

    public BarView(final Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {
        inflate(context, 2131558544, this);
        ButterKnife.bind(this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
    }

    public int setBarHeight(final int totalHeightInPixels) {
        // Reserves room for the labels. If dpToPx(22) returns 66, a 300px total leaves 234px for
        // the bar.
        barHeight = totalHeightInPixels - DimensionUtils.dpToPx(22);
        final LayoutParams layoutParams = (LayoutParams) bar_progress_root.getLayoutParams();
        // Writes the height into the existing layout params object and returns that same height as
        // the assignment's value.
        return layoutParams.height = barHeight;
    }

    public void setProgress(final int pointScored, final int resultMax) {
        // Float division keeps the fraction, so 450 of 1000 points gives 0.45.
        final float resultPercent = ((float) pointScored / (float) resultMax);
        // The color is picked from the raw points, not the fraction: below 500 red, 500 to 899
        // brown, 900 and above green.
        if (pointScored < 500) {
            mBarView.setBackgroundColor(cinnabarRedColor);
        } else if (pointScored < 900) {
            mBarView.setBackgroundColor(burntSiennaBrownColor);
        } else {
            mBarView.setBackgroundColor(mountainMeadowGreenColor);
        }

        // The cast truncates. With 234px and 0.45 the product is 105.3, which becomes 105px.
        final int height = (int) (barHeight * resultPercent);
        final LayoutParams layoutParams = (LayoutParams) mBarView.getLayoutParams();
        layoutParams.height = height;
        mBarView.setLayoutParams(layoutParams);
    }

    public void setMatchDayNumber(final int matchDayNumber) {
        // Adds a trailing period, so day 5 shows as "5.".
        mMatchDayNumberTxt.setText(String.format(Locale.getDefault(), "%d.", matchDayNumber));
    }

    public void setPoints(final String points) {
        mMatchDayPointsTxt.setText(points);
    }
}
