/*
 * Asks the user to reset a league either with or without randomisation, showing one amount for
 * each option and a title that depends on whether this is the first reset. newInstance passes the
 * two amounts and the first-reset flag through setters rather than arguments, so
 * onSaveInstanceState stores them and onCreate reads them back when the fragment is recreated. The
 * listener is also set directly. If it is missing in onCreate, the parent fragment or the activity
 * is used when it implements ResetLeagueListener. Each reset button passes the first-reset flag to
 * the listener and closes the dialog.
 */
package com.jalnetix.bundesliga.ui.league_settings.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnetix.bundesliga.R;

import java.util.Locale;

import base.BaseDialogFragment;

import leaguesettings.ResetLeagueListener;

public class ResetLeagueDialogFragment extends BaseDialogFragment {

    private ResetLeagueListener resetListener;
    private int randomValue, withoutRandomValue;
    private boolean isFirstReset;
    private static final String KEY_RANDOM_VALUE = "randomValue";
    private static final String KEY_WITHOUT_RANDOM_VALUE = "withoutRandomValue";
    private static final String KEY_FIRST_RESET = "isFirstReset";
    /**
     * The binding class assigns each of these three fields its own view: randomTextView,
     * withoutRandomTextView and resetTitleTextView.
     */
    @BindView(R.id.randomTextView)
    TextView randomText, withoutRandomText, resetTitle;

    public ResetLeagueDialogFragment()
 {}

    private void initViews(@NonNull final View view) {
        ButterKnife.bind(this, view);
        resetTitle.setText(isFirstReset ? getString(2131886933) : getString(2131886934));
        // values are shown in millions
        randomText.setText(String.format(Locale.getDefault(), getString(2131886937), randomValue / 1000000));
        withoutRandomText.setText(String.format(Locale.getDefault(), getString(2131886936), withoutRandomValue / 1000000));
    }

    public static ResetLeagueDialogFragment newInstance(ResetLeagueListener listener, int randomValue,
                                                        int withoutRandomValue, boolean isFirstReset) {
        ResetLeagueDialogFragment fragment = new ResetLeagueDialogFragment();
        fragment.setResetListener(listener);
        fragment.setRandomValue(randomValue);
        fragment.setWithoutRandomValue(withoutRandomValue);
        fragment.setFirstReset(isFirstReset);
        return fragment;
    }

//  ------------------------------------------------------------------------------------------------
//  Bottones
//  ---------

    @OnClick
    void onCancelClick() {
        dismissDialog();
    }

    @OnClick
    void onResetWithRandomClick() {
        if (resetListener != null)
            resetListener.onResetWithRandom(isFirstReset);
        dismissDialog();
    }

    @OnClick
    void onResetWithoutRandomClick() {
        if (resetListener != null)
            resetListener.onResetWithoutRandom(isFirstReset);
        dismissDialog();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current field value is the default, so a missing key keeps what the setters
            // wrote.
            randomValue = savedInstanceState.getInt(KEY_RANDOM_VALUE, randomValue);
            withoutRandomValue = savedInstanceState.getInt(KEY_WITHOUT_RANDOM_VALUE, withoutRandomValue);
            isFirstReset = savedInstanceState.getBoolean(KEY_FIRST_RESET, isFirstReset);
        }
        // After recreation the listener field is null, so a parent fragment takes precedence over
        // the activity as the fallback.
        if (resetListener == null) {
            if (getParentFragment() instanceof ResetLeagueListener)
                resetListener = (ResetLeagueListener) getParentFragment();
            else if (getActivity() instanceof ResetLeagueListener)
                resetListener = (ResetLeagueListener) getActivity();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that onCreate reads.
        outState.putInt(KEY_RANDOM_VALUE, randomValue);
        outState.putInt(KEY_WITHOUT_RANDOM_VALUE, withoutRandomValue);
        outState.putBoolean(KEY_FIRST_RESET, isFirstReset);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(2131558596, container, false);
    }

//  ------------------------------------------------------------------------------------------------
//  Setters
//  --------

    public void setResetListener(final ResetLeagueListener resetListener) {
        this.resetListener = resetListener;
    }

    public void setRandomValue(final int randomValue) {
        this.randomValue = randomValue;
    }

    public void setWithoutRandomValue(final int withoutRandomValue) {
        this.withoutRandomValue = withoutRandomValue;
    }

    public void setFirstReset(final boolean firstReset) {
        isFirstReset = firstReset;
    }


}
