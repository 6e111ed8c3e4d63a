/*
 * WebView whose constructor passes the given context through resolveContext, which returns it
 * unchanged.
 */
package com.jalnetix.bundesliga.modules.common

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class KickbaseWebView(context: Context, attrs: AttributeSet?) : WebView(resolveContext(context), attrs) {
    companion object {
        private fun resolveContext(context: Context): Context = context
    }
}
