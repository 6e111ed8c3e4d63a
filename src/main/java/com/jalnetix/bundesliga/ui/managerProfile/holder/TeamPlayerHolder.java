/*
 * Shows one player row in a team list: photo, team logo, shirt number, position label, name and
 * points. Each setter writes one view independently. Rank and position display are handed to
 * BaseViewHolder's showPosition and showPositionLabel. Images go through ImageUrls to build the
 * address and ImageLoader to load it.
 */
package com.jalnetix.bundesliga.ui.managerProfile.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.data.model.LeaguePlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;
import helpers.ImageUrls;

import java.util.Locale;

import base.BaseViewHolder;

/**
 * Player ViewHolder.
 */
public class TeamPlayerHolder extends BaseViewHolder {

    @BindView(2131364069)
    CircleImageView mPlayerPhoto;

    @BindView(2131364828)
    ImageView mTeamImage;

    @BindView(2131364097)
    TextView mPlayerNumber;
    @BindView(2131364091)
    TextView mPlayerPosition;
    @BindView(2131364082)
    TextView mPlayerName;
    @BindView(2131364085)
    TextView mPlayerPoints;

    public TeamPlayerHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setNumber(final int number) {
        // Formats with the default locale, so the digits follow that locale's numbering system.
        mPlayerNumber.setText(String.format(Locale.getDefault(), "%d", number));
    }

    public void setName(final String name) {
        mPlayerName.setText(name);
    }

    public void setPoints(final String points) {
        mPlayerPoints.setText(points);
    }

    /**
     * Unlike PlayerTransferHolder.loadPhoto, there is no empty-key check or image-loading flag
     * here; every call starts a load.
     */
    public void setPhotoUrl(final String photoUrl) {
        ImageLoader.INSTANCE.loadImage(
                ImageUrls.playerImageUrl(photoUrl),
                mPlayerPhoto,
                null
        );
    }

    public void bindRank(final int rank) {
        showPosition(rank);
    }

    public void setPosition(final LeaguePlayer player) {
        showPositionLabel(mPlayerPosition, player);
    }

    public void setTeamLogo(final String teamImageUrl) {
        // Turns the raw logo key into a full address before handing it to the base-class loadLogo.
        final String url = ImageUrls.teamImageUrl(teamImageUrl);
        loadLogo(mTeamImage, url);
    }
}
