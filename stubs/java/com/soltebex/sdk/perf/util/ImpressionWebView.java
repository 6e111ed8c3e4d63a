// Stand-in for the ad network's display SDK (not served here): the web view that fires an ad's impression.
package com.soltebex.sdk.perf.util;

import android.content.Context;
import android.webkit.WebView;

public class ImpressionWebView extends WebView {
    public ImpressionWebView(Context context) {
        super(context);
    }
}
