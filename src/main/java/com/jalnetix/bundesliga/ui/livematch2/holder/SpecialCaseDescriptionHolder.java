/*
 * Shows one explanatory text in a list row; the caller passes a string resource id, and the holder
 * resolves it through the item view's context.
 */
package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import com.jalnetix.bundesliga.R;
import butterknife.ButterKnife;

import base.BaseViewHolder;

public class SpecialCaseDescriptionHolder extends BaseViewHolder {
    @BindView(R.id.m_text_view)
    TextView mTextView;

    public SpecialCaseDescriptionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The id must be a valid string resource, since there is no zero check and getString throws
     * for an unknown id.
     */
    public void setDescription(@StringRes int descriptionResource) {
        mTextView.setText(itemView.getContext().getString(descriptionResource));
    }

}
