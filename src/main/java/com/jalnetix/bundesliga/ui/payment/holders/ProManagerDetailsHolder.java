/*
 * Represents one pro manager details row with an icon, a title and a subtitle. The constructor
 * binds the three views from the row view through ButterKnife. After that, each setter writes
 * straight into its bound view.
 */
package com.jalnetix.bundesliga.ui.payment.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnetix.bundesliga.R;
import base.BaseViewHolder;

public class ProManagerDetailsHolder extends BaseViewHolder {

    @BindView(R.id.image)
    ImageView mainIcon;
    @BindView(R.id.title)
    TextView mainText;
    @BindView(R.id.subtitle)
    TextView secondText;

    public ProManagerDetailsHolder(View v) {
        super(v);
        // The fields are null until this bind runs, so every setter depends on the constructor
        // having finished first.
        ButterKnife.bind(this, v);
    }

    public void setMainIcon(int iconResource) {
        setImage(mainIcon, iconResource);
    }

    public void setMainText(String mainText) {
        this.mainText.setText(mainText);
    }

    public void setSecondText(String secondText) {
        this.secondText.setText(secondText);
    }
}
