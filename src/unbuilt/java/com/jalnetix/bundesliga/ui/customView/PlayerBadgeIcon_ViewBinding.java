/*
 * Binds the badge text and its background image of a PlayerBadgeIcon to views found by id in
 * source, and clears both in unbind.
 */
package com.jalnetix.bundesliga.ui.customView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlayerBadgeIcon_ViewBinding implements Unbinder {
    private PlayerBadgeIcon target;

    @UiThread
    public PlayerBadgeIcon_ViewBinding(PlayerBadgeIcon target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this throw, with the quoted field name in
        // the message.
        target.mBadgeIcon = Utils.findRequiredViewAsType(source, 2131362006, "field 'mBadgeIcon'", TextView.class);
        target.badgeBackground = Utils.findRequiredViewAsType(source, 2131362007, "field 'badgeBackground'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerBadgeIcon target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means only the first unbind call succeeds.
        this.target = null;

        target.mBadgeIcon = null;
        target.badgeBackground = null;
    }
}
