/*
 * Binds the username dialog: the name input and progress container are looked up and stored in the
 * dialog, and the dismiss and confirm buttons get debounced listeners. A string resource is also
 * resolved into the dialog's field. unbind clears the views and listeners and can run only once.
 */
package com.jalnetix.bundesliga.ui.settings.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnetix.bundesliga.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UsernameDialog_ViewBinding implements Unbinder {
    private UsernameDialog target;
    private View dismissButton;
    private View changeUsernameButton;

    @UiThread
    public UsernameDialog_ViewBinding(UsernameDialog source, View rootView) {
        target = source;
        source.mUsername = Utils.findRequiredViewAsType(rootView, 2131362324, "field 'mUsername'", EditText.class);
        source.progressBar = Utils.findRequiredViewAsType(rootView, R.id.progressBar, "field 'progressBar'", ViewGroup.class);

        View dismissClickTarget = Utils.findRequiredView(rootView, 2131362635, "method 'onDismissClick'");
        dismissButton = dismissClickTarget;
        dismissClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onDismissClick();
            }
        });

        // This ID is also the confirm button in the email and password dialogs.
        View changeUsernameClickTarget = Utils.findRequiredView(rootView, 2131364480, "method 'onChangeUsernameClick'");
        changeUsernameButton = changeUsernameClickTarget;
        changeUsernameClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onChangeUsernameClick();
            }
        });

        // The string is read through the root view's context, so it follows that context's
        // configuration, such as locale. It is resolved once here and not refreshed later.
        Context context = rootView.getContext();
        Resources resources = context.getResources();
        source.unallowedCharactersError = resources.getString(2131888393);
    }

    @Override
    @CallSuper
    public void unbind() {
        UsernameDialog usernameDialog = target;
        if (usernameDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Only view references are cleared; the resolved string stays on the dialog, since it
        // holds no view or context.
        usernameDialog.mUsername = null;
        usernameDialog.progressBar = null;

        dismissButton.setOnClickListener(null);
        dismissButton = null;

        changeUsernameButton.setOnClickListener(null);
        changeUsernameButton = null;
    }
}
