/*
 * Lets the user enter a new email address and sends it to the server. The factory stores the User
 * and a listener. Once the layout is inflated and bound, the confirm click writes the text into
 * the User, shows the progress overlay and subscribes an observer to userRepository.updateEmail,
 * keeping the subscription in disposables. On success the listener receives the updated User and
 * the dialog closes. On failure the progress overlay is hidden and a message may be shown, leaving
 * the dialog open.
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

import com.jalnetix.bundesliga.data.model.User;
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.common.utils.ApiErrorParser;
import util.StringUtils;
import util.ViewUtils;

import io.reactivex.observers.DisposableSingleObserver;


public class EmailDialog extends BaseUserDialog {
    @BindView(R.id.progressBar)
    ViewGroup progressBar;

    @BindView(2131362321)
    EditText email;

    private UserUpdateListener listener;

    private User user;

    public static EmailDialog newInstance(User user, UserUpdateListener listener) {
        EmailDialog emailDialog = new EmailDialog();
        emailDialog.setUser(user);
        emailDialog.setListener(listener);

        return emailDialog;
    }

    @OnClick
    void onDismissClick() {
        dismissDialog();
    }

    /**
     * Nothing is sent, and no feedback is shown, when the field is empty or no User was supplied.
     * The new email is written into the same User object the caller passed in, before the request
     * starts.
     */
    @OnClick
    void onChangePasswordClick() {
        String emailString = email.getText().toString();

        if (!StringUtils.isEmpty(emailString) && user != null) {
            user.setEmail(emailString);
            submitEmail();
        }
    }

    protected void submitEmail() {
        showProgress();

        disposables.add(userRepository.updateEmail(user, createObserver()));

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        bindFragment(ButterKnife.bind(this, view));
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
        return inflater.inflate(2131559065, container, false);
    }

    /**
     * Only two server error codes produce a message. Every other code only hides the progress
     * overlay and keeps the dialog open for another try.
     */
    private DisposableSingleObserver<EmptyResponse> createObserver() {
        return new DisposableSingleObserver<EmptyResponse>() {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                int code = ApiErrorParser.INSTANCE.getErrorCode(e);

                if (code == 2000) {
                    ViewUtils.showMessage(2131886479);
                } else if (code == 2070) {
                    ViewUtils.showMessage(2131886478);
                }
            }

            @Override
            public void onSuccess(EmptyResponse response) {
                hideProgress();
                listener.onUserUpdated(user);
                dismissDialog();
            }
        };
    }

    public void setListener(UserUpdateListener listener) {
        this.listener = listener;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
