/*
 * Wraps one LivePlayerView in a list row, passing player data, score animation and fixed points
 * through to it, and sending its player clicks to the listener given at construction.
 */
package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.ui.livematch2.widget.LivePlayerView;

import listeners.LivePlayerListener;

import base.BaseViewHolder;

import live.LivePlayer;
import com.jalnetix.bundesliga.R;

public class LivePlayerholder extends BaseViewHolder {
    @BindView(R.id.live_player_view)
    LivePlayerView livePlayerView;

    public LivePlayerholder(final View itemView, final LivePlayerListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The method reference is bound to the listener now, so a null listener fails at
        // construction rather than on the first click.
        livePlayerView.setOnPlayerClickListener(listener::onPlayerSelected);
    }

    public LivePlayerView getLivePlayerView() {
        return livePlayerView;
    }

    public void setGameMode(boolean gameMode) {
        livePlayerView.setGameMode(gameMode);
    }

    public void setLiveData(LivePlayer liveMatchPlayer) {
        // The constant 1000.0F is passed unchanged on every bind.
        livePlayerView.bind(liveMatchPlayer, 1000.0F);
    }

    public void setScore(int firstScore, int secondScore) {
        livePlayerView.animatePoints(firstScore, secondScore);
    }

    /**
     * Unlike setScore, this writes the value with no animation.
     */
    public void setPoints(int points) {
        livePlayerView.setPointsWithoutAnimation(points);
    }
}
