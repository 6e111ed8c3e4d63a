/*
 * Shows one player in a transfer list: photo, fit/unfit status, upper-cased name, euro price and a
 * place line built from a localized template. setPlayerId stores the id, and a tap on the photo
 * reports it to the PlayerTransferListener given at construction. Nothing is reported while the id
 * is empty or no listener was given. Each setter writes only its own view, so where setName or
 * loadPhoto skips empty input, a recycled row keeps the earlier player's content.
 */
package com.jalnetix.bundesliga.ui.managerProfile.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.MoneyFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;
import helpers.ImageUrls;
import util.StringUtils;

import java.util.Locale;

import base.BaseViewHolder;

import listener.PlayerTransferListener;

/**
 * Player transfer ViewHolder.
 */
public class PlayerTransferHolder extends BaseViewHolder {

    @BindView(2131363036)
    CircleImageView playerImg;
    @BindView(2131365033)
    TextView playerStatus;
    @BindView(2131364082)
    TextView playerName;
    @BindView(2131365032)
    TextView playerPrice;
    @BindView(2131365030)
    TextView playerPlace;
    /**
     * May be null; onPlayerPhotoClick checks it before use.
     */
    private final PlayerTransferListener listener;
    private String playerId;

    public PlayerTransferHolder(View itemView, PlayerTransferListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @OnClick(2131363036)
    void onPlayerPhotoClick() {
        if (listener != null && !StringUtils.isEmpty(playerId)) {
            listener.onPlayerSelected(playerId);
        }
    }

    public void setName(final String name) {
        // An empty name leaves the view's existing text untouched.
        if (!StringUtils.isEmpty(name)) {
            // Upper-cases with the device locale, so locale-specific case rules apply to the shown
            // name.
            this.playerName.setText(name.toUpperCase(Locale.getDefault()));
        }
    }

    public void setPrice(final long value) {
        // Puts the euro sign directly before the formatted amount with no space: if format returns
        // "1.500.000", the text is "€1.500.000".
        String euroSymbol = "\u20ac";
        this.playerPrice.setText(String.format(Locale.getDefault(), "%1$s%2$s", euroSymbol, MoneyFormatter.INSTANCE.format(value)));
    }

    public void setStatusFit() {
        applyStatus(this.playerStatus, 2131100087, 2131887059);
    }

    public void setStatusUnfit() {
        applyStatus(this.playerStatus, 2131100094, 2131887062);
    }

    public void loadPhoto(final String playerPhoto, final boolean shouldLoadImages) {
        // Either an empty photo key or disabled image loading skips the load, leaving whatever
        // image the view already had.
        if (StringUtils.isEmpty(playerPhoto)) return;
        if (!shouldLoadImages) return;

        ImageLoader.INSTANCE.loadImage(
                ImageUrls.playerImageUrl(playerPhoto),
                playerImg,
                null
        );
    }

    public void setPlace(final String place) {
        // An empty place falls back to a shared default string, so this view is always overwritten
        // and never keeps stale text.
        if (!StringUtils.isEmpty(place)) {
            playerPlace.setText(
                    String.format(
                            Locale.getDefault(),
                            itemView.getContext().getString(2131887061),
                            place
                    )
            );
        } else {
            playerPlace.setText(
                    String.format(
                            Locale.getDefault(),
                            itemView.getContext().getString(2131887061),
                            itemView.getContext().getString(2131887066)
                    )
            );
        }
    }

    /**
     * Works like setPlace, but fills a different template resource while using the same fallback
     * string.
     */
    public void setSourcePlace(final String place) {
        if (!StringUtils.isEmpty(place)) {
            playerPlace.setText(
                    String.format(
                            Locale.getDefault(),
                            itemView.getContext().getString(2131887064),
                            place
                    )
            );
        } else {
            playerPlace.setText(
                    String.format(
                            Locale.getDefault(),
                            itemView.getContext().getString(2131887064),
                            itemView.getContext().getString(2131887066)
                    )
            );
        }
    }

    public void bindPosition(final int rank) {
        showPosition(rank);
    }

    /**
     * Should be set on every bind, since the click handler reports whatever id this field holds.
     */
    public void setPlayerId(final String playerId) {
        this.playerId = playerId;
    }
}
