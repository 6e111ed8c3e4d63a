package webview

import android.content.Context
import android.webkit.WebView
import logging.LogCategory
import logging.LogLevel
import logging.Logger

/** The web view an ad's creative is rendered in. */
open class AdWebView(context: Context) : WebView(context) {
    fun log(message: String, method: String) =
        Logger.log(LogCategory.CONSOLE_REMOTE_LOGGING, "AdWebView", message, LogLevel.INFO, method, null)
}
