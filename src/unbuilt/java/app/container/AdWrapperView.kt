/*
 * Stacks an optional advertising label above the ad and optional brand markup below it, each in
 * its own lazily created WebView inside a vertical LinearLayout. Each show call reuses or creates
 * its WebView and moves it to the top or bottom slot. It then either loads the string as base64
 * HTML or detaches the view when the string is empty or "undefined". A loaded view gets a one-shot
 * layout listener that stores its height here; both heights are added to the manager's adY and
 * sent to the action tracker as the ad's offset.
 */
package app.container

import android.graphics.Color
import android.util.Base64
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import logging.LogCategory
import logging.LogLevel
import logging.Logger
import core.AdManager

class AdWrapperView(val manager: AdManager) : LinearLayout(manager.resolveContext()) {

    /**
     * Created on first use and reused afterward; the label and markup views are kept apart so each
     * can be replaced without touching the other.
     */
    private var advertisingLabelWebView: WebView? = null
    private var brandMarkupWebView: WebView? = null
    /**
     * Pixel heights written by the layout listeners and reset to zero when a section is cleared;
     * their sum is how far the ad is shifted down.
     */
    var brandMarkupHeight = 0
    var advertisingLabelHeight = 0

    init {
        orientation = VERTICAL
        // Full width with content-driven height, so the wrapper grows with the label and markup it
        // holds.
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        setLayoutParams(layoutParams)
    }

    private fun obtainAdvertisingLabelWebView(): WebView {
        if (advertisingLabelWebView == null) {
            advertisingLabelWebView = newWebView()
        }
        // Detaching first lets the same view be added again without the IllegalStateException that
        // addView throws for a view that already has a parent; index 0 keeps the label above every
        // other child.
        removeView(advertisingLabelWebView)
        addView(advertisingLabelWebView, 0)
        return advertisingLabelWebView!!
    }

    private fun obtainBrandMarkupWebView(): WebView {
        if (brandMarkupWebView == null) {
            brandMarkupWebView = newWebView()
        }
        removeView(brandMarkupWebView)
        // Adding at childCount makes the markup the last, bottom-most child.
        addView(brandMarkupWebView, childCount)
        return brandMarkupWebView!!
    }

