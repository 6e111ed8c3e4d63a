/*
 * Holds the two text views of a live-score list row, bound by ButterKnife in the constructor, and
 * lets the adapter set the row's main text and the label inside the status circle.
 */
package com.jalnetix.bundesliga.ui.livematch.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.R;

import base.BaseViewHolder;

public class LiveScoreMatchItemSwitchHolder extends BaseViewHolder {


    @BindView(R.id.livescore_team_name)
    TextView mText;

    @BindView(R.id.livescore_match_status_circle_text)
    TextView mMiddleCircleText;

    /**
     * ButterKnife.bind fills both view fields, so the setters work only after construction has
     * finished.
     */
    public LiveScoreMatchItemSwitchHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void setMiddleCircleText(String round) {
        mMiddleCircleText.setText(round);
    }

    public void setHint(String hint) {
    }


    public void setText(String text) {
        mText.setText(text);
    }
}
