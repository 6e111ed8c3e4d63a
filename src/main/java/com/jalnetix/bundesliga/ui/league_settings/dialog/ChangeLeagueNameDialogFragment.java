/*
 * Shows a dialog with a text field for renaming a league, prefilled with the current name, and
 * reports a new non-empty name to a LeagueNameListener. The current name travels in the fragment
 * arguments and is read in onViewCreated before the views are bound and filled, so it survives
 * recreation. The listener is held only in a field set by newInstance. Both buttons close the
 * dialog.
 */
package com.jalnetix.bundesliga.ui.league_settings.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnetix.bundesliga.R;

import util.StringUtils;

import base.BaseDialogFragment;

import leaguesettings.LeagueNameListener;

public class ChangeLeagueNameDialogFragment extends BaseDialogFragment {

    private LeagueNameListener nameListener;

    private String leagueName;

    @BindView(R.id.changeNameEditText)
    EditText mChangeNameEditText;

    public ChangeLeagueNameDialogFragment()
 {}

    private void initViews(@NonNull final View view) {
        ButterKnife.bind(this, view);
        // A null name, from missing arguments or a null passed to newInstance, leaves the field as
        // the layout defines it.
        if (leagueName != null) {
            mChangeNameEditText.setText(leagueName);
        }
    }

    public static ChangeLeagueNameDialogFragment newInstance(String leagueName, LeagueNameListener dialogListener){
        Bundle args = new Bundle();
        args.putString("leagueName", leagueName);
        ChangeLeagueNameDialogFragment fragment = new ChangeLeagueNameDialogFragment();
        fragment.setNameListener(dialogListener);
        fragment.setArguments(args);
        return fragment;
    }

    private void readLeagueName() {
        final Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("leagueName")) {
            leagueName = bundle.getString("leagueName");
        }
    }

//  ------------------------------------------------------------------------------------------------
//  Bottones
//  ---------

    @OnClick
    void onNegativeButtonClick() {
        dismissDialog();
    }

    @OnClick
    void onPositiveButtonClick() {
        // The text is read at click time, so it includes any edits the user made to the prefilled
        // name.
        final String newName = this.mChangeNameEditText.getText().toString();
        // Input that StringUtils.isEmpty rejects is not reported, and a missing listener is
        // skipped; the dialog closes either way.
        if (nameListener !=null && !StringUtils.isEmpty(newName))
            nameListener.onLeagueNameChanged(newName);

        dismissDialog();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before initViews, which reads leagueName.
        readLeagueName();
        initViews(view);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(2131558550, container, false);
    }

//  ------------------------------------------------------------------------------------------------
//  Setters
//  --------

    public void setNameListener(LeagueNameListener nameListener) {
        this.nameListener = nameListener;
    }
}
