/*
 * Binds the password dialog's layout: three password inputs and the progress container are looked
 * up, type-checked and stored in the dialog's fields. The two buttons get debounced listeners
 * calling onNegativeButtonClick and onPositiveButtonClick. unbind clears the fields and listeners
 * and may be called only once.
 */
package com.jalnetix.bundesliga.ui.settings.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PasswordChangeDialog_ViewBinding implements Unbinder {
    private PasswordChangeDialog target;
    private View dismissButton;
    private View confirmButton;

    @UiThread
    public PasswordChangeDialog_ViewBinding(PasswordChangeDialog source, View rootView) {
        target = source;
        // Each required lookup throws IllegalStateException naming the field if the layout lacks
        // the ID or the view has another type. The dialog's handlers can therefore read these
        // fields without null checks while bound.
        source.currentPassword = Utils.findRequiredViewAsType(rootView, 2131363849, "field 'currentPassword'", EditText.class);
        source.newPassword = Utils.findRequiredViewAsType(rootView, 2131363768, "field 'newPassword'", EditText.class);
        source.repeatedNewPassword = Utils.findRequiredViewAsType(rootView, 2131364283, "field 'repeatedNewPassword'", EditText.class);
        source.progressBar = Utils.findRequiredViewAsType(rootView, R.id.progressBar, "field 'progressBar'", ViewGroup.class);

        View dismissClickTarget = Utils.findRequiredView(rootView, 2131362635, "method 'onNegativeButtonClick'");
        dismissButton = dismissClickTarget;
        // The debounced listener drops a repeated tap that arrives before the previous click has
        // been handled, so one quick double tap acts once.
        dismissClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onNegativeButtonClick();
            }
        });

        View confirmClickTarget = Utils.findRequiredView(rootView, 2131364480, "method 'onPositiveButtonClick'");
        confirmButton = confirmClickTarget;
        confirmClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onPositiveButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordChangeDialog passwordChangeDialog = target;
        if (passwordChangeDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Clearing the listeners below matters because each anonymous listener holds the dialog;
        // once detached, the views no longer keep the dialog reachable.
        passwordChangeDialog.currentPassword = null;
        passwordChangeDialog.newPassword = null;
        passwordChangeDialog.repeatedNewPassword = null;
        passwordChangeDialog.progressBar = null;

        dismissButton.setOnClickListener(null);
        dismissButton = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
