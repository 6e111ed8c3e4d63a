/*
 * Shows one LivePlayer in a list row. bind fills the live icon, name lines, shirt number, position
 * label, photo and a strip of event icons, and it colors the points text by total points. bind
 * never writes that text; callers set it with setMatchDayPoints or count it between two values
 * with animatePoints. The views come from ButterKnife in the constructor, and photo loading goes
 * through the loadImage override of BaseViewHolder.
 */
package com.jalnetix.bundesliga.ui.livematch2.activities.teamList.list;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.R;

import util.DimensionUtils;
import app.util.ImageLoader;
import helpers.ImageUrls;
import util.StringUtils;

import base.BaseViewHolder;

import live.LivePlayer;

public class LiveMatchTeamPlayerHolder extends BaseViewHolder {

    /**
     * These fields are filled when the constructor calls ButterKnife.bind, which sets them through
     * LiveMatchTeamPlayerHolder_ViewBinding. That binding's unbind sets them back to null.
     */
    @BindView(R.id.playerView)
    ViewGroup playerView;
    @BindView(R.id.infoHolder)
    ViewGroup infoHolder;
    @BindView(R.id.iconLive)
    ImageView iconLive;
    @BindView(R.id.playerImage)
    ImageView playerImage;
    @BindView(R.id.playerFirstName)
    TextView playerFirstName;
    @BindView(R.id.playerLastName)
    TextView playerLastName;
    @BindView(R.id.shirtNumber)
    TextView shirtNumber;
    @BindView(R.id.playerPosition)
    TextView playerPosition;
    @BindView(R.id.matchDayPoints)
    TextView matchDayPoints;

    public LiveMatchTeamPlayerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Picks a text color from the band the points fall in. Every int lands in some band, so a
     * color is always set. All negative values share one color, and each band includes its top
     * bound: 60 is in the first non-negative band, 61 and 125 are in the next, and 126 is in the
     * one after.
     */
    private void updatePointsColor(int points) {
        if (points < 0 && points > -100) {
            matchDayPoints.setTextColor(0xFFE7592B);
        } else if (points <= -100) {
            matchDayPoints.setTextColor(0xFFE7592B);
        } else if (points >= 0 && points <= 60) {
            matchDayPoints.setTextColor(0xFFF38F3F);
        } else if (points > 60 && points <= 125) {
            matchDayPoints.setTextColor(0xFFA3CA58);
        } else if (points > 125 && points <= 200) {
            matchDayPoints.setTextColor(0xFF11C38B);
        } else if (points > 200 && points <= 400) {
            matchDayPoints.setTextColor(0xFF1FFFA2);
        } else if (points > 400) {
            matchDayPoints.setTextColor(0xFFFFF562);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift between
     * live and non-live players.
     */
    private void setLiveIconVisible(boolean isVisible) {
        if (isVisible) {
            iconLive.setVisibility(View.VISIBLE);
        } else {
            iconLive.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clearing first matters because bind can run again on the same holder; without it, new icons
     * would pile onto the old ones. One icon is added per count, in the order goals, assists,
     * yellow, red, then yellow-red cards. For example, 2 goals and 1 yellow card give three icons,
     * and a count of zero or below adds none.
     */
    private void addEventIcons(LivePlayer player) {
        infoHolder.removeAllViews();
        for (int i = 0; i < player.getGoalsScored(); i++) {
            ImageView imageView = new ImageView(infoHolder.getContext());
            imageView.setImageResource(2131233449);
            imageView.setAdjustViewBounds(true);
            // Each icon gets 2dp of horizontal padding on both sides, converted to pixels. It
            // keeps its aspect ratio through adjustViewBounds.
            imageView.setPadding(DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2), 0);
            infoHolder.addView(imageView);
        }
        for (int i = 0; i < player.getPlayerAssists(); i++) {
            ImageView imageView = new ImageView(infoHolder.getContext());
            imageView.setImageResource(2131233448);
            imageView.setAdjustViewBounds(true);
            imageView.setPadding(DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2), 0);
            infoHolder.addView(imageView);
        }
        for (int i = 0; i < player.getYellowCards(); i++) {
            ImageView imageView = new ImageView(infoHolder.getContext());
            imageView.setImageResource(2131233555);
            imageView.setAdjustViewBounds(true);
            imageView.setPadding(DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2), 0);
            infoHolder.addView(imageView);
        }
        for (int i = 0; i < player.getRedCards(); i++) {
            ImageView imageView = new ImageView(infoHolder.getContext());
            imageView.setImageResource(2131233508);
            imageView.setAdjustViewBounds(true);
            imageView.setPadding(DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2), 0);
            infoHolder.addView(imageView);
        }
        for (int i = 0; i < player.getYellowRedCards(); i++) {
            ImageView imageView = new ImageView(infoHolder.getContext());
            imageView.setImageResource(2131233557);
            imageView.setAdjustViewBounds(true);
            imageView.setPadding(DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2), 0);
            infoHolder.addView(imageView);
        }
    }

    private void setFirstName(String firstName) {
        // An empty name hides the line with GONE, which collapses its space, and clears the text
        // so nothing from an earlier bind remains.
        if (!StringUtils.isEmpty(firstName)) {
            playerFirstName.setVisibility(View.VISIBLE);
            playerFirstName.setText(firstName);
        } else {
            playerFirstName.setVisibility(View.GONE);
            playerFirstName.setText("");
        }
    }

    private void setLastName(String lastName) {
        playerLastName.setText(lastName);
    }

    private void setShirtNumber(int shirtNumber) {
        // String.valueOf is needed because setText with an int would be read as a resource id.
        this.shirtNumber.setText(String.valueOf(shirtNumber));
    }

    private void setPositionText(int position) {
        // Positions 1 to 4 map to goalkeeper, defender, midfielder and forward labels. Any other
        // value leaves the text from the previous bind unchanged.
        switch (position) {
            case 1:
                playerPosition.setText(R.string.goalkeeper);
                break;
            case 2:
                playerPosition.setText(R.string.defender);
                break;
            case 3:
                playerPosition.setText(R.string.player_col_midfielder);
                break;
            case 4:
                playerPosition.setText(R.string.forward);
                break;
        }
    }

    private void loadPlayerImage(int playerId, int teamId) {
        loadImage(playerImage, ImageUrls.playerImageUrl(String.valueOf(playerId)), ImageUrls.teamImageUrl(String.valueOf(teamId)));
    }

    /**
     * A null player is ignored, so the row keeps whatever it showed before.
     */
    public void bind(LivePlayer player) {
        if (player != null) {
            setLiveIconVisible(player.isLive());
            updatePointsColor(player.getTotalPointsScored());
            setFirstName(player.getPlayerFirstName());
            setLastName(player.getPlayerName());
            setShirtNumber(player.getPlayerShirtNumber());
            setPositionText(player.getPlayerPosition());
            loadPlayerImage(player.getPlayerId(), player.getTeamId());
            addEventIcons(player);
        }
    }

    /**
     * Counts the points text from start to end, rewriting it on each animation frame; the color is
     * not updated here. A step of exactly one point in either direction, such as 10 to 11 or 11 to
     * 10, takes 500 ms. Any other gap, including none, takes 1500 ms.
     */
    public void animatePoints(int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                matchDayPoints.setText(String.valueOf((int) animation.getAnimatedValue()));
            }
        });

        // A change of a single point animates faster
        if (end - start == 1 || end - start == -1) {
            valueAnimator.setDuration(500);
        } else {
            valueAnimator.setDuration(1500);
        }

        valueAnimator.start();
    }

    public TextView getMatchDayPoints() {
        return matchDayPoints;
    }

    public ViewGroup getPlayerView() {
        return playerView;
    }

    /**
     * Sets the text at once, with no animation and no color change.
     */
    public void setMatchDayPoints(int matchDayPoints) {
        this.matchDayPoints.setText(String.valueOf(matchDayPoints));
    }

    @Override
    protected void loadImage(ImageView target, String playerImageUrl, String teamImageUrl) {
        ImageLoader.INSTANCE.loadPhotoWithFallback(itemView.getContext(), playerImageUrl, teamImageUrl, target);
    }

}
