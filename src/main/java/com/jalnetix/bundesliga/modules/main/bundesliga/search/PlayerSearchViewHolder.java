/*
 * Holds the views of one player row in the search results and fills them with values the caller
 * passes in. The constructor binds the nine view fields through ButterKnife, and each setter then
 * writes one value. The text setters pass strings through unchanged, so any formatting of points,
 * average points or market value is done by the caller. Image URLs and placeholders come from
 * ImageUrls and are keyed by the player's team id, or by player id for the photo itself.
 */
package com.jalnetix.bundesliga.modules.main.bundesliga.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.data.model.LeaguePlayer;

import app.util.ImageLoader;
import helpers.ImageUrls;

import base.BaseViewHolder;

public class PlayerSearchViewHolder extends BaseViewHolder {

    @BindView(R.id.shirtNumber)
    TextView mTextViewShirtNumber;

    @BindView(R.id.position)
    TextView mTextViewPosition;

    @BindView(R.id.playerName)
    TextView mTextViewPlayerName;

    @BindView(R.id.playerStatus)
    TextView mTextViewPlayerStatus;

    @BindView(R.id.points)
    TextView mTextViewPoints;

    @BindView(R.id.averagePoints)
    TextView mTextViewAveragePoints;

    @BindView(R.id.marketValue)
    TextView mTextViewMarketValue;

    @BindView(R.id.imageViewPlayerPhoto)
    ImageView mImageViewPlayerPhoto;

    @BindView(R.id.imageViewTeam)
    ImageView mImageViewTeam;

    public PlayerSearchViewHolder(View view) {
        super(view);
        // Must run before any setter: it fills the @BindView fields, which stay null until then.
        ButterKnife.bind(this, view);
    }

    public void setTeamBadge(LeaguePlayer p) {
        String url = ImageUrls.teamBadgeUrl(p.getTeamId());
        loadImage(mImageViewTeam, url, ImageUrls.teamPlaceholder(p.getTeamId()));
    }

    /**
     * The number is written even when it is 0, but a 0 hides the view. For example, 7 shows "7"
     * and 0 leaves the field GONE.
     */
    public void setShirtNumber(int shirtNumber) {
        mTextViewShirtNumber.setText(String.valueOf(shirtNumber));
        mTextViewShirtNumber.setVisibility(shirtNumber == 0 ? View.GONE : View.VISIBLE);
    }

    public void loadPlayerPhoto(LeaguePlayer p) {
        String url = ImageUrls.playerPhotoUrl(p.getPlayerId());
        // Goes straight to the shared ImageLoader instance rather than the loadImage helper used
        // for the team badge, and passes no placeholder.
        ImageLoader.INSTANCE.loadImage(url, mImageViewPlayerPhoto, null);
    }

    public void setPlayerPhotoPlaceholder(LeaguePlayer p) {
        // The photo placeholder is chosen by the player's team id, not the player id, so players
        // with no photo show their team's placeholder.
        setPlaceholder(mImageViewPlayerPhoto, ImageUrls.teamPlaceholder(p.getTeamId()));
    }

    public void setAveragePoints(String s) {
        mTextViewAveragePoints.setText(s);
    }

    public void setMarketValue(String s) {
        mTextViewMarketValue.setText(s);
    }

    public void setPlayerName(String playerName) {
        mTextViewPlayerName.setText(playerName);
    }

    public void setPlayerStatus(String s) {
        mTextViewPlayerStatus.setText(s);
    }

    public void setPoints(String pointsString) {
        mTextViewPoints.setText(pointsString);
    }

    public void setPosition(String position) {
        mTextViewPosition.setText(position);
    }
}
