/*
 * Offers three choices for a new profile picture: take a photo, choose from the gallery, or close.
 * The factory stores the listener, the layout is inflated in onCreateView and bound in
 * onViewCreated. Each choice forwards to the listener's profile picture method, when a listener
 * exists, before dismissing the dialog.
 */
package com.jalnetix.bundesliga.ui.settings.dialog;

import callbacks.ProfilePictureChangeListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class ProfilePictureChangeDialog extends base.BaseDialogFragment {

    /**
     * May be null; the handlers then only close the dialog.
     */
    private ProfilePictureChangeListener listener;

    public static ProfilePictureChangeDialog newInstance(ProfilePictureChangeListener listener) {
        ProfilePictureChangeDialog profilePictureChangeDialog = new ProfilePictureChangeDialog();
        profilePictureChangeDialog.setListener(listener);

        return profilePictureChangeDialog;
    }

    @OnClick
    void onDismissClick() {
        dismissDialog();
    }

    @OnClick
    void onTakePictureClick() {
        if (listener != null) {
            listener.onTakeProfilePicture();
        }
        dismissDialog();
    }

    @OnClick
    void onChooseFromGalleryClick() {
        if (listener != null) {
            listener.onChooseProfilePictureFromGallery();
        }
        dismissDialog();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        bindFragment(ButterKnife.bind(this, view));
    }

    private void setListener(ProfilePictureChangeListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout resource as the cover picture dialog, so both share button IDs
        // and appearance.
        return inflater.inflate(2131558686, container, false);
    }
}
