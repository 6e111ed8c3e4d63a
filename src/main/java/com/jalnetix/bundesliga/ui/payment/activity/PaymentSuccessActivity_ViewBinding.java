/*
 * Fills PaymentSuccessActivity's title and photo fields from its layout when ButterKnife.bind
 * runs, and clears them on unbind. Both lookups are required, so a layout missing either view
 * fails at bind time.
 */
package com.jalnetix.bundesliga.ui.payment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnetix.bundesliga.R;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
    private PaymentSuccessActivity target;

    @UiThread
    public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target, View source) {
        this.target = target;

        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTxt'", TextView.class);
        target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'mImgPhoto'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentSuccessActivity target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTxt = null;
        target.mImgPhoto = null;
    }
}
