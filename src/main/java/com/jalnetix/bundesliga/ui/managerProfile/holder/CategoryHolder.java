/*
 * Holds a list row that shows one text label for a player category, bound to its text view at
 * construction.
 */
package com.jalnetix.bundesliga.ui.managerProfile.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseViewHolder;

/**
 * Player category ViewHolder.
 */
public class CategoryHolder extends BaseViewHolder {

    @BindView(2131364900)
    TextView mPlayerPositionLabel;

    public CategoryHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The String is passed straight to setText and shown verbatim.
     */
    public void setLabel(final String labelResId) {
        mPlayerPositionLabel.setText(labelResId);
    }
}
