/*
 * Shows a dialog telling the current user that their pro account has expired, with the user's name
 * in the title and their avatar. newInstance stores the listener and onCreateDialog styles the
 * window. onViewCreated first loads the user from the app's datastore helper and then binds and
 * fills the views, so prepareData must run before populateViews. Both buttons call the listener's
 * onDismiss, if one was set, and then close the dialog.
 */
package com.jalnetix.bundesliga.ui.payment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnetix.bundesliga.App;
import com.jalnetix.bundesliga.R;
import api.response.UserV4;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;
import util.StringUtils;

import java.util.Locale;

import base.BaseDialogFragment;
import listener.ProAccountExpiredListener;

public class ProAccountExpiredDialog extends BaseDialogFragment {

    @BindView(R.id.img_avatar)
    CircleImageView mUserImageView;
    @BindView(R.id.dialog_title)
    TextView mDialogTitle;

    private ProAccountExpiredListener listener;

    private UserV4 user;

    /**
     * Binds the annotated fields to the inflated layout, then fills them. With no current user,
     * the title and avatar keep whatever the layout defines. The avatar is loaded only when
     * StringUtils.isEmpty reports the profile as not empty; otherwise the layout's image stays.
     */
    private void populateViews(View view) {
        ButterKnife.bind(this, view);

        if (user != null) {
            mDialogTitle.setText(String.format(Locale.getDefault(), getString(R.string.pro_account_expired_dialog_title), user.getName()));

            if (!StringUtils.isEmpty(user.getProfile())) {
                ImageLoader.INSTANCE.load(getActivity(), user.getProfile(), mUserImageView);
            }
        }
    }

    public static ProAccountExpiredDialog newInstance(ProAccountExpiredListener listener) {
        ProAccountExpiredDialog dialogFragment = new ProAccountExpiredDialog();
        dialogFragment.setListener(listener);

        return dialogFragment;
    }

    /**
     * Runs the listener, if any, before dismissing, so the callback fires while the dialog is
     * still attached.
     */
    @OnClick
    void onAmateurButtonClick() {
        if (listener != null) {
            listener.onDismiss();
        }

        dismissDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // getWindow can return null, so styling is skipped in that case instead of failing. The
        // background resource replaces the default dialog frame.
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogFragmentAnimation;
            dialog.getWindow().setBackgroundDrawableResource(R.color.backgroundColor);
        }

        // The no-title feature has to be requested before content is added, and the fragment
        // attaches its view only after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @OnClick
    void onProButtonClick() {
        if (listener != null) {
            listener.onDismiss();
        }

        dismissDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_pro_account_expired, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loads the user first because populateViews reads the user field.
        prepareData();
        populateViews(view);
    }

    private void setListener(ProAccountExpiredListener listener) {
        this.listener = listener;
    }

    private void prepareData() {
        user = App.getInstance().getComponent().datastoreHelper().getCurrentUser();
    }
}
