/*
 * Builds the header shown for one player during a live match: it inflates a fixed layout into
 * itself, binds its child views through ButterKnife, then fills them from a LivePlayer and two
 * LiveMatchTeam objects. setPlayer seeds a running point total from the player, and addPoints
 * later grows that total, each time redrawing the earnings text and the circular progress bar from
 * it. Challenge mode has to be set before setPlayer to keep the earnings text untouched on the
 * first bind. After unbindViews the view fields are null, so the null-checking updaters skip their
 * work, while updatePosition, setLive and bindTeams must not be called.
 */
package com.jalnetix.bundesliga.ui.livematch2.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import helpers.MoneyFormatter;

import com.jalnetix.bundesliga.App;
import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.customView.LMDCircleProgressBar;

import util.DimensionUtils;
import app.util.ImageLoader;
import helpers.ImageUrls;

import java.util.Locale;

import listeners.PlayerCenterHeaderListener;

import live.LivePlayer;
import models.LiveMatchTeam;

public class PlayerCenterHeader extends RelativeLayout {

    /**
     * Handle returned by ButterKnife.bind; unbindViews uses it to null the view fields and detach
     * the image click listener.
     */
    private Unbinder unbinder;

    @BindView(R.id.header_live_icon)        ImageView liveIcon;
    @BindView(R.id.player_points_layout)    View playerPointsLayout;
    @BindView(R.id.header_player_lastname)  TextView mPlayerLastName;
    @BindView(R.id.player_number)           TextView mPlayerShirtNum;
    @BindView(R.id.player_position)         TextView mPlayerPosition;
    @BindView(R.id.header_player_image)     ImageView mPlayerImage;
    @BindView(R.id.player_score)            TextView mPlayerPointsTxt;
    @BindView(R.id.team1name)               TextView mTeam1Name;
    @BindView(R.id.team2name)               TextView mTeam2Name;
    @BindView(R.id.team1score)              TextView mTeam1Score;
    @BindView(R.id.team2score)              TextView mTeam2Score;
    @BindView(R.id.player_points_txt)       TextView mPlayerEarningsTxt;
    @BindView(R.id.points_abbr)             TextView pointsAbbreviation;
    @BindView(R.id.progress_bar)            LMDCircleProgressBar mProgressBar;
    @BindView(R.id.team1image)              ImageView mTeam1Image;
    @BindView(R.id.team2image)              ImageView mTeam2Image;

    private LivePlayer player;
    private boolean challengeMode;
    private PlayerCenterHeaderListener listener;
    /**
     * Running point total that drives the earnings text and progress bar; it is 0 until a player
     * is set, reset from the player on each setPlayer, and grown by addPoints.
     */
    private int totalPoints;