    private fun newWebView(): WebView {
        val webView = WebView(context)
        val layoutParams =
            LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)
        webView.layoutParams = layoutParams
        return webView
    }

    private fun setBackgroundTransparent(webView: WebView?) {
        webView?.setBackgroundColor(Color.TRANSPARENT)
    }

    fun showAdvertisingLabel(advertisingLabel: String) {
        val webView = obtainAdvertisingLabelWebView()
        // Empty strings and the literal "undefined" both count as no label.
        if (!(advertisingLabel.isEmpty()) && advertisingLabel != "undefined") {
            webView.visibility = VISIBLE
            webView.id = 10001
            // Encoded without padding to match the "base64" encoding that the load helper passes
            // to loadData.
            val data = Base64.encodeToString(advertisingLabel.toByteArray(), Base64.NO_PADDING)
            // Posting runs the load later from the view's message queue instead of during this
            // call.
            webView.post { loadAdvertisingLabelHtml(webView, data) }
            setBackgroundTransparent(webView)
            Logger.log(
                LogCategory.REMOTE_LOGGING,
                "VisxContainerWrapperView",
                "VisxMessageAboveSuccess",
                LogLevel.INFO,
                "displayAdvertisingLabel",
                manager
            )
            // The label's height is only known once the WebView has been laid out
            val observer = webView.viewTreeObserver
            // Without a live observer no listener is added, and advertisingLabelHeight keeps its
            // previous value.
            if (observer != null && observer.isAlive) {
                observer.addOnGlobalLayoutListener(AdLabelLayoutListener(webView, this))
            }
        } else if (advertisingLabel.isEmpty() || advertisingLabel == "undefined") {
            // The obtain call above has already attached a WebView, so this branch normally finds
            // it and detaches it again.
            if (advertisingLabelWebView != null) {
                removeView(advertisingLabelWebView)
                Logger.log(
                    LogCategory.REMOTE_LOGGING,
                    "VisxContainerWrapperView",
                    "VisxMessageAboveFailed : WebView for AdLabel removed. Reason: AdLabel string null, empty or undefined",
                    LogLevel.NOTICE,
                    "displayBrandingMarkup",
                    manager
                )
            } else {
                Logger.log(
                    LogCategory.REMOTE_LOGGING,
                    "VisxContainerWrapperView",
                    "VisxMessageAboveFailed : WebView for AdLabel null",
                    LogLevel.NOTICE,
                    "displayBrandingMarkup",
                    manager
                )
            }
            // The label height is cleared before reporting, so the offset covers only the markup:
            // adY 100 with markup 40 sends 140.
            advertisingLabelHeight = 0
            manager.actionTracker.onAdSizeChanged(
                manager.adX,
                manager.adY + brandMarkupHeight
            )
        } else {
            webView.visibility = GONE
            advertisingLabelWebView = null
            Logger.log(
                LogCategory.REMOTE_LOGGING,
                "VisxContainerWrapperView",
                "VisxMessageAboveFailed : WebView for AdLabel not created. Reason: AdLabel string null, empty or undefined",
                LogLevel.NOTICE,
                "displayBrandingMarkup",
                manager
            )
        }
    }

    fun showBrandingMarkup(brandMarkupHTML: String) {
        val webView = obtainBrandMarkupWebView()
        // Follows the label flow, but for the section below the ad, with its own view id and
        // listener.
        if (!(brandMarkupHTML.isEmpty()) && brandMarkupHTML != "undefined") {
            webView.visibility = VISIBLE
            webView.id = 10002
            val data =
                Base64.encodeToString(brandMarkupHTML.toByteArray(), Base64.NO_PADDING)
            webView.post { loadBrandMarkupHtml(webView, data) }
            setBackgroundTransparent(webView)
            Logger.log(
                LogCategory.REMOTE_LOGGING,
                "VisxContainerWrapperView",
                "VisxMessageBelowSuccess",
                LogLevel.DEBUG,
                "displayBrandingMarkup",
                manager
            )
            // The markup's height is only known once the WebView has been laid out
            val observer = webView.viewTreeObserver
            if (observer != null && observer.isAlive) {
                observer.addOnGlobalLayoutListener(BrandMarkupLayoutListener(webView, this))
            }
        } else if (brandMarkupHTML.isEmpty() || brandMarkupHTML == "undefined") {
            if (brandMarkupWebView != null) {
                removeView(brandMarkupWebView)
                Logger.log(
                    LogCategory.REMOTE_LOGGING,
                    "VisxContainerWrapperView",
                    "VisxMessageBelowFailed : WebView for Branding markup removed. Reason: BrandingMarkup string null, empty or undefined",
                    LogLevel.NOTICE,
                    "displayAdvertisingLabel",
                    manager
                )
            } else {
                Logger.log(
                    LogCategory.REMOTE_LOGGING,
                    "VisxContainerWrapperView",
                    "VisxMessageBelowFailed : WebView for Branding markup null",
                    LogLevel.NOTICE,
                    "displayAdvertisingLabel",
                    manager
                )
            }
            // Mirrors the label case: with adY 100 and a 30-pixel label, clearing the markup sends
            // 130.
            brandMarkupHeight = 0
            manager.actionTracker.onAdSizeChanged(
                manager.adX,
                manager.adY + advertisingLabelHeight
            )
        } else {
            webView.visibility = GONE
            brandMarkupWebView = null
            Logger.log(
                LogCategory.REMOTE_LOGGING,
                "VisxContainerWrapperView",
                "VisxMessageBelowFailed : WebView for Branding markup not created. Reason: BrandingMarkup string null, empty or undefined",
                LogLevel.NOTICE,
                "displayAdvertisingLabel",
                manager
            )
        }
    }

    companion object {
        /**
         * Both helpers pass the string to loadData as text/html, so callers must hand in base64,
         * not raw HTML.
         */
        fun loadAdvertisingLabelHtml(webView: WebView, data: String?) {
            webView.loadData(data, "text/html", "base64")
        }

        fun loadBrandMarkupHtml(webView: WebView, data: String?) {
            webView.loadData(data, "text/html", "base64")
        }
    }
}
