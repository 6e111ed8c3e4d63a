package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import viewholders.ItemViewHolder;

/**
 * Row that shows one date string, set as given without formatting.
 */
public class ScoresDateHolder extends ItemViewHolder {

    @BindView
    TextView mDate;

    public ScoresDateHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setDate(String date) {
        mDate.setText(date);
    }
}
