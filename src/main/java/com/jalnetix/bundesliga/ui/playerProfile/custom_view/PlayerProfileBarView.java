/*
 * Draws one column of a player's match history: a vertical bar whose height and colour reflect a
 * points value, goal and assist icons stacked inside it, and labels for the match day number,
 * points, minutes, score and the two team logos. The constructor inflates the layout and binds the
 * fields, and callers then set each part through the public setters. updateBarHeight must run
 * before setProgress, because it stores the pixel height that setProgress scales.
 * setIsUpcomingMatch must run before setPoints, which reads the flag.
 */
package com.jalnetix.bundesliga.ui.playerProfile.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.R;

import util.BitmapUtils;
import util.DimensionUtils;
import app.util.ErrorLogger;
import app.util.ImageLoader;
import helpers.ImageUrls;
import util.StringUtils;

import java.util.Locale;

public class PlayerProfileBarView extends LinearLayout {

    /**
     * Set by setIsUpcomingMatch; when true, setPoints shows a dash instead of the given points.
     */
    private boolean upcomingMatch;

    @BindView(R.id.txt_match_number_label)
    TextView mMatchDayNumberTxt;
    @BindView(R.id.txt_md_label)
    TextView mMatchDayNumberTxtLabel;
    @BindView(R.id.txt_match_points_label)
    TextView mMatchDayPointsTxt;
    @BindView(R.id.txt_match_minutes_label)
    TextView mMatchDayMinutesTxt;
    @BindView(R.id.txt_score_label)
    TextView mMatchDayScoreTxt;
    @BindView(R.id.img_score_background)
    ImageView mMatchDayScoreImg;
    @BindView(R.id.img_team_home)
    ImageView mMatchDayTeam1Img;
    @BindView(R.id.img_team_away)
    ImageView mMatchDayTeam2Img;
    @BindView(R.id.layout_bar_progress)
    LinearLayout mLayoutBarProgress;
    @BindView(R.id.view_progress)
    LinearLayout mBarView;

    @BindColor(R.color.pomegranateColor)
    int cinnabarRedColor;
    @BindColor(R.color.burntSiennaColor)
    int burntSiennaBrownColor;
    @BindColor(R.color.mountainMeadowColor)
    int mountainMeadowGreenColor;
    @BindColor(R.color.generalGreyColor)
    int greyColor;

    @BindString(R.string.score_format)
    String scoreFormat;

    /**
     * Full bar height in pixels, set by updateBarHeight. It is zero until then, which makes
     * setProgress give the bar zero height.
     */
    private int barHeight;

