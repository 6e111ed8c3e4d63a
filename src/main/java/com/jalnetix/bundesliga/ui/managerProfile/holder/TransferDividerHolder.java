/*
 * Holds a divider row that shows a date string between transfer entries; the string is displayed
 * exactly as given.
 */
package com.jalnetix.bundesliga.ui.managerProfile.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseViewHolder;

/**
 * Transfer date divider ViewHolder.
 */
public class TransferDividerHolder extends BaseViewHolder {

    @BindView(2131362599) TextView mDateDividerTextView;

    public TransferDividerHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setDate(final String date) {
        mDateDividerTextView.setText(date);
    }
}
