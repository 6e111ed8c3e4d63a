/*
 * A WebView whose constructor passes its context through prepareContext, which returns that
 * context unchanged.
 */
package com.jalnetix.bundesliga.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class KbWebView(context: Context, attrs: AttributeSet?) : WebView(prepareContext(context), attrs) {

	companion object {
		fun prepareContext(context: Context): Context {
			return context
		}
	}
}
