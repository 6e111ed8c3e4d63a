/*
 * Edits the user's display name and submits it through updateUser from the base dialog. The
 * factory stores the User and listener. After binding, the input is prefilled with the current
 * name, and the confirm click writes a non-empty entry into the User and submits it.
 */
package com.jalnetix.bundesliga.ui.settings.dialog;

import callbacks.UserUpdateListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnetix.bundesliga.data.model.User;

import com.jalnetix.bundesliga.R;
import util.StringUtils;

public class UsernameDialog extends BaseUserDialog {
    @BindView(R.id.progressBar)
    ViewGroup progressBar;

    @BindView(2131362324)
    EditText mUsername;

    /**
     * Filled from string resources by the binding at bind time.
     */
    @BindString(2131888393)
    String unallowedCharactersError;

    private UserUpdateListener listener;

    private User user;

    public static UsernameDialog newInstance(User user, UserUpdateListener listener) {
        UsernameDialog usernameDialog = new UsernameDialog();
        usernameDialog.setUser(user);
        usernameDialog.setListener(listener);

        return usernameDialog;
    }

    @OnClick
    void onDismissClick() {
        dismissDialog();
    }

    @OnClick
    void onChangeUsernameClick() {
        String usernameString = mUsername.getText().toString();

        // An empty field or missing User leaves everything unchanged and sends nothing. Otherwise
        // the name is set on the caller's User object before submitting.
        if (!StringUtils.isEmpty(usernameString) && user != null) {
            user.setName(usernameString);
            submitChange();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        bindFragment(ButterKnife.bind(this, view));

        // Prefilling must follow ButterKnife.bind, since mUsername is null until the binding
        // assigns it. With no User or an empty name, the field keeps its layout default.
        if (user != null && !StringUtils.isEmpty(user.getName())) {
            mUsername.setText(user.getName());
        }
    }

    private void submitChange() {
        // Passes false as the flag, where PasswordChangeDialog passes true.
        updateUser(user, false, listener);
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
        return inflater.inflate(2131559072, container, false);
    }

    public void setListener(UserUpdateListener listener) {
        this.listener = listener;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
