/*
 * Shows a date heading in a scores list; the single setter writes the caller's string into one
 * text view unchanged.
 */
package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.jalnetix.bundesliga.R;
import butterknife.ButterKnife;

import base.BaseViewHolder;

public class ScoresDateHolder extends BaseViewHolder {

    @BindView(R.id.m_date)
    TextView mDate;

    public ScoresDateHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setDate(String date) {
        mDate.setText(date);
    }
}
