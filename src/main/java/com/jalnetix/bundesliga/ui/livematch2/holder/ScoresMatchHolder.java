/*
 * Renders one match row in a scores list: team crests and names, plus a centre text that shows
 * either the kick-off date or the goal score, coloured by match status. The holder keeps the match
 * and a detail string set by the caller. Detail serves both as the date source for unstarted
 * matches and as an argument to the click listener. So setMatch and setDetail should run before
 * setScore, updateStatus or a click.
 */
package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import api.response.MatchStatus;
import com.jalnetix.bundesliga.R;

import listeners.MatchClickListener;

import util.CalendarUtils;
import app.util.ImageLoader;
import helpers.ImageUrls;

import java.util.Locale;

import viewholders.ItemViewHolder;

import models.MatchData;

public class ScoresMatchHolder extends ItemViewHolder {

    @BindView(R.id.m_first_team_image)
    ImageView mFirstTeamImage;
    @BindView(R.id.m_second_team_image)
    ImageView mSecondTeamImage;
    @BindView(R.id.m_first_team_name)
    TextView mFirstTeamName;
    @BindView(R.id.m_second_team_name)
    TextView mSecondTeamName;
    @BindView(R.id.m_score_description)
    TextView mScoreDescription;
    @BindView(R.id.divider)
    View divider;
    /**
     * May be null; clicks then do nothing.
     */
    private final MatchClickListener listener;
    private MatchData match;
    private String detail;

    public ScoresMatchHolder(View itemView, MatchClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    /**
     * Shows the same date text as the NONE branch of setScore, with the colour resource that
     * applyFinishedStyle also uses.
     */
    private void setDefaultDescription() {
        mScoreDescription.setText(CalendarUtils.formatDate(detail));
        setTextColorRes(mScoreDescription, 2131099987);
    }

    public void setTeamImage(String imageName, int team) {
        // Any team value other than 1 loads into the second image, whereas setTeamName ignores
        // values other than 1 and 2.
        if (team == 1)
            ImageLoader.INSTANCE.loadImage(ImageUrls.getImageUrl(imageName), mFirstTeamImage, null);
        else
            ImageLoader.INSTANCE.loadImage(ImageUrls.getImageUrl(imageName), mSecondTeamImage, null);
    }

    public void setScore(MatchData matchData) {
        // Unstarted matches show the formatted detail date. Every other status shows "t1 : t2", so
        // 2 and 1 goals give "2 : 1", with digits in the default locale.
        if (matchData.getMatchStatus() == MatchStatus.NONE) {
            mScoreDescription.setText(CalendarUtils.formatDate(detail));
        } else {
            mScoreDescription.setText(String.format(Locale.getDefault(), "%1$d : %2$d", matchData.getT1GoalsScored(), matchData.getT2GoalsScored()));
        }
    }

    public void updateStatus(MatchStatus status) {
        // NONE resets both text and colour. Live and finished statuses change only the colour, and
        // the text comes from setScore. Any other status leaves the colour as it was, which
        // matters when a row is reused.
        if (status == MatchStatus.NONE) {
            setDefaultDescription();
        } else if (status == MatchStatus.STARTED || status == MatchStatus.FIRST_HALF_FINISHED || status == MatchStatus.SECOND_HALF_STARTED) {
            applyLiveStyle();
        } else if (status == MatchStatus.FINISHED) {
            applyFinishedStyle();
        }
    }

    public void setTeamName(int team, String teamName) {
        if (team == 1)
            mFirstTeamName.setText(teamName);
        else if (team == 2)
            mSecondTeamName.setText(teamName);
    }

    /**
     * Called from the click binding and passes whatever match and detail were last set; these are
     * null if their setters never ran.
     */
    @OnClick
    void onItemClick() {
        if (listener != null) {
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
