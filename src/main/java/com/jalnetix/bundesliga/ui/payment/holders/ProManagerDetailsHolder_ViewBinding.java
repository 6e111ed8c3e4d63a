/*
 * Fills and clears the view fields of a ProManagerDetailsHolder. The constructor looks up the
 * image, title and subtitle views in the source view and stores them in the holder. unbind
 * releases them again.
 */
package com.jalnetix.bundesliga.ui.payment.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnetix.bundesliga.R;

public class ProManagerDetailsHolder_ViewBinding implements Unbinder {
    private ProManagerDetailsHolder target;

    @UiThread
    public ProManagerDetailsHolder_ViewBinding(ProManagerDetailsHolder target, View source) {
        this.target = target;

        // If the id is absent or the view has another type, ButterKnife throws, and its message
        // includes the quoted field description.
        target.mainIcon = Utils.findRequiredViewAsType(source, R.id.image, "field 'mainIcon'", ImageView.class);
        target.mainText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mainText'", TextView.class);
        target.secondText = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'secondText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProManagerDetailsHolder target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's fields drops its references to the row views, so setters called
        // after unbind will fail.
        target.mainIcon = null;
        target.mainText = null;
        target.secondText = null;
    }
}
