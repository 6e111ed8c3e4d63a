/*
 * Holds a header row that shows one position name. The constructor binds the text view, so
 * setPositionName only works once construction has finished.
 */
package com.jalnetix.bundesliga.ui.management.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseViewHolder;

/**
 * Position header ViewHolder.
 */
public class TeamRosterHeaderHolder extends BaseViewHolder {

    @BindView(2131364900)
    TextView txtPositionName;

    public TeamRosterHeaderHolder(View itemView) {
        super(itemView);
        // Binding fills txtPositionName. Until this runs the field is null, and any setter call
        // would fail.
        ButterKnife.bind(this, itemView);
    }

    public void setPositionName(String positionName) {
        txtPositionName.setText(positionName);
    }
}
