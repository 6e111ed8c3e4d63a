/*
 * Gives user-changing dialogs one updateUser call. It shows progress and sends the user through
 * the settings repository. On success it hides progress, hands the listener the user it sent and
 * dismisses the dialog. On error it hides progress and shows the server error message, and the
 * dialog stays open. Each request's subscription joins a shared set that is cleared when the view
 * is destroyed.
 */
package com.jalnetix.bundesliga.ui.settings.dialog;

import com.jalnetix.bundesliga.App;
import com.jalnetix.bundesliga.data.model.User;
import com.jalnetix.bundesliga.data.model.entities_responses.EmptyResponse;

import callbacks.UserUpdateListener;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import profilesettings.UserSettingsRepository;
import util.ViewUtils;

/** Base of the dialogs that change the user: they send the change, show progress meanwhile and close once it is saved. */
public abstract class BaseUserDialog extends base.BaseDialogFragment {
    protected final CompositeDisposable disposables = new CompositeDisposable();

    protected final UserSettingsRepository userRepository = App.getInstance().getComponent().get(UserSettingsRepository.class);

    abstract void showProgress();

    abstract void hideProgress();

    protected void updateUser(User user, boolean withPassword, UserUpdateListener listener) {
        showProgress();
        disposables.add(userRepository.updateUser(user, withPassword, new DisposableSingleObserver<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse response) {
                hideProgress();
                // The listener gets the user object that was sent, since the response carries no
                // user.
                listener.onUserUpdated(user);
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                ViewUtils.showMessage(com.jalnetix.bundesliga.R.string.server_error_message);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        // Clearing before super disposes any update still in flight, so hideProgress and
        // dismissDialog are not called on a destroyed view. clear, unlike dispose, leaves the set
        // usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }
}
