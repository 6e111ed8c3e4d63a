package webview

import android.content.Context
import android.webkit.WebView

/** The web view an ad's creative is rendered in. */
open class AdWebView(context: Context) : WebView(context)
