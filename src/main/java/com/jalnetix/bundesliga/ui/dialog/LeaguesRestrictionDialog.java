/*
 * Shows a dialog that explains a league restriction, with an upgrade button hidden for pro users
 * and buttons that only close it. The message resource id and pro flag travel in the fragment
 * arguments, which prepareData reads in onViewCreated before initViews applies them, so they
 * survive recreation. The upgrade callback is held twice: in a static field that every instance
 * reads on click, and in ownListener, which only the instance built by newInstance holds.
 * onDestroy compares the two to decide whether to clear the static one.
 */
package com.jalnetix.bundesliga.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import com.jalnetix.bundesliga.R;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import upgrade.UpgradeListener;

public class LeaguesRestrictionDialog extends BaseDialogFragment {
    /**
     * Static so that an instance recreated by the system, which gets no listener of its own, still
     * reaches the callback registered by the latest newInstance call.
     */
    private static UpgradeListener upgradeListener;
    private UpgradeListener ownListener;
    private int messageResId;
    private boolean isPro;
    @BindView(R.id.messageTextView)
    TextView mMessageTextView;
    @BindView(R.id.upgradeButton)
    LinearLayout upgradeButton;

    private void initViews(@NonNull final View view) {
        bindFragment(ButterKnife.bind(this, view));
        // Zero means no message was passed, so the text from the layout stays.
        if (messageResId != 0)
        mMessageTextView.setText(getString(messageResId));
        upgradeButton.setVisibility(isPro ? View.GONE : View.VISIBLE);
    }

    public static LeaguesRestrictionDialog newInstance(@StringRes final int messageResId, final boolean isPro,
                                                       final UpgradeListener upgradeListener) {
        // Overwrites the listener of any earlier dialog still showing, so that dialog's upgrade
        // click then calls this one's listener.
        LeaguesRestrictionDialog.upgradeListener = upgradeListener;
        LeaguesRestrictionDialog fragment = new LeaguesRestrictionDialog();
        fragment.ownListener = upgradeListener;
        Bundle args = new Bundle();
        args.putInt("message", messageResId);
        args.putBoolean("isPro", isPro);
        fragment.setArguments(args);
        return fragment;
    }

    private void prepareData() {
        final Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("message"))
            messageResId = bundle.getInt("message");
        if (bundle != null && bundle.containsKey("isPro"))
            isPro = bundle.getBoolean("isPro");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = 2131952031;
            dialog.getWindow().setBackgroundDrawableResource(2131100161);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @OnClick
    void onUpgradeBtnClick() {
        dismissDialog();
        // Read into a local once so the null check and the call use the same reference.
        final UpgradeListener listener = upgradeListener;
        if (listener != null) listener.onUpgradeClicked();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareData();
        initViews(view);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(2131558799, container, false);
    }

    @OnClick
    void onDismissButtonClick() {
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        // For example, if dialog A and then dialog B are opened, the static field holds B's
        // listener, so destroying A leaves it in place while destroying B clears it.
        super.onDestroy();
        // Keep the listener across a configuration change; otherwise drop it with the dialog,
        // unless a newer dialog has already replaced it.
        if ((ownListener == null || upgradeListener == ownListener)
                && (getActivity() == null || !getActivity().isChangingConfigurations())) upgradeListener = null;
    }
}
