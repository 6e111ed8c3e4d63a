/*
 * Shows one lineup player as an inflated row with photo, name and status badge, with its views
 * bound by ButterKnife. bindPlayer fills the row and stores the id and listener that clickOnView
 * later reads, so a click reports a player only after a bind that left a non-empty id.
 */
package com.jalnetix.bundesliga.ui.management.custom_view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnetix.bundesliga.data.model.LeaguePlayer;
import com.jalnetix.bundesliga.ui.customView.PlayerBadgeIcon;

import app.util.ImageLoader;
import helpers.ImageUrls;
import util.StringUtils;

import listener.PlayerClickListener;

public class ManagerProfileLineUpPlayerView extends RelativeLayout {

    private String playerId;
    private PlayerClickListener clickListener;

    @BindView(2131363032)
    ImageView mPlayerImage;
    @BindView(2131364898)
    TextView mPlayerNameTxt;
    @BindView(2131363026)
    PlayerBadgeIcon mPlayerBadgeImage;

    public ManagerProfileLineUpPlayerView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        RelativeLayout.inflate(context, 2131558961, this);
        ButterKnife.bind(this);
    }

    /**
     * Maps exact status values to a badge and colour. Any value not listed, including one that
     * combines several of these bits such as 3, leaves the badge as it was.
     */
    private void setStatusImg(LeaguePlayer leaguePlayer) {
        switch (leaguePlayer.getStatus()) {
            case 1:
                mPlayerBadgeImage.setBadge(2131886659, -1417406);
                break;
            case 2:
            case 4:
                mPlayerBadgeImage.setBadge(2131886667, -1);
                break;
            case 8:
                mPlayerBadgeImage.setBadge(2131886661, -1417406);
                break;
            case 16:
            case 32:
                mPlayerBadgeImage.setBadge(2131886661, -1515736);
                break;
        }
    }

    public void bindPlayer(LeaguePlayer leaguePlayer, boolean isLeague, PlayerClickListener clickListener) {
        this.clickListener = clickListener;
        // The listener is kept even for a null player, but playerId keeps its earlier value, so a
        // click can still report the previously bound player.
        if (leaguePlayer == null) {
            return;
        }
        playerId = leaguePlayer.getPlayerId();
        // When isLeague is false the photo view is not touched, so it keeps whatever it showed
        // before.
        if (isLeague) {
            ImageLoader.INSTANCE.loadImage(ImageUrls.getPlayerImageUrl(leaguePlayer.getPlayerId()), mPlayerImage, null);
        }

        // The name falls back from known name to last name to a fixed string resource, skipping
        // empty values at each step.
        String knownName = leaguePlayer.getKnownName();
        if (!StringUtils.isEmpty(knownName)) {
            mPlayerNameTxt.setText(knownName);
        } else {
            String lastName = leaguePlayer.getLastName();
            if (!StringUtils.isEmpty(lastName)) {
                mPlayerNameTxt.setText(lastName);
            } else {
                mPlayerNameTxt.setText(2131887049);
            }
        }
        setStatusImg(leaguePlayer);
        setClickable(true);
        setFocusable(true);
    }

    @OnClick(2131363212)
    void clickOnView() {
        if (clickListener != null && !StringUtils.isEmpty(playerId)) {
            clickListener.onPlayerClick(playerId);
        }
    }
}
