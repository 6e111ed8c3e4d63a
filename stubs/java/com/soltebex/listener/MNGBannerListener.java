// Stand-in for the banner network SDK (not served here): what a banner load reports.
package com.soltebex.listener;

import android.view.View;

import com.soltebex.util.MNGFrame;

public interface MNGBannerListener {
    void bannerDidLoad(View view, int height);
    void bannerDidFail(Exception e);
    void bannerResize(MNGFrame frame);
}
