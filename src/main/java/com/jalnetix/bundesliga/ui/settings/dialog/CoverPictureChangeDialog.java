/*
 * Shows a three-choice dialog for changing a cover picture: take a new photo, pick one from the
 * gallery, or dismiss. The static factory stores the listener, onCreateView inflates the layout,
 * and onViewCreated binds the click handlers through ButterKnife. Each handler forwards to the
 * listener, when one was given, and then closes the dialog.
 */
package com.jalnetix.bundesliga.ui.settings.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class CoverPictureChangeDialog extends base.BaseDialogFragment {

    private callbacks.CoverPictureChangeListener listener;

    /**
     * The listener is kept only in this field. A null listener is allowed, and the click handlers
     * then just dismiss the dialog.
     */
    public static CoverPictureChangeDialog newInstance(callbacks.CoverPictureChangeListener listener) {
        CoverPictureChangeDialog coverPictureChangeDialog = new CoverPictureChangeDialog();
        coverPictureChangeDialog.setListener(listener);

        return coverPictureChangeDialog;
    }

    @OnClick
    void onDismissClick() {
        dismissDialog();
    }

    @OnClick
    void onTakePictureClick() {
        if (listener != null) {
            listener.onTakeCoverPicture();
        }
        dismissDialog();
    }

    @OnClick
    void onChooseFromGalleryClick() {
        if (listener != null) {
            listener.onChooseCoverFromGallery();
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

    private void setListener(callbacks.CoverPictureChangeListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131558686, container, false);
    }
}
