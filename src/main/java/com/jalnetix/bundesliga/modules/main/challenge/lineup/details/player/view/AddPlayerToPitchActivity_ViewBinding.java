/*
 * Wires four compound buttons in AddPlayerToPitchActivity to one handler, onPositionChecked, and
 * removes those listeners on unbind. The constructor finds each button by its numeric id, stores
 * it in a field named after that id, and installs a listener that forwards the button and its new
 * checked state. The fields exist so that unbind can reach the same four views and detach their
 * listeners. The quoted method name in each lookup appears only in the error message thrown when a
 * view is missing.
 */
package com.jalnetix.bundesliga.modules.main.challenge.lineup.details.player.view;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class AddPlayerToPitchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are cleared.
     */
    private AddPlayerToPitchActivity target;

    /**
     * Each of these four fields keeps the view found for its id, because unbind has no other way
     * to reach it.
     */
    private View view2131364576;

    private View view2131364572;

    private View view2131364569;

    private View view2131364574;

    @UiThread
    public AddPlayerToPitchActivity_ViewBinding(final AddPlayerToPitchActivity target, View source) {
        this.target = target;

        View view;
        // Throws if source has no view with this id; the cast below throws if the view is not a
        // CompoundButton.
        view = Utils.findRequiredView(source, 2131364576, "method 'onSortCheckedChange'");
        view2131364576 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the final constructor parameter, not the field, so the call still reaches
                // the activity after unbind nulls target. It is the listener removal in unbind
                // that stops the calls.
                target.onPositionChecked(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, 2131364572, "method 'onSortCheckedChange'");
        view2131364572 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onPositionChecked(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, 2131364569, "method 'onSortCheckedChange'");
        view2131364569 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onPositionChecked(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, 2131364574, "method 'onSortCheckedChange'");
        view2131364574 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onPositionChecked(buttonView, isChecked);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above; the listeners are
        // then detached before each stored view reference is dropped.
        target = null;

        ((CompoundButton) view2131364576).setOnCheckedChangeListener(null);
        view2131364576 = null;
        ((CompoundButton) view2131364572).setOnCheckedChangeListener(null);
        view2131364572 = null;
        ((CompoundButton) view2131364569).setOnCheckedChangeListener(null);
        view2131364569 = null;
        ((CompoundButton) view2131364574).setOnCheckedChangeListener(null);
        view2131364574 = null;
    }
}
