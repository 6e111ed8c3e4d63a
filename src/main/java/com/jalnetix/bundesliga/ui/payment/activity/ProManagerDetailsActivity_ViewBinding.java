/*
 * Connects ProManagerDetailsActivity's annotated fields and click handler to its layout;
 * ButterKnife.bind in the activity creates it. The constructor looks up the list and the button,
 * routes button clicks to onBecomeProButtonClick, and reads all three label strings from resources
 * once, at bind time. unbind clears the views and the listener and may run only once.
 */
package com.jalnetix.bundesliga.ui.payment.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnetix.bundesliga.R;

public class ProManagerDetailsActivity_ViewBinding implements Unbinder {
    private ProManagerDetailsActivity target;

    /**
     * Kept so unbind can detach the click listener after the target's field is cleared.
     */
    private View submitButtonView;

    @UiThread
    public ProManagerDetailsActivity_ViewBinding(final ProManagerDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, com.jalnetix.bundesliga.R.id.listView, "field 'mListView'", ListView.class);
        
        // Throws when the layout lacks this id; the description names both the field and the
        // method for that error.
        view = Utils.findRequiredView(source, R.id.button, "field 'submitButton' and method 'onBecomeProButtonClick'");
        target.submitButton = Utils.castView(view, R.id.button, "field 'submitButton'", TextView.class);
        submitButtonView = view;
        // The debouncing listener drops rapid repeat taps, so a double press cannot set the result
        // or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBecomeProButtonClick();
            }
        });


        Resources res = source.getContext().getResources();

        target.buyPro = res.getString(R.string.ticket_shop__get_pro);
        target.downgradePro = res.getString(R.string.ticket_shop__downgrade);
        target.cancelSubscription = res.getString(R.string.payment__cancel_subscription);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProManagerDetailsActivity target = this.target;
        // Clearing target below is what makes a second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.submitButton = null;

        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
