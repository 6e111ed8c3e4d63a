/*
 * Connects item clicks on one AdapterView in LMDTeamCenterFragment to its onListItemClick, and
 * detaches that listener on unbind. The found view is kept in a field so unbind can reach it.
 */
package com.jalnetix.bundesliga.modules.main.live.components.team;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LMDTeamCenterFragment_ViewBinding implements Unbinder {
    private LMDTeamCenterFragment target;

    private View view2131363475;

    @UiThread
    public LMDTeamCenterFragment_ViewBinding(final LMDTeamCenterFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131363475, "method 'onListItemClick'");
        view2131363475 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is passed on; the parent, the clicked item view and the row id
                // are dropped.
                target.onListItemClick(position);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws; the first one also removes the click listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ((AdapterView<?>) view2131363475).setOnItemClickListener(null);
        view2131363475 = null;
    }
}
