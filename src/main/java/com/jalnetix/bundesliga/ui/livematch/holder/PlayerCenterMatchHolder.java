/*
 * Shows the match phase icon in the player centre list. setStatusIcon maps an event type to a
 * drawable and sets it as the image of the one bound ImageView, using the image helper from
 * BaseViewHolder.
 */
package com.jalnetix.bundesliga.ui.livematch.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.common.constants.enums.PlayerEventType;

import base.BaseViewHolder;

public class PlayerCenterMatchHolder extends BaseViewHolder {


    @BindView(R.id.livescore_match_started_icon)
    ImageView mLiveScoreMatchItemImageView;

    public PlayerCenterMatchHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * eventType must not be null, because a switch on a null enum throws. Both half-time cases map
     * to the half-time icon; every other type maps to the start icon.
     */
    public void setStatusIcon(PlayerEventType eventType) {
        switch (eventType) {
            case MatchFirstHalfFinished:
            case MatchSecondHalfStarted:
                setImageResource(R.drawable.ic_match_halftime);
                break;
            default:
                setImageResource(R.drawable.ic_match_started);
        }
    }

    /**
     * The two-argument call resolves to the inherited helper, not to this one-argument method, so
     * it does not recurse.
     */
    private void setImageResource(int resId) {
        setImageResource(mLiveScoreMatchItemImageView, resId);
    }
}
