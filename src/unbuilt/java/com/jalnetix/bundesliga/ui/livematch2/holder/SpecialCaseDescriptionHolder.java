package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import viewholders.ItemViewHolder;

/**
 * Row showing a single description taken from a string resource.
 */
public class SpecialCaseDescriptionHolder extends ItemViewHolder {
    @BindView
    TextView mTextView;

    public SpecialCaseDescriptionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The id must be a valid string resource; there is no zero guard here.
     */
    public void setDescription(@StringRes int descriptionResource) {
        mTextView.setText(rootView.getContext().getString(descriptionResource));
    }

}
