/*
 * Shows the icon row that marks a match phase in the live-score list. setIconForEvent picks the
 * drawable from the event type and draws it as the icon's background, and setIconVisibility passes
 * a View visibility constant straight to the icon.
 */
package com.jalnetix.bundesliga.ui.livematch.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.common.constants.enums.PlayerEventType;

import base.BaseViewHolder;

public class MatchStartedItemHolder extends BaseViewHolder {

    @BindView(R.id.livescore_match_started_icon)
    ImageView mIcon;

    public MatchStartedItemHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * type must not be null, because switching on a null enum throws a NullPointerException. Both
     * half-time cases get the half-time icon; every other type gets the start icon.
     */
    public void setIconForEvent(PlayerEventType type) {
        switch (type) {
            case MatchFirstHalfFinished:
            case MatchSecondHalfStarted:
                applyIconResource(R.drawable.ic_match_halftime);
                break;
            default:
                applyIconResource(R.drawable.ic_match_started);
        }

    }

    private void applyIconResource(int resId) {
        setBackgroundResource(mIcon, resId);
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setIconVisibility(int visible) {
        mIcon.setVisibility(visible);
    }
}