    public PlayerProfileBarView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // A failure here is only logged and the constructor still returns, so bound fields can
        // stay null.
        try {
          inflate(context, R.layout.component_player_profile_bar, this);

          ButterKnife.bind(this);
        } catch (Exception e) {
            ErrorLogger.INSTANCE.log(e);
        }
    }

    /**
     * Gives the bar container whatever height is left after the four text labels and a fixed 72 dp
     * margin. For example, take a 600 px container, labels measuring 40, 30, 40 and 30 px, and 72
     * dp equal to 144 px. The bar then gets 600 - 140 - 144 = 316 px.
     */
    public void updateBarHeight(int containerHeight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutBarProgress.getLayoutParams();

        int marginDp = 72;
        int marginPx = DimensionUtils.dpToPx(marginDp, getContext());

        // measure(0, 0) passes UNSPECIFIED specs, so each label reports its natural height even
        // before layout has run.
        mMatchDayNumberTxt.measure(0, 0);
        mMatchDayNumberTxtLabel.measure(0, 0);
        mMatchDayPointsTxt.measure(0, 0);
        mMatchDayMinutesTxt.measure(0, 0);
        int height = containerHeight - (mMatchDayNumberTxt.getMeasuredHeight() + mMatchDayNumberTxtLabel.getMeasuredHeight() +
                mMatchDayPointsTxt.getMeasuredHeight() + mMatchDayMinutesTxt.getMeasuredHeight()) - marginPx;
        barHeight = height;
        layoutParams.height = height;
        mLayoutBarProgress.setLayoutParams(layoutParams);
    }

    /**
     * Scales the inner bar to progress / maxProgress of barHeight. For example, progress 30 and
     * maxProgress 60 give 0.5, and with barHeight 316 the bar is 158 px. Zero or negative progress
     * gives zero height.
     */
    public void setProgress(int progress, int maxProgress) {
        float percent = ((float) progress) / (float) maxProgress;
        percent = progress > 0 ? percent : 0f;

        // The colour follows the raw progress value, not the ratio. Below 50 uses the red colour,
        // 50 to 99 the sienna colour, and 100 and above the green colour.
        if (progress < 50) {
            mBarView.setBackgroundColor(cinnabarRedColor);
        } else if (progress < 100) {
            mBarView.setBackgroundColor(burntSiennaBrownColor);
        } else {
            mBarView.setBackgroundColor(mountainMeadowGreenColor);
        }

        // The parameter is reused to hold the bar height in pixels, truncated toward zero.
        progress = (int) (barHeight * percent);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBarView.getLayoutParams();
        layoutParams.height = progress;
        mBarView.setLayoutParams(layoutParams);
    }

    public void setScore(String team1Score, String team2Score) {
        // A grey placeholder bitmap goes behind the score; if none is created, the image keeps its
        // previous content.
        Bitmap placeHolder = BitmapUtils.createPlaceholder(getContext(), greyColor);

        if (placeHolder != null) {
            mMatchDayScoreImg.setImageBitmap(placeHolder);
        }

        // Empty scores are shown as 0, so a match without a result reads 0 and 0 through
        // scoreFormat.
        team1Score = StringUtils.isEmpty(team1Score) ? String.valueOf(0) : team1Score;
        team2Score = StringUtils.isEmpty(team2Score) ? String.valueOf(0) : team2Score;

        mMatchDayScoreTxt.setText(String.format(Locale.getDefault(), scoreFormat, team1Score, team2Score));
    }

    public void setTeamLogos(String team1Logo, String team2Logo) {
        ImageLoader.INSTANCE.loadImage(ImageUrls.teamLogoUrl(team1Logo), mMatchDayTeam1Img, null);
        ImageLoader.INSTANCE.loadImage(ImageUrls.teamLogoUrl(team2Logo), mMatchDayTeam2Img, null);
    }

    /**
     * Appends one 12 dp icon with a 4 dp bottom margin per assist to the bar. Icons from earlier
     * calls stay, and a zero or negative count adds nothing.
     */
    public void setAssists(int count) {
        if (count > 0) {
            int size = DimensionUtils.dpToPxInt(12);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, 0, 0, DimensionUtils.dpToPxInt(4));

            for (int i = 1; i <= count; i++) {
                ImageView assistImg = new ImageView(getContext());
                assistImg.setImageResource(R.drawable.assist_img);
                mBarView.addView(assistImg, params);
            }
        }
    }

    public void setMatchDayMinutes(String minutes) {
        // A dash means no minutes and is shown as it is; any other value gets a minute mark
        // appended, so 90 becomes 90'.
        if (!minutes.equals("-")) {
            mMatchDayMinutesTxt.setText(minutes + "'");
        } else {
            mMatchDayMinutesTxt.setText(minutes);
        }
    }

    /**
     * Works like setAssists but with the goal icon. Goal and assist icons are stacked in the order
     * the setters are called.
     */
    public void setScoredGoals(int count) {
        if (count > 0) {
            int size = DimensionUtils.dpToPxInt(12);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, 0, 0, DimensionUtils.dpToPxInt(4));

            for (int i = 1; i <= count; i++) {
                ImageView goalImg = new ImageView(getContext());
                goalImg.setImageResource(R.drawable.goal_img);
                mBarView.addView(goalImg, params);
            }
        }
    }

    private boolean getIsUpcomingMatch() {
        return upcomingMatch;
    }

    public void setIsUpcomingMatch(boolean isUpcomingMatch) {
        upcomingMatch = isUpcomingMatch;
    }

    public void setMatchDayNumber(int matchDay) {
        // Shows the match day with a trailing dot, so 5 is shown as "5.".
        mMatchDayNumberTxt.setText(String.format(Locale.getDefault(), "%d.", matchDay));
    }

    public void setPoints(String points) {
        mMatchDayPointsTxt.setText((getIsUpcomingMatch() ? "-" : points));
    }
}
