/*
 * Styles one row of the player centre list, which shows earned points, earned cash and an event
 * name. The adapter fills the texts with setPoints, setCashAmount or setCashText and setEventName,
 * and picks colours with one of the apply*Style methods. applyDefaultStyle sets both backgrounds
 * and all three text colours, while the other styles change only part of them. When a holder is
 * reused, running applyDefaultStyle first keeps colours from the previous row from carrying over.
 */
package com.jalnetix.bundesliga.ui.livematch.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.R;

import helpers.MoneyFormatter;

import base.BaseViewHolder;

public class PlayerCenterHolder extends BaseViewHolder {

    @BindView(R.id.playercenter_points_holder)
    RelativeLayout mPointsRoot;
    @BindView(R.id.playercenter_points)
    TextView mPointsTextView;
    @BindView(R.id.playercenter_cash)
    TextView mCashTextView;
    @BindView(R.id.playercenter_event_name)
    TextView mEventNameTextView;
    @BindView(R.id.playercenter_content)
    LinearLayout mContent;

    public PlayerCenterHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Non-negative amounts get a leading plus, negative ones keep the formatter's own minus, and
     * the euro sign is appended. For example, 0 shows as "+" followed by the formatted zero and
     * "€".
     */
    public void setCashAmount(int cash) {
        if (cash < 0) {
            mCashTextView.setText(MoneyFormatter.INSTANCE.format(Integer.valueOf(cash)) + "€");
        } else {
            mCashTextView.setText("+" + MoneyFormatter.INSTANCE.format(Integer.valueOf(cash)) + "€");
        }
    }

    /**
     * The only style that sets all five colours, so it also undoes the colours changed by
     * applyEventStyle, applyCompactStyle and applyHighlightStyle.
     */
    public void applyDefaultStyle() {
        setBackgroundColorResource(mPointsRoot, R.color.primaryColorLight);
        setBackgroundColorResource(mContent, R.color.primaryColor);

        setTextColorResource(mPointsTextView, R.color.color_1E7AB9);
        setTextColorResource(mCashTextView, R.color.color_1E7AB9);
        setTextColorResource(mEventNameTextView, R.color.color_1E7AB9);
    }

    public void applyEventStyle() {
        setTextColorResource(mEventNameTextView, R.color.dark);
        setBackgroundColorResource(mContent, R.color.yellow_earned_points);
    }

    /**
     * Also forces dark text, overriding the colour applyDefaultStyle gave the event name if that
     * ran first.
     */
    public void setEventName(String eventName) {
        mEventNameTextView.setText(eventName);
        setTextColorResource(mEventNameTextView, R.color.dark);
    }

    public void applyCompactStyle() {
        setBackgroundColorResource(mPointsRoot, R.color.colorPrimaryDark);
        setTextColorResource(mPointsTextView, R.color.color_F0BC5E);
        setTextColorResource(mCashTextView, R.color.color_F0BC5E);
    }

    /**
     * 5 shows as "+5", 0 as "+0", and -3 as "-3".
     */
    public void setPoints(int points) {
        if (points < 0) {
            mPointsTextView.setText(String.valueOf(points));
        } else {
            mPointsTextView.setText("+" + String.valueOf(points));
        }
    }

    public void applyHighlightStyle() {

        setBackgroundColorResource(mPointsRoot, R.color.colorPrimaryDark);
        setTextColorResource(mPointsTextView, R.color.color_FFFFFF);
        setTextColorResource(mCashTextView, R.color.color_FFC601);
    }

    /**
     * The int is a string resource id passed to TextView.setText, not an amount; use setCashAmount
     * for numbers.
     */
    public void setCashText(int text) {
        mCashTextView.setText(text);
    }

    /**
     * Passing false leaves the cash view's current visibility unchanged.
     */
    public void setCashHidden(boolean hidden) {
        if (hidden) mCashTextView.setVisibility(View.GONE);
    }
}
