/*
 * Connects each view field of a LiveScoreMatchHeader to the child of source with the matching id,
 * and later clears those fields. The constructor does every lookup at once. unbind succeeds only
 * once and resets all nine header fields to null, after which the header's setters would meet null
 * views.
 */
package com.jalnetix.bundesliga.ui.customView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveScoreMatchHeader_ViewBinding implements Unbinder {
    private LiveScoreMatchHeader target;

    @UiThread
    public LiveScoreMatchHeader_ViewBinding(LiveScoreMatchHeader target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is of
        // another type; the quoted field name goes into that error message. These ids must match
        // the header's @BindView ids.
        target.t1Image = Utils.findRequiredViewAsType(source, 2131363781, "field 't1Image'", ImageView.class);
        target.t2Image = Utils.findRequiredViewAsType(source, 2131363783, "field 't2Image'", ImageView.class);
        target.scores_time_image = Utils.findRequiredViewAsType(source, 2131363789, "field 'scores_time_image'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, 2131363041, "field 'mContent'", RelativeLayout.class);
        target.t1name = Utils.findRequiredViewAsType(source, 2131363782, "field 't1name'", TextView.class);
        target.t2name = Utils.findRequiredViewAsType(source, 2131363784, "field 't2name'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, 2131363787, "field 'score'", TextView.class);
        target.scores_time_txt = Utils.findRequiredViewAsType(source, 2131363790, "field 'scores_time_txt'", TextView.class);
        target.score_img = Utils.findRequiredViewAsType(source, 2131363786, "field 'score_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target and nulling this.target before clearing the fields makes a second unbind
        // throw rather than silently repeat.
        LiveScoreMatchHeader target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.t1Image = null;
        target.t2Image = null;
        target.scores_time_image = null;
        target.mContent = null;
        target.t1name = null;
        target.t2name = null;
        target.score = null;
        target.scores_time_txt = null;
        target.score_img = null;
    }
}
