/*
 * Assigns the three flag views and the shelf image of an AchievementGridItemView from the source
 * view by id, and releases them in unbind. Lookups happen in the constructor, so source must
 * already contain these children.
 */
package com.jalnetix.bundesliga.ui.customView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnetix.bundesliga.modules.main.achievements.view.AchievementFlagView;

public class AchievementGridItemView_ViewBinding implements Unbinder {
    private AchievementGridItemView target;

    @UiThread
    public AchievementGridItemView_ViewBinding(AchievementGridItemView target, View source) {
        this.target = target;

        // The three flag fields use consecutive ids; each must resolve to an AchievementFlagView
        // or the lookup throws.
        target.flag1 = Utils.findRequiredViewAsType(source, 2131362548, "field 'flag1'", AchievementFlagView.class);
        target.flag2 = Utils.findRequiredViewAsType(source, 2131362549, "field 'flag2'", AchievementFlagView.class);
        target.flag3 = Utils.findRequiredViewAsType(source, 2131362550, "field 'flag3'", AchievementFlagView.class);
        target.mShelfImageView = Utils.findRequiredViewAsType(source, 2131363890, "field 'mShelfImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a repeat call throws IllegalStateException.
        AchievementGridItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flag1 = null;
        target.flag2 = null;
        target.flag3 = null;
        target.mShelfImageView = null;
    }
}
