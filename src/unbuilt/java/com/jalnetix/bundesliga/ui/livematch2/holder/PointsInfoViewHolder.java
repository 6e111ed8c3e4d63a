package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import viewholders.ItemViewHolder;

/**
 * Row with points, cash and event-name texts. The style methods only set colours, so the last one
 * called wins.
 */
public class PointsInfoViewHolder extends ItemViewHolder {

    @BindView
    LinearLayout mContentRoot;
    @BindView
    RelativeLayout mPointsRoot;
    @BindView
    TextView mPointsTextView;
    @BindView
    TextView mEventNameTextView;
    @BindView
    TextView mCashTextView;

    public PointsInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void applyDefaultStyle() {
        setTextColorRes(mPointsTextView, 2131099713);
        setTextColorRes(mCashTextView, 2131099712);
    }

    public void applyHighlightStyle() {
        setTextColorRes(mPointsTextView, 2131100078);
        setTextColorRes(mCashTextView, 2131100078);
    }

    /**
     * Only this style sets backgrounds and the event-name colour. Switching back to default or
     * highlight style leaves those in place.
     */
    public void applyRootStyle() {
        setBackgroundColorRes(mPointsRoot, 2131100081);
        setBackgroundColorRes(mContentRoot, 2131100080);
        setTextColorRes(mPointsTextView, 2131100079);
        setTextColorRes(mCashTextView, 2131100079);
        setTextColorRes(mEventNameTextView, 2131100079);
    }

    public void setCashTextResource(@StringRes int cashTextResource) {
        // A zero id means no cash text, and the text already shown is left unchanged.
        if (cashTextResource != 0) {
            mCashTextView.setText(rootView.getContext().getString(cashTextResource));
        }
    }

    public void setCashText(String cashText) {
        mCashTextView.setText(cashText);
    }

    /**
     * Needs a valid string resource id; unlike setCashTextResource there is no zero check.
     */
    public void setEventName(@StringRes int eventNameResource) {
        mEventNameTextView.setText(rootView.getContext().getString(eventNameResource));
    }

    public void setPointsText(String pointsText) {
        mPointsTextView.setText(pointsText);
    }
}
