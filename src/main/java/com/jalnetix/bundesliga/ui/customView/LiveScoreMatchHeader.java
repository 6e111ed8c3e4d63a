/*
 * Renders one match as a header row with two team names and logos, a score, and a match-time box,
 * each a child view inflated from a layout during construction. Callers build the view and then
 * call bindMatch. bindMatch fills in the names and logos, then picks the score text and colours by
 * comparing todayDate with matchDate and yesterdayDate. setMatchTime updates the time text on its
 * own. The @BindView fields are assigned only by ButterKnife.bind in initView, so they are null
 * until it has run.
 */
package com.jalnetix.bundesliga.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.SolidColorBitmap;
import app.util.ErrorLogger;
import app.util.ImageLoader;
import helpers.ImageUrls;

import java.util.Calendar;
import java.util.Locale;

public class LiveScoreMatchHeader extends RelativeLayout {
    @BindView(2131363041)
    RelativeLayout mContent;
    @BindView(2131363787)
    TextView score;
    @BindView(2131363781)
    ImageView t1Image;
    @BindView(2131363782)
    TextView t1name;
    @BindView(2131363783)
    ImageView t2Image;
    @BindView(2131363784)
    TextView t2name;
    @BindView(2131363786)
    ImageView score_img;
    @BindView(2131363790)
    TextView scores_time_txt;
    @BindView(2131363789)
    ImageView scores_time_image;

    /**
     * Both constructors end in initView, so the child views exist and the fields are bound before
     * any setter can run.
     */
    public LiveScoreMatchHeader(Context context) {
        super(context);
        initView(context);
    }

    public LiveScoreMatchHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // With attachToRoot true the inflated views become children of this header, which
        // ButterKnife.bind then searches by id; binding before inflating would find nothing.
        LayoutInflater.from(context).inflate(2131558801, this, true);

        ButterKnife.bind(this);
    }


    /**
     * Names are upper-cased in the device locale; a null name leaves that TextView's earlier text
     * in place.
     */
    public void bindMatch(Match match, Calendar matchDate, Calendar todayDate, Calendar yesterdayDate) {
        if (match.getT1Name() != null) {
            this.t1name.setText(match.getT1Name().toUpperCase(Locale.getDefault()));
        }

        if (match.getT2Name() != null) {
            this.t2name.setText(match.getT2Name().toUpperCase(Locale.getDefault()));
        }

        ImageLoader loader = ImageLoader.INSTANCE;

        loader.loadImage(ImageUrls.teamLogoUrl(match.getT1Id()), this.t1Image, null);
        loader.loadImage(ImageUrls.teamLogoUrl(match.getT2Id()), this.t2Image, null);

        // Calendar before and after compare exact instants, so equal times fall through. A today
        // after matchDate but before yesterdayDate shows the goals, and a today before matchDate
        // shows dashes. A today after both shows the goals in other colours. The final else takes
        // the rest: today equal to matchDate, or after matchDate and equal to yesterdayDate.
        if (todayDate.before(yesterdayDate) && todayDate.after(matchDate)) {
            // Goals of 2 and 1 format as "2  :  1". This branch and the third leave
            // scores_time_txt as it was, so its text there comes only from setMatchTime.
            this.score.setText(String.format(Locale.getDefault(), "%d  :  %d", match.getT1GoalsScored(), match.getT2GoalsScored()));
            this.setScoreBackground(-1615573);
            this.setItemBackground(-1276683989);
        } else if (todayDate.before(matchDate)) {
            this.score.setText("-   :   -");
            this.scores_time_txt.setText("-");
            this.setScoreBackground(1157627903);
            this.setItemBackground(1090519039);
        } else if (todayDate.after(matchDate) && todayDate.after(yesterdayDate)) {
            this.score.setText(String.format(Locale.getDefault(), "%d  :  %d", match.getT1GoalsScored(), match.getT2GoalsScored()));
            this.setScoreBackground(1294430627);
            this.setItemBackground(-15385256);
        } else {
            this.score.setText("-   :   -");
            this.scores_time_txt.setText("-");
            this.setScoreBackground(1157627903);
            this.setItemBackground(1090519039);
        }
        // Runs after every branch, so the time box colour is the same whatever the dates.
        this.setScoreTimeBackground(-14332310);
    }

    /**
     * The value goes to setBackgroundColor, so callers pass a packed colour int, as bindMatch
     * does, not a resource id.
     */
    public void setItemBackground(int resId) {
        mContent.setBackgroundColor(resId);
    }

    public void setMatchTime(int time) {
        // An apostrophe follows the minute, so 67 shows as 67'.
        scores_time_txt.setText(String.format(Locale.getDefault(), "%d'", time));
    }

    /**
     * Failures from SolidColorBitmap are logged and swallowed, and the previous image stays.
     */
    public void setScoreBackground(int r) {
        // SolidColorBitmap turns the colour into a bitmap using this view's context; bindMatch
        // calls this once per bind.
        try {
            score_img.setImageBitmap(SolidColorBitmap.load(r, getContext()));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void setScoreTimeBackground(int r) {
        // Same pattern as setScoreBackground, applied to the image behind the time text: any
        // exception goes to ErrorLogger and the old image stays.
        try {
            scores_time_image.setImageBitmap(SolidColorBitmap.load(r, getContext()));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
