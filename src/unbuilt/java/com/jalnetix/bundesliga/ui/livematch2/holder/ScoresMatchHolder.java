package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnetix.bundesliga.common.constants.enums.MatchStatus;

import listeners.MatchClickListener;

import util.CalendarUtils;
import app.activity2.ImageLoader;
import d9.ImageUrls;

import java.util.Locale;

import viewholders.ItemViewHolder;

import models.MatchData;

/**
 * Match row with two team images and names. The description shows the formatted detail date while
 * the status is None and the goal score otherwise.
 */
public class ScoresMatchHolder extends ItemViewHolder {

    @BindView
    ImageView mFirstTeamImage, mSecondTeamImage;
    @BindView
    TextView mFirstTeamName, mSecondTeamName, mScoreDescription;
    @BindView
    View divider;
    private final MatchClickListener listener;
    private MatchData match;
    /**
     * Used for the date text and passed on click. Set it before setScore or updateStatus, or they
     * format whatever value was set last.
     */
    private String detail;

    public ScoresMatchHolder(View itemView, MatchClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    private void setDefaultDescription() {
        mScoreDescription.setText(CalendarUtils.formatDate(detail));
        setTextColorRes(mScoreDescription, 2131099987);
    }

    /**
     * Any team value other than 1 loads the second image, whereas setTeamName ignores values other
     * than 1 and 2.
     */
    public void setTeamImage(String imageName, int team) {
        if (team == 1)
            ImageLoader.INSTANCE.load(mFirstTeamImage, ImageUrls.getImageUrl(imageName));
        else
            ImageLoader.INSTANCE.load(mSecondTeamImage, ImageUrls.getImageUrl(imageName));
    }

    public void setScore(MatchData matchData) {
        if (matchData.getMatchStatus() == MatchStatus.None) {
            mScoreDescription.setText(CalendarUtils.formatDate(detail));
        } else {
            // Example: 2 and 1 goals give "2 : 1", with digits in the default locale.
            mScoreDescription.setText(String.format(Locale.getDefault(), "%1$d : %2$d", matchData.getT1GoalsScored(), matchData.getT2GoalsScored()));
        }
    }

    /**
     * Only None rewrites the text; the live and finished branches only recolour it. Any other
     * status changes nothing.
     */
    public void updateStatus(MatchStatus status) {
        if (status == MatchStatus.None) {
            setDefaultDescription();
        } else if (status == MatchStatus.Started || status == MatchStatus.FirstHalfFinished || status == MatchStatus.SecondHalfStarted) {
            applyLiveStyle();
        } else if (status == MatchStatus.Finished) {
            applyFinishedStyle();
        }
    }

    public void setTeamName(int team, String teamName) {
        if (team == 1)
            mFirstTeamName.setText(teamName);
        else if (team == 2)
            mSecondTeamName.setText(teamName);
    }

    @OnClick
    void onItemClick() {
        if (listener != null) {
            // match and detail are passed as they are, null if setMatch or setDetail was never
            // called.
            listener.onMatchClick(match, detail);
        }
    }

    private void applyFinishedStyle() {
        setTextColorRes(mScoreDescription, 2131099987);
    }

    private void applyLiveStyle() {
        setTextColorRes(mScoreDescription, 2131099986);
    }

    public void setMatch(MatchData match) {
        this.match = match;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
