/*
 * Builds a header for the pro manager payment screen by inflating its layout into this
 * RelativeLayout. A tap on the activate-manager text is reported to the listener through onCancel.
 * The code mirrors the members header except for the layout resource.
 */
package com.jalnetix.bundesliga.ui.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnetix.bundesliga.R;
import com.jalnetix.bundesliga.ui.payment.listener.PaymentHeaderListener;

public class PaymentProManagerHeader extends RelativeLayout implements View.OnClickListener {

    private PaymentHeaderListener listener;

    public PaymentProManagerHeader(Context context){
        super(context);
        initView();
    }

    public PaymentProManagerHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected void initView(){
        // No root is passed here, so the inflated view is attached afterwards by addView with
        // default layout params.
        View view = RelativeLayout.inflate(getContext(), R.layout.layout_payment_pro_manager_header,null);
        TextView activateManagerText = view.findViewById(R.id.activateManagerText);
        activateManagerText.setOnClickListener(this);

        addView(view);
    }


    @Override
    public void onClick(View v) {
        // The null check lets the header be shown before any listener exists; a tap then does
        // nothing.
        if(listener != null) listener.onCancel();
    }

    /**
     * Passing null detaches the current listener and stops further cancel callbacks.
     */
    public void setListener(PaymentHeaderListener listener) {
        this.listener = listener;
    }
}
