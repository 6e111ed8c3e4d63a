/*
 * Records the advertising label WebView's first non-zero laid-out height on the wrapper, reports
 * the ad's lowered offset to the action tracker, then unregisters itself.
 */
package app.container

import android.view.ViewTreeObserver
import android.webkit.WebView

class AdLabelLayoutListener(
    private val webView: WebView,
    private val wrapper: AdWrapperView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Zero-height layout passes are skipped, so the listener stays registered until real
        // content has a height.
        if (webView.height != 0) {
            wrapper.advertisingLabelHeight = webView.height
            wrapper.manager.actionTracker.onAdSizeChanged(
                wrapper.manager.adX,
                wrapper.manager.adY + wrapper.advertisingLabelHeight + wrapper.brandMarkupHeight
            )
            webView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
