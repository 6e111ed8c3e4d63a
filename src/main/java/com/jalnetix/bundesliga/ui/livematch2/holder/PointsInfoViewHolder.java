/*
 * Holds one points row: a points figure, an event name and a cash text inside two coloured
 * containers. Callers fill the texts through the setters and pick one of three colour schemes. The
 * schemes only set colours and do not reset one another, so backgrounds and the event-name colour
 * set by applyRootStyle stay in place after a later applyDefaultStyle or applyHighlightStyle.
 */
package com.jalnetix.bundesliga.ui.livematch2.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import com.jalnetix.bundesliga.R;
import butterknife.ButterKnife;

import base.BaseViewHolder;

public class PointsInfoViewHolder extends BaseViewHolder {

    @BindView(R.id.m_content_root)
    LinearLayout mContentRoot;
    @BindView(R.id.m_points_root)
    RelativeLayout mPointsRoot;
    @BindView(R.id.m_points_text_view)
    TextView mPointsTextView;
    @BindView(R.id.m_event_name_text_view)
    TextView mEventNameTextView;
    @BindView(R.id.m_cash_text_view)
    TextView mCashTextView;

    public PointsInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Sets only the points and cash text colours, each to its own resource; the event name and
     * both backgrounds keep whatever they had.
     */
    public void applyDefaultStyle() {
        setTextColorResource(mPointsTextView, 2131099713);
        setTextColorResource(mCashTextView, 2131099712);
    }

    /**
     * Points and cash both get the same colour resource.
     */
    public void applyHighlightStyle() {
        setTextColorResource(mPointsTextView, 2131100078);
        setTextColorResource(mCashTextView, 2131100078);
    }

    /**
     * Colours both containers as well, and gives all three texts one shared colour.
     */
    public void applyRootStyle() {
        setBackgroundColorResource(mPointsRoot, 2131100081);
        setBackgroundColorResource(mContentRoot, 2131100080);
        setTextColorResource(mPointsTextView, 2131100079);
        setTextColorResource(mCashTextView, 2131100079);
        setTextColorResource(mEventNameTextView, 2131100079);
    }

    public void setCashTextResource(@StringRes int cashTextResource) {
        // A zero id counts as no text, so the cash view keeps its previous text rather than being
        // cleared; for example, setCashTextResource(0) after setCashText("5") still shows "5".
        if (cashTextResource != 0) {
            mCashTextView.setText(itemView.getContext().getString(cashTextResource));
        }
    }

    public void setCashText(String cashText) {
        mCashTextView.setText(cashText);
    }

    /**
     * There is no zero check here as in setCashTextResource, so the id must be a valid string
     * resource or getString throws.
     */
    public void setEventName(@StringRes int eventNameResource) {
        mEventNameTextView.setText(itemView.getContext().getString(eventNameResource));
    }

    public void setPointsText(String pointsText) {
        mPointsTextView.setText(pointsText);
    }
}
