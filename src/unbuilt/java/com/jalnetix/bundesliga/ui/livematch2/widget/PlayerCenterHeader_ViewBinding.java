package com.jalnetix.bundesliga.ui.livematch2.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.customView.LMDCircleProgressBar;

import viewbinding.ClickListener;
import viewbinding.ViewFinder;

/**
 * Fills PlayerCenterHeader's fields from the inflated layout and forwards taps on the player image
 * to the header.
 */
public class PlayerCenterHeader_ViewBinding implements Unbinder {
    private PlayerCenterHeader target;

    private View playerImageClickView;

    @UiThread
    public PlayerCenterHeader_ViewBinding(final PlayerCenterHeader target, View source) {
        this.target = target;

        View view;
        target.playerPointsLayout = ViewFinder.findRequiredView(source, R.id.player_points_layout, "field 'playerPointsLayout'");
        target.liveIcon = ViewFinder.findRequiredViewAsType(source, R.id.header_live_icon, "field 'liveIcon'", ImageView.class);
        target.mPlayerLastName = ViewFinder.findRequiredViewAsType(source, R.id.header_player_lastname, "field 'mPlayerLastName'", TextView.class);
        target.mPlayerShirtNum = ViewFinder.findRequiredViewAsType(source, R.id.player_number, "field 'mPlayerShirtNum'", TextView.class);
        target.mPlayerPosition = ViewFinder.findRequiredViewAsType(source, R.id.player_position, "field 'mPlayerPosition'", TextView.class);
        // A single lookup serves both the field and the click handler. The view is cast to
        // ImageView only for the field.
        view = ViewFinder.findRequiredView(source, R.id.header_player_image, "field 'mPlayerImage' and method 'onClickPlayerCenterImage'");
        target.mPlayerImage = ViewFinder.castView(view, R.id.header_player_image, "field 'mPlayerImage'", ImageView.class);
        // Kept so that unbind() can detach the listener from this exact view.
        playerImageClickView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                // The header ignores this call unless a player and a listener are set.
                target.onClickPlayerCenterImage();
            }
        });
        target.mPlayerPointsTxt = ViewFinder.findRequiredViewAsType(source, R.id.player_score, "field 'mPlayerPointsTxt'", TextView.class);
        target.mTeam1Name = ViewFinder.findRequiredViewAsType(source, R.id.team1name, "field 'mTeam1Name'", TextView.class);
        target.mTeam2Name = ViewFinder.findRequiredViewAsType(source, R.id.team2name, "field 'mTeam2Name'", TextView.class);
        target.mTeam1Score = ViewFinder.findRequiredViewAsType(source, R.id.team1score, "field 'mTeam1Score'", TextView.class);
        target.mTeam2Score = ViewFinder.findRequiredViewAsType(source, R.id.team2score, "field 'mTeam2Score'", TextView.class);
        target.mPlayerEarningsTxt = ViewFinder.findRequiredViewAsType(source, R.id.player_points_txt, "field 'mPlayerEarningsTxt'", TextView.class);
        target.pointsAbbreviation = ViewFinder.findRequiredViewAsType(source, R.id.points_abbr, "field 'pointsAbbreviation'", TextView.class);
        target.mProgressBar = ViewFinder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", LMDCircleProgressBar.class);
        target.mTeam1Image = ViewFinder.findRequiredViewAsType(source, R.id.team1image, "field 'mTeam1Image'", ImageView.class);
        target.mTeam2Image = ViewFinder.findRequiredViewAsType(source, R.id.team2image, "field 'mTeam2Image'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PlayerCenterHeader target = this.target;
        // A second unbind() throws, because the first cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerPointsLayout = null;
        target.liveIcon = null;
        target.mPlayerLastName = null;
        target.mPlayerShirtNum = null;
        target.mPlayerPosition = null;
        target.mPlayerImage = null;
        target.mPlayerPointsTxt = null;
        target.mTeam1Name = null;
        target.mTeam2Name = null;
        target.mTeam1Score = null;
        target.mTeam2Score = null;
        target.mPlayerEarningsTxt = null;
        target.pointsAbbreviation = null;
        target.mProgressBar = null;
        target.mTeam1Image = null;
        target.mTeam2Image = null;

        // The anonymous listener captures target. Removing it stops the image view from keeping
        // the header reachable.
        playerImageClickView.setOnClickListener(null);
        playerImageClickView = null;
    }
}
