/*
 * Connects a PlayerCenterHeader to the views of its inflated layout: the constructor looks each
 * view up by id, stores it in the header's package-visible field and attaches a click handler to
 * the player image. unbind reverses this, nulling all sixteen fields and detaching the handler,
 * which is what makes the header's null-checked updaters skip their work afterwards. A binding can
 * be unbound once; a second call throws.
 */
package com.jalnetix.bundesliga.ui.livematch2.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.customView.LMDCircleProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayerCenterHeader_ViewBinding implements Unbinder {
    /**
     * Header being bound; unbind sets it to null, which also marks the binding as already cleared.
     */
    private PlayerCenterHeader target;

    /**
     * Kept only so unbind can remove the click listener from the header image.
     */
    private View playerImageClickView;

    /**
     * Runs on the main thread, since it reads and changes views.
     */
    @UiThread
    public PlayerCenterHeader_ViewBinding(final PlayerCenterHeader target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, quoting the field
        // description, so a layout lacking any of these views fails at construction.
        target.playerPointsLayout = Utils.findRequiredView(source, R.id.player_points_layout, "field 'playerPointsLayout'");
        target.liveIcon = Utils.findRequiredViewAsType(source, R.id.header_live_icon, "field 'liveIcon'", ImageView.class);
        target.mPlayerLastName = Utils.findRequiredViewAsType(source, R.id.header_player_lastname, "field 'mPlayerLastName'", TextView.class);
        target.mPlayerShirtNum = Utils.findRequiredViewAsType(source, R.id.player_number, "field 'mPlayerShirtNum'", TextView.class);
        target.mPlayerPosition = Utils.findRequiredViewAsType(source, R.id.player_position, "field 'mPlayerPosition'", TextView.class);
        // The image is looked up once and then both cast into the field and given the click
        // handler, so the message names both uses.
        view = Utils.findRequiredView(source, R.id.header_player_image, "field 'mPlayerImage' and method 'onClickPlayerCenterImage'");
        target.mPlayerImage = Utils.castView(view, R.id.header_player_image, "field 'mPlayerImage'", ImageView.class);
        playerImageClickView = view;
        // A debouncing listener suppresses rapid repeat clicks, so a fast double tap reports the
        // player once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPlayerCenterImage();
            }
        });
        // findRequiredViewAsType also throws when the view has a different type than the field
        // expects.
        target.mPlayerPointsTxt = Utils.findRequiredViewAsType(source, R.id.player_score, "field 'mPlayerPointsTxt'", TextView.class);
        target.mTeam1Name = Utils.findRequiredViewAsType(source, R.id.team1name, "field 'mTeam1Name'", TextView.class);
        target.mTeam2Name = Utils.findRequiredViewAsType(source, R.id.team2name, "field 'mTeam2Name'", TextView.class);
        target.mTeam1Score = Utils.findRequiredViewAsType(source, R.id.team1score, "field 'mTeam1Score'", TextView.class);
        target.mTeam2Score = Utils.findRequiredViewAsType(source, R.id.team2score, "field 'mTeam2Score'", TextView.class);
        target.mPlayerEarningsTxt = Utils.findRequiredViewAsType(source, R.id.player_points_txt, "field 'mPlayerEarningsTxt'", TextView.class);
        target.pointsAbbreviation = Utils.findRequiredViewAsType(source, R.id.points_abbr, "field 'pointsAbbreviation'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", LMDCircleProgressBar.class);
        target.mTeam1Image = Utils.findRequiredViewAsType(source, R.id.team1image, "field 'mTeam1Image'", ImageView.class);
        target.mTeam2Image = Utils.findRequiredViewAsType(source, R.id.team2image, "field 'mTeam2Image'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before the views are nulled, so a
        // second call finds null and throws instead of running again.
        PlayerCenterHeader target = this.target;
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

        // Detaching the listener removes the image's reference back to the header through the
        // anonymous handler.
        playerImageClickView.setOnClickListener(null);
        playerImageClickView = null;
    }
}
