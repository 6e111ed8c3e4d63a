/*
 * Binds the email dialog's layout to its fields and buttons. The constructor assigns the email
 * input and progress container straight into the dialog's package-visible fields. It then attaches
 * debounced click listeners that call onDismissClick and onChangePasswordClick, and unbind
 * reverses each step once.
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

public class EmailDialog_ViewBinding implements Unbinder {
    private EmailDialog target;
    private View dismissButton;
    private View changePasswordButton;

    @UiThread
    public EmailDialog_ViewBinding(EmailDialog source, View rootView) {
        target = source;
        // findRequiredViewAsType also checks the view's class, throwing IllegalStateException if
        // the view is missing or not an EditText. A layout change therefore fails here rather than
        // at first use.
        source.email = Utils.findRequiredViewAsType(rootView, 2131362321, "field 'email'", EditText.class);
        source.progressBar = Utils.findRequiredViewAsType(rootView, R.id.progressBar, "field 'progressBar'", ViewGroup.class);

        View dismissClickTarget = Utils.findRequiredView(rootView, 2131362635, "method 'onDismissClick'");
        dismissButton = dismissClickTarget;
        dismissClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onDismissClick();
            }
        });

        View changePasswordClickTarget = Utils.findRequiredView(rootView, 2131364480, "method 'onChangePasswordClick'");
        changePasswordButton = changePasswordClickTarget;
        changePasswordClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onChangePasswordClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EmailDialog emailDialog = target;
        if (emailDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // The dialog's view fields are nulled so it no longer refers to views of a destroyed
        // layout. The two buttons also lose their listeners, which hold the dialog.
        emailDialog.email = null;
        emailDialog.progressBar = null;

        dismissButton.setOnClickListener(null);
        dismissButton = null;

        changePasswordButton.setOnClickListener(null);
        changePasswordButton = null;
    }
}