    public PlayerCenterHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.widget_player_center_header, this);
        // ButterKnife.bind builds the matching PlayerCenterHeader_ViewBinding, which fills every
        // @BindView field and wires the image click; it must follow the inflate because the views
        // are looked up inside this layout.
        unbinder = ButterKnife.bind(this);

        // The live icon starts hidden until setPlayer or setLive shows it.
        liveIcon.setVisibility(GONE);
        // Each bringToFront raises its view above its siblings, so among views sharing a parent
        // the later calls end on top: the abbreviation above the score text above the progress bar
        // above the points layout.
        playerPointsLayout.bringToFront();
        mProgressBar.bringToFront();
        mPlayerPointsTxt.bringToFront();
        pointsAbbreviation.bringToFront();
    }

    private void bindPlayer() {
        // Replaces rather than adds to any total gathered through addPoints before this player was
        // set.
        totalPoints = player.getTotalPointsScored();
        updateEarningsText();
        updateProgressBar();
        setLive(player.isLive());

        // Pro users get the remote player photo, with the field drawable as placeholder; everyone
        // else sees a local drawable chosen by the player's team id.
        if (App.getInstance().getComponent().getUserRepository().getUser().isPro()) {
            String playerImgUrl = ImageUrls.playerImageUrl("" + player.getPlayerId());
            ImageLoader.INSTANCE.loadImageOrPlaceholder(playerImgUrl, mPlayerImage, R.drawable.bg_player_field);
        } else {
            int drawableId = DimensionUtils.getTeamImageResId("" + player.getTeamId());
            // A result of -1 means no local drawable, and the image keeps whatever it showed
            // before.
            if (drawableId != -1) {
                mPlayerImage.setImageResource(drawableId);
            }
        }

        updatePlayerName();
        updatePosition();
    }

    private void updateEarningsText() {
        // In challenge mode the earnings text is left as it is, not cleared, so text shown before
        // the switch stays.
        if (!challengeMode && mPlayerEarningsTxt != null) {
            // Each point is worth 1000 money units, multiplied as a long so large totals cannot
            // overflow int: 37 points become 37000, formatted by MoneyFormatter and prefixed with
            // the euro sign.
            this.mPlayerEarningsTxt.setText(String.format(Locale.getDefault(),
                    "€ %1$s", MoneyFormatter.Amount.format(((long) totalPoints) * 1000L)));
        }
    }

    private void updatePlayerName() {
        if (mPlayerShirtNum != null && mPlayerLastName != null) {
            String name = player.getPlayerName();
            mPlayerLastName.setText(name.toUpperCase(Locale.getDefault()));
            mPlayerShirtNum.setText(String.valueOf(player.getPlayerShirtNumber()));
            // A shirt number of 0 hides the number field even though it still holds "0".
            mPlayerShirtNum.setVisibility(player.getPlayerShirtNumber() != 0 ? VISIBLE : GONE);
        }
    }

    /**
     * The total picks a colour band: 1–60 progress_red, 61–125 progress_yellow, 126–200
     * colorPrimary, 201–400 progress_blue, above 400 energicBlue, and 0 or below cffddab44; the
     * score text takes the same colour as the bar.
     */
    private void updateProgressBar() {
        // 1 point = 1.8 progress
        float progress = (float) totalPoints * 1.8f;
        // Up to 200 points the bar gets 1.8 units per point, so 50 points give 90 and 150 give
        // 270; above 200 it is pinned at 360 with setBarPaint(true).
        if (mPlayerPointsTxt != null && mProgressBar != null) {
            mPlayerPointsTxt.setText(String.valueOf(totalPoints));
            // Only totals above zero reach the bands below.
            if (totalPoints > 0 && totalPoints > -100) {
                if (totalPoints > 0 && totalPoints <= 60) {
                    mProgressBar.setBarColor(getResources().getColor(R.color.progress_red));
                    mProgressBar.setBarPaint(false);
                    mPlayerPointsTxt.setTextColor(getResources().getColor(R.color.progress_red));
                    mProgressBar.setProgress((int) progress);
                } else if (totalPoints > 60 && totalPoints <= 125) {
                    mProgressBar.setBarColor(getResources().getColor(R.color.progress_yellow));
                    mProgressBar.setBarPaint(false);
                    mPlayerPointsTxt.setTextColor(getResources().getColor(R.color.progress_yellow));
                    mProgressBar.setProgress((int) progress);
                } else if (totalPoints > 125 && totalPoints <= 200) {
                    mProgressBar.setBarColor(getResources().getColor(R.color.colorPrimary));
                    mProgressBar.setBarPaint(false);
                    mPlayerPointsTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mProgressBar.setProgress((int) progress);
                } else if (totalPoints > 200 && totalPoints <= 400) {
                    mProgressBar.setBarColor(getResources().getColor(R.color.progress_blue));
                    mProgressBar.setBarPaint(true);
                    mPlayerPointsTxt.setTextColor(getResources().getColor(R.color.progress_blue));
                    mProgressBar.setProgress(360);
                } else if (totalPoints > 400) {
                    mProgressBar.setBarColor(getResources().getColor(R.color.energicBlue));
                    mProgressBar.setBarPaint(true);
                    mPlayerPointsTxt.setTextColor(getResources().getColor(R.color.energicBlue));
                    mProgressBar.setProgress(360);
                }
            } else {
                // Zero and negative totals land here and still use the scaled value, so -10 points
                // set progress -18.
                mProgressBar.setBarColor(getResources().getColor(R.color.cffddab44));
                mProgressBar.setBarPaint(false);
                mPlayerPointsTxt.setTextColor(getResources().getColor(R.color.cffddab44));
                mProgressBar.setProgress((int) progress);
            }
        }
    }

    /**
     * Codes outside 1–4 leave the label unchanged; it touches the view without a null check, so it
     * needs bound views.
     */
    private void updatePosition() {
        // position of player 1- Goalkeeper, 2- Defender, 3- Midfielder, 4-Forward
        switch (player.getPlayerPosition()) {
            case 1:
                mPlayerPosition.setText(R.string.lineup_goalkeeper);
                break;
            case 2:
                mPlayerPosition.setText(R.string.lineup_defender);
                break;
            case 3:
                mPlayerPosition.setText(R.string.lineup_midfielder);
                break;
            case 4:
                mPlayerPosition.setText(R.string.lineup_forward);
                break;
        }
    }

    /**
     * Adds to the current total, which may go negative, and redraws only earnings and bar; name,
     * image, position and live state stay as they are. Works before setPlayer too, starting from
     * 0.
     */
    public void addPoints(int points) {
        totalPoints += points;
        updateEarningsText();
        updateProgressBar();
    }

    /**
     * A null team leaves its side unchanged, while a non-null team needs a non-null name; images
     * load with no placeholder, and bound views are required.
     */
    public void bindTeams(LiveMatchTeam team1, LiveMatchTeam team2) {
        if (team1 != null) {
            mTeam1Name.setText(team1.getName().toUpperCase(Locale.getDefault()));
            mTeam1Score.setText(String.valueOf(team1.getGoalsScored()));
            String img1Url = ImageUrls.teamImageUrl(team1.getId());
            ImageLoader.INSTANCE.loadImage(img1Url, mTeam1Image, null);
        }

        if (team2 != null) {
            mTeam2Name.setText(team2.getName().toUpperCase(Locale.getDefault()));
            mTeam2Score.setText(String.valueOf(team2.getGoalsScored()));
            String img2Url = ImageUrls.teamImageUrl(team2.getId());
            ImageLoader.INSTANCE.loadImage(img2Url, mTeam2Image, null);
        }
    }

    /**
     * Package-visible so the binding's click handler can call it; taps are ignored until both a
     * player and a listener are set.
     */
    @OnClick(R.id.header_player_image)
    void onClickPlayerCenterImage() {
        if (player != null && listener != null) {
            listener.onPlayerImageClicked(player.getPlayerId());
        }
    }

    /* Lifecycle & settings */

    public void setPlayer(LivePlayer player) {
        this.player = player;
        // A null player is stored but nothing is redrawn, so the views keep the previous player's
        // data while image taps stop reaching the listener.
        if (player == null) return;

        bindPlayer();
    }

    /**
     * Nulls every bound view field and detaches the image click; a second call throws
     * IllegalStateException from the binding.
     */
    public void unbindViews() {
        unbinder.unbind();
    }

    /**
     * Both setters write the same flag, which only affects later earnings updates, not text
     * already shown.
     */
    public void setChallengeMode(boolean challengeMode) {
        this.challengeMode = challengeMode;
    }

    public void setIsChallengeMode(boolean challengeMode) {
        this.challengeMode = challengeMode;
    }

    /**
     * Writes the live icon directly, so it needs bound views.
     */
    public void setLive(boolean live) {
        this.liveIcon.setVisibility(live ? VISIBLE : GONE);
    }

    public void setPlayerCenterHeaderListener(PlayerCenterHeaderListener listener) {
        this.listener = listener;
    }
}
