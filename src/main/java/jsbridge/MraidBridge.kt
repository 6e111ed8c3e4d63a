/*
 * Declares the native calls an ad's JavaScript can make once an implementation is registered on a
 * WebView through addJavascriptInterface. Only methods annotated with @JavascriptInterface are
 * visible to the page. Every size, flag and position arrives or returns as a string, so
 * implementations parse the values themselves and must handle null.
 */
package jsbridge

import android.webkit.JavascriptInterface

/**
 * Interface of the methods that can be called through the JavaScript MRAID Bridge.
 */
interface MraidBridge {
    @JavascriptInterface
    fun close()

    @JavascriptInterface
    fun expand()

    @JavascriptInterface
    fun resize()

    @JavascriptInterface
    fun useCustomClose()

    @JavascriptInterface
    fun openInBrowser(url: String?)

    @JavascriptInterface
    fun openInAppView(url: String?)

    @JavascriptInterface
    fun getScreenSize(): String?

    @JavascriptInterface
    fun getAbsoluteScreenSize(absoluteScreenSize: String?): String?

    @JavascriptInterface
    fun getMaxSize(): String?

    @JavascriptInterface
    fun getCurrentPosition(): String?

    @JavascriptInterface
    fun setCloseButtonPosition(pos: String?)

    @JavascriptInterface
    fun setOrientationProperties(allowOrientationChange: String?, forceOrientation: String?)

    @JavascriptInterface
    fun setResizeProperties(
        width: String?, height: String?,
        customClosePosition: String?,
        offsetX: String?,
        offsetY: String?,
        allowOffscreen: String?
    )

    @JavascriptInterface
    fun setExpandProperties(width: String?, height: String?, useCustomClose: String?)

    @JavascriptInterface
    fun setExitApplicationAlertData(
        active: String?, title: String?, text: String?, cancel: String?,
        ok: String?
    )

    /**
     * Together with the next method, this overloads storePicture; the two versions differ only in
     * argument count, and this one takes a non-null url.
     */
    @JavascriptInterface
    fun storePicture(url: String)

    @JavascriptInterface
    fun storePicture(url: String?, message: String?, labelAllow: String?, labelDeny: String?)

    /**
     * All ten calendar fields arrive as nullable strings; this interface defines no format for
     * start, end or recurrence.
     */
    @JavascriptInterface
    fun createCalendarEvent(
        eventId: String?,
        description: String?,
        location: String?,
        summary: String?,
        start: String?,
        end: String?,
        status: String?,
        transparency: String?,
        recurrence: String?,
        reminder: String?
    )

    @JavascriptInterface
    fun playVideo(uri: String?)
}
