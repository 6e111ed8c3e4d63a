package com.jalnetix.bundesliga.version4.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class KbWebView(context: Context, attrs: AttributeSet?) : WebView(getWebViewContext(context), attrs) {

    companion object {
        /**
         * Returns the context the web view is created with.
         */
        fun getWebViewContext(context: Context): Context {
            // Returns the given context unchanged.
            return context
        }
    }
}
