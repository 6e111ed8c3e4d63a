// Stand-in for the display SDK's banner view; the mediation code only checks an ad object's type against it.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class SASBannerView extends FrameLayout {
    public SASBannerView(Context context) {
        super(context);
    }
}
