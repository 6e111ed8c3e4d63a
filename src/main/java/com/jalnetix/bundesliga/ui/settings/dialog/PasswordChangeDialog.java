/*
 * Collects the current password and a new password typed twice, checks them locally and hands a
 * valid change to updateUser from the base dialog. The factory stores the User and listener, and
 * binding happens in onViewCreated. The confirm click either marks a field with an error or writes
 * the new password into the User and submits it.
 */
package com.jalnetix.bundesliga.ui.settings.dialog;

import callbacks.UserUpdateListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnetix.bundesliga.App;
import com.jalnetix.bundesliga.data.model.User;

import com.jalnetix.bundesliga.R;
import util.StringUtils;

public class PasswordChangeDialog extends BaseUserDialog {

    @BindView(R.id.progressBar)
    ViewGroup progressBar;

    @BindView(2131363849)
    EditText currentPassword;

    @BindView(2131363768)
    EditText newPassword;

    @BindView(2131364283)
    EditText repeatedNewPassword;

    private UserUpdateListener listener;

    private User user;

    public static PasswordChangeDialog newInstance(User user, UserUpdateListener listener) {
        PasswordChangeDialog passwordChangeDialog = new PasswordChangeDialog();
        passwordChangeDialog.setUser(user);
        passwordChangeDialog.setListener(listener);

        return passwordChangeDialog;
    }

    @OnClick
    void onNegativeButtonClick() {
        dismissDialog();
    }

    /**
     * The current password must equal the one stored in the session, and the two new entries must
     * match each other. The first failing check sets an error on its field, and nothing is
     * submitted. For example, a matching current password with new "abc1" and repeated "abc2" puts
     * the error on newPassword only.
     */
    @OnClick
    void onPositiveButtonClick() {
        String currentPasswordString = currentPassword.getText().toString();
        String newPasswordString = newPassword.getText().toString();
        String repeatedNewPasswordString = repeatedNewPassword.getText().toString();

        if (StringUtils.isEqual(currentPasswordString, App.getInstance().getComponent().getSession().getStoredPassword())) {
            if (StringUtils.isEqual(newPasswordString, repeatedNewPasswordString)) {
                // The password is read again from the field, which holds the same text as
                // newPasswordString.
                user.setPassword(newPassword.getText().toString());
                submitChange();
            } else {
                newPassword.setError(getContext().getString(2131887195));
            }
        } else {
            currentPassword.setError(getContext().getString(2131887197));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        bindFragment(ButterKnife.bind(this, view));
    }

    private void submitChange() {
        // Submits with the flag set to true, whereas UsernameDialog makes the same call with
        // false.
        updateUser(user, true, listener);
    }

    @Override
    void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131559070, container, false);
    }

    public void setListener(UserUpdateListener listener) {
        this.listener = listener;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
