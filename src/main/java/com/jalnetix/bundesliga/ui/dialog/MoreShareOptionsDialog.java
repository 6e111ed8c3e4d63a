/*
 * Shows a small dialog with two share actions, saving an image and forwarding it by email. Each
 * action notifies the ShareOptionsListener and then closes the dialog. The listener is held only
 * in a field set by newInstance or the setter and is not put into arguments or saved state, so an
 * instance recreated by the system has none and its buttons only close it. onViewCreated binds the
 * views and hands the unbinder to the base class.
 */
package com.jalnetix.bundesliga.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import util.DimensionUtils;

import share.ShareOptionsListener;

import base.BaseDialogFragment;

public class MoreShareOptionsDialog extends BaseDialogFragment {

    private ShareOptionsListener shareListener;

    public MoreShareOptionsDialog()
{}

    public static MoreShareOptionsDialog newInstance(ShareOptionsListener listener){
        MoreShareOptionsDialog fragment = new MoreShareOptionsDialog();
        fragment.setShareListener(listener);
        return fragment;
    }

//  ------------------------------------------------------------------------------------------------
//  Bottones
//  ---------

    @OnClick
    void clickForwardWithEmail(){
        if(shareListener != null) shareListener.onForwardWithEmail();
        // Dismisses only while the fragment is visible, so a click handled after it was hidden
        // does not call dismiss.
        if (isVisible())
            dismiss();
    }

    @OnClick
    void clickSaveImage(){
        if(shareListener != null) shareListener.onSaveImage();
        if (isVisible())
            dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = 2131952031;
            // Fixes the window at 250 dp wide, converted to pixels for the device, with its height
            // following the content.
            dialog.getWindow().setLayout(DimensionUtils.dpToPx(250), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the window's default background with a transparent one, so only the layout
        // itself is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(2131559000, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Unbinder unbinder = ButterKnife.bind(this, view);
        bindFragment(unbinder);
    }

//  ------------------------------------------------------------------------------------------------
//  Setters
//  --------

    public void setShareListener(final ShareOptionsListener shareListener) {
        this.shareListener = shareListener;
    }
}
