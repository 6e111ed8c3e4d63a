/*
 * Exposes JavascriptInterface methods that the ad creative's script calls to read screen, position
 * and size data, and to close, expand, resize, open links, turn sticky or report video events.
 * Each call is handed to the AdManager or to a helper object. Most entry points first check the
 * private `active` flag. deactivate() clears it, and nothing here sets it back. While it is false,
 * those calls return an empty string or do nothing. Several calls leave state that later calls
 * read. setResizeProperties creates the ResizeHandler that resize() and close() use. getMaxSize
 * stores the maxWidth/maxHeight that visxSetPlacementDimension compares against.
 * setExitApplicationAlertData sets the dialog that openInBrowser shows, and setExpandProperties
 * sets the custom-close flag that setCloseButtonPosition reads. Results reach the creative as
 * returned JSON strings or through sendResult, reportError and reportWarning on the web view.
 */
package jsbridge

import ad.sdk.JsonEnvironment
import ad.sdk.LocationCache
import ad.sdk.NumberParser
import ads.overlay.AdState
import ads.overlay.CloseButtonLayout
import ads.overlay.DialogContent
import ads.overlay.ExpandOptions
import android.content.Intent
import android.graphics.Point
import android.util.Log
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import app.calendar.CalendarEventIntent
import app.sticky.BrandedTakeoverSticky
import app.sticky.ScrollEventHelper
import app.sticky.StickyHandler
import closebutton.CloseButtonHelper
import com.zendelia.visx.sdk.adview.modal.VisxLandingPageModal
import layout.PlacementUpdater
import layout.ScreenMetrics
import layout.ViewLayoutUtils
import logging.LogCategory
import logging.LogLevel
import logging.Logger
import manager.AdManager
import media.VolumeScript
import mraid.AdUnloader
import mraid.BrowserLauncher
import mraid.ExpandHelper
import mraid.ResizeHandler
import mraid.VideoPlayer
import orientation.OrientationHelper
import permissions.StoragePermissions
import picture.PictureSaver

/**
 * JavaScript interface that exposes the MRAID methods and the visx extensions to the ad's web view.
 */
class JavaScriptBridge(private val adManager: AdManager) : MraidBridge {

    /**
     * Keeps the last viewport width and height that visxSetPlacementDimension accepted, so it can
     * tell when they change. visxSetPlacementEffect also sends its work here. Only this class can
     * replace the instance.
     */
    var placementDimension: VisxBridgeHandler = VisxBridgeHandler()
        private set
    /**
     * Stays null until the first valid setResizeProperties call. While it is null, resize() only
     * logs, and close() in RESIZED state only warns.
     */
    private var resizeHandler: ResizeHandler? = null
    /**
     * Copied from the expand options in setExpandProperties. setCloseButtonPosition enables the
     * SDK close button only while this is false.
     */
    private var customCloseEnabled: Boolean = false
    /**
     * maxWidth and maxHeight are the device-scaled limits that getMaxSize last computed. They stay
     * 0 until getMaxSize runs, so until then visxSetPlacementDimension compares sizes against 0.
     */
    var maxWidth: Int = 0
    var maxHeight: Int = 0
    /**
     * When this is non-null, openInBrowser asks for confirmation with this dialog before it opens
     * the URL. setExitApplicationAlertData sets it and clearExitAlert removes it.
     */
    var exitAlert: DialogContent? = null
    var landingPageUrls: List<String>? = null
    /**
     * Built by the first visxShowBrandedTakeoverSticky call that gets past the state checks, then
     * reused. Later calls do not rebuild it, so their html and size values are ignored.
     */
    var brandedTakeoverSticky: BrandedTakeoverSticky? = null
    private var active : Boolean = true
    companion object {
        /**
         * Shrinks the container to wrap its content and the web view to 0x0, then calls
         * onAdHidden. This only happens when both views exist, and the work is queued through
         * manager.post. For universal ads the success result is sent straight away, outside the
         * posted block and whatever the view check found.
         */
        fun notifyCloseCompleted(manager: AdManager) {
            if (manager.webView != null && manager.containerView != null) {
                manager.post {
                    ViewLayoutUtils.setLayoutSize(manager.containerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    ViewLayoutUtils.setLayoutSize(manager.webView, 0, 0)
                    manager.onAdHidden()
                }
            }
            if (manager.isUniversal) {
                manager.webView?.sendResult("success", hashMapOf("action" to "visxClosePlacement"))
            }
        }
    }



    /**
     * visxSetPlacementDimension passes this value to VisxBridgeHandler.applyPlacementSize.
     */
    fun isActive(): Boolean {
        return active
    }
    fun clearExitAlert() {
        this.exitAlert = null
    }

    /**
     * Once this runs, every method that checks the flag logs or returns early. This class has no
     * way to reactivate the bridge.
     */
    fun deactivate(){
        active = false
    }

    @JavascriptInterface
    override fun close() {
        // Requires a live bridge and both the web view and the content view. Otherwise nothing is
        // closed and no cleanup runs.
        if (!active || adManager.webView == null || adManager.contentView == null) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.close() are not valid")
            return
        }
        // Reads the handler once, so the null check and the collapse call below use the same
        // instance.
        val resize: ResizeHandler? = resizeHandler
        val stateBeforeClose = adManager.state

        // Closing an ad that is already hidden only reports an error. Cleanup still runs at the
        // end.
        if (stateBeforeClose == AdState.HIDDEN) {
            adManager.webView?.reportError("Ad already closed", "mraid.close()")
        } else {
            // For interstitials, the will-close and closed events are tracked before any collapse
            // work starts.
            if (adManager.isInterstitial) {
                adManager.tracker.onInterstitialWillBeClosed()
                adManager.analyticsTracker.onInterstitialWillBeClosed()
                adManager.analyticsTracker.onAdClosed()
            }

            // Chooses how to collapse from the current state. EXPANDED uses ExpandHelper, RESIZED
            // uses the resize handler, and DEFAULT restores the default layout and resets the
            // close button. Any other state does nothing here.
            when (adManager.state) {
                AdState.EXPANDED -> ExpandHelper.collapse(adManager)
                AdState.RESIZED -> {
                    if (resize != null) {
                        resize.collapse()
                    } else {
                        Log.w("ADKIT_SDK --->", "ResizeHandler is null")
                    }
                }
                AdState.DEFAULT -> {
                    adManager.restoreDefault()
                    CloseButtonHelper.reset(adManager)
                }
                else -> { /* no-op */ }
            }
        }
        // Runs on every path that passes the guard, including the already-hidden one.
        adManager.cleanup()
    }

    @JavascriptInterface
    override fun getAbsoluteScreenSize(absoluteScreenSize: String?): String? {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.getAbsoluteScreenSize() are not valid")
            return ""
        }
        // Returns the caller's own argument unchanged, or "" while inactive.
        return absoluteScreenSize
    }

    @JavascriptInterface
    override fun getCurrentPosition(): String {
        if (!active || adManager.webView == null || adManager.containerView == null) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.getCurrentPosition() are not valid")
            return ""
        }
        // Builds JSON from the ad position and the ad view size, with no scaling applied, for
        // example { "x" : 0 , "y" : 120 , "width" : 320 , "height" : 50 }. It calls getAdPosition
        // and getAdView twice each.
        return "{ \"x\" : ${ScreenMetrics.getAdPosition(adManager).x} , \"y\" : ${ScreenMetrics.getAdPosition(adManager).y} , \"width\" : ${ScreenMetrics.getAdView(adManager).width} , \"height\" : ${ScreenMetrics.getAdView(adManager).height} }"
    }

    @JavascriptInterface
    override fun getMaxSize(): String {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.getMaxSize() are not valid")
            return ""
        }

        // In raw size mode this getter also changes the ad. It adopts the target size as the ad's
        // size, refreshes the layout, and records API_RAW in the JSON environment. It then reports
        // the target size scaled for the device.
        if (adManager.isRawSizeMode) {
            adManager.width = adManager.targetWidth
            adManager.height = adManager.targetHeight
            ViewLayoutUtils.updateSize(adManager)

            maxWidth = ScreenMetrics.scaleForDevice(adManager.targetWidth, adManager.context)
            maxHeight = ScreenMetrics.scaleForDevice(adManager.targetHeight, adManager.context)

            adManager.jsonEnvironment.put(JsonEnvironment.Category.PLACEMENT, "actualSizeModifier", "API_RAW")
            return "{\"width\":$maxWidth, \"height\": $maxHeight}"
        } else {
            // Otherwise it reports the computed maximum size scaled for the device. A fixedHeight
            // of -1 means no fixed height. For example, with fixedHeight 250 the result has height
            // 250 whatever the measured maximum is.
            val maxSize = ScreenMetrics.getMaxSize(adManager)
            maxWidth = ScreenMetrics.scaleForDevice(maxSize.width, adManager.context)
            // a fixed height, if set, is used as it is
            val fixedHeight = adManager.fixedHeight
            maxHeight = if (fixedHeight != -1) fixedHeight else ScreenMetrics.scaleForDevice(maxSize.height, adManager.context)
            return "{\"width\":$maxWidth, \"height\": $maxHeight}"
        }


    }

    @JavascriptInterface
    override fun getScreenSize(): String {
        // Needs an Activity to get the display. getRealSize gives the full display size, which is
        // then scaled for the device.
        if (!active || adManager.activity == null) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR Provided Activity via Context is null")
            return ""
        }
        val display = ScreenMetrics.getDisplay(adManager.activity!!)
        val size = Point()
        // If no display is found, the Point stays at 0,0 before scaling.
        display?.getRealSize(size)
        size.x = ScreenMetrics.scaleForDevice(size.x, adManager.context)
        size.y = ScreenMetrics.scaleForDevice(size.y, adManager.context)

        return "{\"width\":${size.x}, \"height\": ${size.y}}"
    }

    @JavascriptInterface
    override fun openInAppView(url: String?) {
        val validUrl = url ?: ""
        // A null URL becomes "" and is rejected the same way as an empty one.
        if (!active || !(validUrl.isNotEmpty())) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.openInAppView() are not valid")
            return
        }
        // The click is tracked, and an interstitial is closed, before the scheme check. So a URL
        // that is then rejected still counts as a click and still closes the interstitial.
        adManager.tracker.onAdClicked()
        adManager.analyticsTracker.onAdClicked()
        if (adManager.isInterstitial) {
            adManager.tracker.onInterstitialWillBeClosed()
            adManager.analyticsTracker.onInterstitialWillBeClosed()
            notifyCloseCompleted(adManager)
        }
        // Scheme-relative URLs get the https scheme
        if (!validUrl.startsWith("https://") && !validUrl.startsWith("//"))  {
            Logger.debug("Provided url does not start with https:// or // -> $validUrl")
            return
        }
        val normalizedUrl = if (validUrl.startsWith("//")) "https:$validUrl" else validUrl
        val context = adManager.context
        try {
            // Starts the landing page modal as a new task because the Context here may not be an
            // Activity.
            val intent = Intent(context, VisxLandingPageModal::class.java)
            intent.putExtra("url_key", normalizedUrl)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.d("ADKIT_SDK --->", "VisxLandingPageModal start failed. ", e)
        }
        adManager.tracker.onLandingPageOpened(false)
        adManager.analyticsTracker.onLandingPageOpened(false)
        // Shrinks the content view to 0x0 on the UI thread. If there is no Activity, this step is
        // skipped.
        adManager.activity?.runOnUiThread { ViewLayoutUtils.setLayoutSize(adManager.contentView, 0, 0) }
    }

    @JavascriptInterface
    override fun openInBrowser(url: String?) {
        val validUrl = url ?: ""
        if (!active || !(validUrl.isNotEmpty())) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.openInBrowser() are not valid")
            return
        }
        // The click and close events are tracked before the browser opens, whichever of the two
        // launch paths is taken.
        adManager.tracker.onAdClicked()
        adManager.analyticsTracker.onAdClicked()
        adManager.analyticsTracker.onAdClosed()
        val exitAlert: DialogContent? = exitAlert
        if(exitAlert != null) {
            BrowserLauncher.openWithConfirm(adManager, exitAlert, url?:"", true)
        } else {
            BrowserLauncher.openDirect(adManager, url?:"", true)
        }
    }

    @JavascriptInterface
    override fun createCalendarEvent(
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
    ) {
        // Requires an attached web view. A failure is sent to remote logging rather than to the
        // device log.
        if (!active || adManager.webView == null) {
            Logger.log(LogCategory.REMOTE_LOGGING, "JavaScriptBridge", "MraidCreateCalenderFailed : JavaScriptBridge is not active OR some or all properties for mraid.createCalendarEvent() are not valid", LogLevel.INFO, "createCalendarEvent", adManager)
            return
        }
        // Creating this object is the whole action. Every null field becomes "", and the instance
        // is not kept.
        CalendarEventIntent (
            adManager,
            eventId ?: "",
            description ?: "",
            location ?: "",
            summary ?: "",
            start ?: "",
            end ?: "",
            status ?: "",
            transparency ?: "",
            recurrence ?: "",
            reminder ?: ""
        )
    }


    @JavascriptInterface
    override fun expand() {
        if (!active) {
            Logger.log(LogCategory.REMOTE_LOGGING, "JavaScriptBridge", "MraidExpandFailed Error: JavaScriptBridge is not active", LogLevel.NOTICE, "expand", adManager)
            return
        } else {
            val webView = adManager.webView
            val resize: ResizeHandler? = resizeHandler
            // Collects every case where expanding is refused. Inside, universal is checked first,
            // then interstitial, then sticky. So an ad that is both universal and interstitial
            // reports the universal error.
            if ((adManager.isInterstitial || adManager.isUniversal || adManager.isSticky) || (adManager.state == AdState.EXPANDED) || (adManager.state == AdState.HIDDEN)) {
                if (adManager.isUniversal) {
                    ExpandHelper.reportFailure(adManager, "Cannot expand due to Ad is universal")
                    adManager.webView?.reportError("Expand is not supported for Universal Creative", "mraid.expand()")
                    return
                }
                if (adManager.isInterstitial) {
                    ExpandHelper.reportFailure(adManager, "Cannot expand due to Ad is interstitial")
                    adManager.webView?.reportError("Expand is not supported for Interstitial Creative", "mraid.expand()")
                    return
                }
                if (adManager.isSticky) {
                    ExpandHelper.reportFailure(adManager, "Cannot expand due to Ad is sticky")
                    adManager.webView?.reportError("Expand is not supported for Sticky creative", "mraid.expand()")
                    return
                }
                // This is reached only for EXPANDED or HIDDEN state. It reports the failure
                // through ExpandHelper but sends no error to the web view.
                ExpandHelper.reportFailure(adManager, "Cannot expand due to: Ad is already expanded or ad is closed")
            } else {
                // Cleanup runs before expanding. The resize handler is passed through and may be
                // null.
                adManager.cleanup()
                ExpandHelper.expand(adManager, webView, resize)
            }
        }
    }

    @JavascriptInterface
    fun getLocation(): String {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active for mraid.getLocation()")
            return ""
        }
        // A fix is reported only when hasFix is set and neither coordinate equals -999.9.
        // Otherwise the string "-1" is returned. The ipservice field is always -1.
        val jsonLocation: String = if (LocationCache.hasFix && LocationCache.latitude != -999.9 && LocationCache.longitude != -999.9)  {
            "{\"lat\":${LocationCache.latitude}, \"lon\": ${LocationCache.longitude}, \"type\": \"${LocationCache.provider}\", \"accuracy\": ${LocationCache.accuracy}, \"lastfix\": ${LocationCache.ageSeconds}, \"ipservice\": -1}"
        } else {
            "-1"
        }
        return jsonLocation
    }

    @JavascriptInterface
    override fun playVideo(uri: String?) {
        if (!active) {
            Logger.log(LogCategory.REMOTE_LOGGING, "JavaScriptBridge", "MraidPlayVideoFailed : JavaScriptBridge is not active OR visxAdManager for mraid.playVideo() is null", LogLevel.INFO, "createCalendarEvent", adManager)
            return
        } else {
            // The URI is passed on as it is, including null.
            VideoPlayer.play(adManager, uri)
        }
    }

    @JavascriptInterface
    override fun resize() {
        // An inactive bridge and an unsupported placement type get the same log entry and the same
        // web view error.
        if (!active || (adManager.isInterstitial || adManager.isUniversal || adManager.isSticky)) {
            Logger.log(LogCategory.REMOTE_LOGGING, "JavaScriptBridge", "MraidResizeFailed Error: Resize is not possible, Ad is Interstitial, Universal or Sticky", LogLevel.NOTICE, "resize", adManager)
            adManager.webView?.reportError("Resize is not possible, Ad is Interstitial, Universal or Sticky", "mraid.resize()")
            return
        } else {
            val handler: ResizeHandler? = resizeHandler
            if(handler != null) {
                handler.resize()
            } else {
                // Reached when resize() is called before any valid setResizeProperties call.
                // Nothing is resized.
                Logger.log(LogCategory.REMOTE_LOGGING, "JavaScriptBridge", "{VisxLogEvent.MRAID_RESIZE_FAILED.message} Error: ResizeHandler not initialized. First use mraid.setResizeProperties, then call mraid.resize()", LogLevel.NOTICE, "resize", adManager)
            }
        }
    }


    @JavascriptInterface
    fun setLandingPageURLs(urls: String?) {
        // A null or empty argument leaves the previous list in place.
        if (!active || urls.isNullOrEmpty()) {
            return
        }
        val regex = "\\|".toRegex()
        // Splits on "|", so "a|b" gives [a, b] and "a||b" keeps an empty entry in the middle.
        this.landingPageUrls = urls.split(regex)
    }

    @JavascriptInterface
    override fun setResizeProperties(
        width: String?,
        height: String?,
        customClosePosition: String?,
        offsetX: String?,
        offsetY: String?,
        allowOffscreen: String?
    ) {
        // Missing numbers default to "0", which passes the pattern below.
        val validWidth = width ?: "0"
        val validHeight = height ?: "0"
        val validOffsetX = offsetX ?: "0"
        val validOffsetY = offsetY ?: "0"
        val validAllowOffscreen = allowOffscreen ?: ""

        // Each number must match an optional minus sign followed by digits. "320", "-10" and "007"
        // pass, while "", "12.5", "+3" and " 50" fail. If any one value fails, the whole call is
        // dropped and the existing handler is left as it was.
        if (!active || !(validWidth.isNotEmpty()) || !validWidth.matches("-?[0-9]\\d*|0".toRegex()) || !(validHeight.isNotEmpty()) || !validHeight.matches("-?[0-9]\\d*|0".toRegex()) || !(validOffsetX.isNotEmpty()) || !validOffsetX.matches("-?[0-9]\\d*|0".toRegex()) || !(validOffsetY.isNotEmpty()) || !validOffsetY.matches("-?[0-9]\\d*|0".toRegex())) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.setResizeProperties() are not valid")
            return
        }
        val widthInt = NumberParser.parse(validWidth)
        val heightInt = NumberParser.parse(validHeight)
        val offsetXInt = NumberParser.parse(validOffsetX)
        val offsetYInt = NumberParser.parse(validOffsetY)
        // Only "true" or "1" count as true. Any other value, including null, counts as false.
        val allowOffscreenBool = validAllowOffscreen == "true" || validAllowOffscreen == "1"
        val closeButtonLayout = CloseButtonLayout(widthInt, heightInt, offsetXInt, offsetYInt)

        // The first valid call creates the handler. Later calls only replace its properties, so
        // the same handler instance is kept.
        if (resizeHandler == null) {
            resizeHandler = ResizeHandler(adManager, closeButtonLayout)
        }
        else  {
            resizeHandler!!.resizeProperties = closeButtonLayout
        }
    }


    @JavascriptInterface
    fun visxHideBrandedTakeoverSticky(animation: String?, direction: String?) {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active for mraid.visxHideBrandedTakeoverSticky()")
            return
        }
        // Hiding is ignored while the ad is resized, expanded or hidden, and for interstitial or
        // sticky ads.
        if (adManager.state == AdState.RESIZED || adManager.state == AdState.EXPANDED || adManager.state == AdState.HIDDEN || adManager.isInterstitial || adManager.isSticky) {
            return
        }
        val sticky: BrandedTakeoverSticky? = brandedTakeoverSticky
        if(sticky != null) {
            // The sticky is hidden only when it is ready. Only the direction is passed to hide().
            if (sticky.isReady) {
                val validAnimation = animation ?: ""
                val validDirection = direction ?: ""
                sticky.hide(validDirection)
            }
        }
    }

    @JavascriptInterface
    fun visxOnAdViewable() {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active for mraid.visxOnAdViewable()")
            return
        }
        // Only the main tracker records viewability. The analytics tracker is not called here.
        adManager.tracker.onAdViewable()
    }


    /**
     * Applies the web view and viewport sizes sent by the creative and reports a changed viewport size.
     */
    @JavascriptInterface
    fun visxSetPlacementDimension(webViewWidth: String?, webViewHeight: String?, viewportWidth: String?, viewportHeight: String?) {
        if (!active || adManager.webView == null) {
            Log.v("JavaScriptBridge", "JavaScriptBridge is not active OR some or all properties for mraid.visxSetPlacementDimension() are not valid")
            return
        }

        // Gets the handler that holds the last reported viewport size, for the change check
        // further down.
        val handler = placementDimension
        val validWebViewWidth = webViewWidth ?: "0"
        val validWebViewHeight = webViewHeight ?: "0"
        val validViewportWidth = viewportWidth ?: "0"
        val validViewportHeight = viewportHeight ?: "0"

        // All four values must match the integer pattern used in setResizeProperties. Nulls became
        // "0" above and pass it.
        if (validWebViewWidth.isNotEmpty() && validWebViewWidth.matches("-?[0-9]\\d*|0".toRegex()) &&
            validWebViewHeight.isNotEmpty() && validWebViewHeight.matches("-?[0-9]\\d*|0".toRegex()) &&
            validViewportWidth.isNotEmpty() && validViewportWidth.matches("-?[0-9]\\d*|0".toRegex()) &&
            validViewportHeight.isNotEmpty() && validViewportHeight.matches("-?[0-9]\\d*|0".toRegex())
        ) {
            // The web view values are written first and then overwritten by the viewport values.
            // Afterwards adManager.width and height hold the viewport size, and the web view
            // values are used only in the max-size check.
            adManager.width = NumberParser.parse(validWebViewWidth)
            adManager.height = NumberParser.parse(validWebViewHeight)
            adManager.height = NumberParser.parse(validViewportHeight)
            adManager.width = NumberParser.parse(validViewportWidth)
            // A violation is logged only when both height and width are too large, each judged by
            // either source. For example, with max 320x480, web view 400x500 and viewport 300x200,
            // the height passes through 500>480 and the width through 400>320, so it is logged.
            // The size is still applied.
            if ((adManager.height > maxHeight || NumberParser.parse(validWebViewHeight) > maxHeight) &&
                (adManager.width > maxWidth || NumberParser.parse(validWebViewWidth) > maxWidth)
            ) {
                Logger.log(LogCategory.REMOTE_LOGGING, "VisxBridgeHandler", "VisxMaxSizeViolation", LogLevel.NOTICE, "visxSetPlacementDimension", adManager)
            }
            // The size is applied, success is reported and the placement is updated before the
            // change check. So a call with repeated values still re-applies the layout.
            VisxBridgeHandler.applyPlacementSize(adManager, isActive())
            adManager.webView?.sendResult("success", hashMapOf("action" to "visxSetPlacementDimension"))
            PlacementUpdater.update(adManager, false, false)
            val newViewportWidth = NumberParser.parse(validViewportWidth)
            val newViewportHeight = NumberParser.parse(validViewportHeight)
            // Size-change events go to both trackers only when the viewport differs from the last
            // accepted values, which are then stored.
            if (newViewportWidth != handler.lastViewportWidth || newViewportHeight != handler.lastViewportHeight) {
                handler.lastViewportWidth = newViewportWidth
                handler.lastViewportHeight = newViewportHeight
                adManager.tracker.onAdSizeChanged(NumberParser.parse(validViewportWidth), NumberParser.parse(validViewportHeight))
                adManager.analyticsTracker.onAdSizeChanged(NumberParser.parse(validViewportWidth), NumberParser.parse(validViewportHeight))
                return
            }
            // Repeated values bring an error to the creative even though the layout was already
            // applied above.
            adManager.webView?.reportError("Size values same as previous", "mraid.visxSetPlacementDimension()")
            return
        }
        // Reached when any value fails the pattern, for example "" or "12.5". Nothing is applied
        // in that case.
        Log.e("VisxBridgeHandler", "visxSetPlacementDimension Some or all of the parameters have null value")
        adManager.webView?.reportWarning("Some parameter data is null", "visxSetPlacementDimension")
    }

    @JavascriptInterface
    fun visxSetPlacementEffect(effect: String?, webViewWidth: String?, webViewHeight: String?, viewportWidth: String?, viewportHeight: String?) {
        if (!active || adManager.webView == null) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.visxSetPlacementEffect() are not valid")
            return
        }

        // Every null argument, including the effect, becomes "0". Checking and applying the values
        // is left to setPlacementEffect.
        var validEffect = effect ?: "0"
        val validWebViewWidth = webViewWidth ?: "0"
        val validWebViewHeight = webViewHeight ?: "0"
        val validViewportWidth = viewportWidth ?: "0"
        val validViewportHeight = viewportHeight ?: "0"

        placementDimension.setPlacementEffect(adManager, validEffect, validWebViewWidth, validWebViewHeight, validViewportWidth, validViewportHeight)
    }



    @JavascriptInterface
    override fun setCloseButtonPosition(pos: String?) {
        if (!active || adManager.activity == null) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.setCloseButtonPosition() are not valid")
            return
        }
        // Runs on the UI thread because it changes views. The pos argument is not read.
        adManager.activity?.runOnUiThread {
            val resources = adManager.adResources
            val webView = adManager.webView
            // Points the close button at the web view's id and the current scale, then updates it.
            // If resources or the web view are missing, this is logged as an error.
            if (resources != null && webView != null) {
                resources.apply {
                    closeButtonId = webView.id
                    closeButtonScale = adManager.getScale()
                    update()
                }
            } else {
                Logger.log(LogCategory.REMOTE_ERROR, "CloseHandler", "CloseButtonFailed : CloseEventRegion and/or VisxAdView is null. Close button position not set", LogLevel.ERROR, "setCloseButtonPosition", adManager)
            }
            // Runs even when the update above failed. The close button is enabled unless custom
            // close was turned on through setExpandProperties.
            CloseButtonHelper.setEnabled(adManager, !customCloseEnabled)
        }
    }

    @JavascriptInterface
    override fun setExitApplicationAlertData(
        active: String?,
        title: String?,
        text: String?,
        cancel: String?,
        ok: String?
    ) {
        // The parameter named active hides the field of the same name, so the bridge state must be
        // read as this.active.
        if (!this.active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR visxAdManager for mraid.setExitApplicationAlertData() is not valid")
            return
        } else {
            // "true" or "1" stores a dialog with the given labels. Any other value clears an
            // earlier dialog, so openInBrowser then opens without confirmation.
            this.exitAlert = if (active != null && (active == "true" || active == "1")) {
                val validTitle = title ?: ""
                val validText = text ?: ""
                val validCancel = cancel ?: ""
                val validOk = ok ?: ""
                DialogContent(validTitle, validText, validOk, validCancel)
            } else {
                 null
            }
        }
    }


    @JavascriptInterface
    override fun setExpandProperties(width: String?, height: String?, useCustomClose: String?) {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.setExpandProperties() are not valid")
            return
        }
        val widthInt = NumberParser.parse(width)
        val heightInt = NumberParser.parse(height)
        // Only "true" or "1" turn on custom close. Any other value, including null, turns it off.
        val useCustomCloseBool = useCustomClose != null && (useCustomClose == "true" || useCustomClose == "1")

        adManager.expandOptions = ExpandOptions(widthInt, heightInt, useCustomCloseBool)
        // Copies the flag back from the stored expand options, falling back to false.
        customCloseEnabled = adManager.expandOptions?.enabled ?: false
        // A missing or empty useCustomClose value is logged at debug level but is still stored as
        // false.
        if (useCustomClose == null || useCustomClose.isEmpty()) {
            Logger.log(LogCategory.REMOTE_LOGGING, "JavaScriptBridge", "MraidCustomCloseFailed", LogLevel.DEBUG, "setExpandProperties", adManager)
        }
    }


    @JavascriptInterface
    override fun setOrientationProperties(allowOrientationChange: String?, forceOrientation: String?) {
        // Fails when the manager has no orientation settings object.
        if (!active || adManager.orientationSettings == null) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.setOrientationProperties() are not valid")
            return
        }
        val allowChange = allowOrientationChange != null && (allowOrientationChange == "true" || allowOrientationChange == "1")
        val settings = adManager.orientationSettings
        settings?.apply {
            this.allowChange = allowChange
            this.forcedOrientation = forceOrientation
            // Settings are applied at once only when an orientation change is pending. Otherwise
            // they are only stored. forceOrientation is stored as given, even if null.
            if (pending) {
                applyOrientation()
            }
        }
    }

    @JavascriptInterface
    override fun storePicture(url: String?) {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active for mraid.storePicture()")
        } else {
            // Calls the four-argument version with no prompt text or button labels.
            storePicture(url, null, null, null)
        }
    }

    @JavascriptInterface
    override fun storePicture(url: String?, message: String?, labelAllow: String?, labelDeny: String?)  {
        if (!active || adManager.webView == null) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.storePicture() are not valid")
            return
        }
        // Storage permission is checked now, and the result is handed to PictureSaver. Creating
        // that object does the work.
        val hasPermission = StoragePermissions.check(adManager.context)
        PictureSaver(adManager, url, message, labelAllow, labelDeny, hasPermission)
        return
    }

    @JavascriptInterface
    fun visxEnableOnScrollEvent() {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.visxEnableOnScrollEvent() are not valid")
            return
        } else {
            // Turns on scroll events through ScrollEventHelper for this ad.
            ScrollEventHelper.enable(adManager)
        }
    }

    @JavascriptInterface
    fun visxToSticky() {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active for mraid.visxToSticky()")
            return
        }
        // Creates the sticky handler on first use. Later calls reuse it, and
        // visxSetStickyProperties and visxCloseSticky need it to exist.
        if (adManager.stickyHandler == null) {
            adManager.stickyHandler = StickyHandler(adManager)
        }
        adManager.stickyHandler?.apply {
            // An ad that is already sticky is always placed at the bottom.
            if (manager.isSticky) {
                properties.position = "bottom"
            }
            // Moves only sticky or inline-to-sticky ads that are not interstitials. The open event
            // is tracked and cleanup runs before the views are checked.
            if ((manager.isSticky || manager.isInlineToSticky) && !manager.isInterstitial) {
                manager.tracker.stickyAdOpened(manager)
                manager.cleanup()
                // Both ad labels are cleared before the move. If a required view is missing, the
                // error is logged and the ad stays inline.
                if (webViewBridge != null && adContainer != null && containerWrapper != null) {
                    manager.showAdLabelBelow("")
                    manager.showAdLabelAbove("")
                    moveToSticky()
                } else {
                    logError("Some or all parameters for initializing Inline to Sticky are null", "initInlineToSticky")
                }
            }
        }
    }

    @JavascriptInterface
    fun visxCloseSticky() {
        // This does not check the active flag. It does nothing when no sticky handler exists.
        adManager.stickyHandler?.clearStickyEffect()
    }

    @JavascriptInterface
    fun visxSetStickyProperties(threshold: String?, width: String?, height: String?, position: String?, mode: String?) {
        // Takes effect only once a sticky handler exists. Position defaults to "bottom" and mode
        // to "auto".
        adManager.stickyHandler?.setStickyProperties(NumberParser.parse(threshold), NumberParser.parse(width), NumberParser.parse(height), position ?: "bottom", mode ?: "auto")
    }

    @JavascriptInterface
    fun visxShowAdvertisementMessageAbove(advertisingLabel: String?) {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR visxAdManager for mraid.visxShowAdvertisementMessageAbove() is null")
            return
        } else {
            // A null label is skipped, but an empty string is passed on.
            if(advertisingLabel == null) {
                Log.w("ADKIT_SDK --->", "mraid.visxShowAdvertisementMessageAbove is empty or null")
            } else {
                adManager.showAdLabelAbove(advertisingLabel)
            }
        }
    }

    @JavascriptInterface
    fun visxShowAdvertisementMessageBelow(brandMarkupHTML: String?) {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR visxAdManager for mraid.visxShowAdvertisementMessageBelow() is null")
            return
        } else {
            // A null value becomes "", which clears the label below the ad.
            adManager.showAdLabelBelow(brandMarkupHTML ?: "")
        }
    }

    @JavascriptInterface
    fun visxShowBrandedTakeoverSticky(html: String?, width: String?, height: String?, animation: String?, direction: String?) {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active for mraid.visxShowBrandedTakeoverSticky()")
            return
        }
        // The same state and placement checks as visxHideBrandedTakeoverSticky.
        if (adManager.state == AdState.RESIZED || adManager.state == AdState.EXPANDED || adManager.state == AdState.HIDDEN || adManager.isInterstitial || adManager.isSticky) {
           return
        }
        if (brandedTakeoverSticky == null) {
            brandedTakeoverSticky = BrandedTakeoverSticky(adManager, html ?: "", width ?: "", height ?: "")
        }
        val sticky = brandedTakeoverSticky
        // It is shown only when ready. Otherwise the call keeps the instance and does nothing
        // else.
        if(sticky != null && sticky.isReady) {
            val validAnimation = animation ?: ""
            val validDirection = direction ?: ""
            sticky.show(validAnimation, validDirection)
        }
    }


    @JavascriptInterface
    fun visxRefreshPlacement() {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR visxAdManager for mraid.visxRefreshPlacement() is null")
            return
        }
        // Refresh is refused for mediation ads, with an error sent to the creative.
        if (adManager.isMediation) {
            Log.w("ADKIT_SDK --->", "visxRefreshPlacement not supported in mediation")
            adManager.webView?.reportError("visxRefreshPlacement not supported in mediation", "mraid.visxRefreshPlacement()")
            return
        }
        adManager.cleanup()
        // The sticky effect is cleared only when the placement type is "sticky". An empty type is
        // treated as "none".
        if (adManager.stickyHandler != null) {
            val pType = adManager.placementType.ifEmpty { "none" }
            if (pType == "sticky") {
                adManager.stickyHandler?.clearStickyEffect()
            }
        }
        // Resets to the default size, and only the main tracker records the change. The type is
        // then set to "none" and the layout rebuilt.
        adManager.width = adManager.defaultWidth
        adManager.height = adManager.defaultHeight
        adManager.tracker.onAdSizeChanged(adManager.defaultWidth, adManager.defaultHeight)
        adManager.updatePlacementType("none")
        adManager.updateLayout()
        // Marks any branded takeover sticky as ready so it can be shown again after the refresh.
        brandedTakeoverSticky?.isReady = true
    }

    @JavascriptInterface
    fun visxClosePlacement() {
        // The error is reported before the active check, so the creative sees it even when nothing
        // else happens.
        adManager.webView?.reportError("visxClosePlacement is deprecated use mraid.close()", "mraid.visxClosePlacement()")
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR visxAdManager for mraid.visxClosePlacement() is null")
        } else {
            close()
        }
    }

    @JavascriptInterface
    fun visxClearPlacement() {
        // The error is reported before the active check, then the call goes to unload().
        adManager.webView?.reportError("visxClearPlacement is deprecated use mraid.unload()", "mraid.visxClearPlacement()")
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR visxAdManager for mraid.visxClearPlacement() is null")
        } else {
            unload()
        }
    }

    @JavascriptInterface
    fun unload() {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR visxAdManager for mraid.unload() is null")
        } else {
            // AdUnloader.unload does all of the unloading.
            AdUnloader.unload(adManager)
        }
    }

    @JavascriptInterface
    fun initAudioVolumeChange() {
        val webView = adManager.webView
        if (!active || webView == null) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active for mraid.initAudioVolumeChangeEvent()")
        } else {
            // Builds the volume script from the web view context and the ad, then runs it as the
            // argument of mraid.audioVolumeChange in the web view.
            val volumeJs = VolumeScript.build(webView.context, adManager)
            webView.evaluateJs("mraid.audioVolumeChange($volumeJs);")
        }
    }

    @JavascriptInterface
    override fun useCustomClose() {
        if (!active) {
            return
        } else {
            // Only a warning is sent. Custom close takes effect only through setExpandProperties.
            adManager.webView?.reportWarning("useCustomClose() is not supported by ADKIT SDK", "useCustomClose")
        }
    }


    @JavascriptInterface
    fun visxVideoFinished() {
        // Each video callback needs a video ad. Finishing is tracked by both trackers and logs two
        // remote debug events.
        if (!active || adManager.videoAd == null) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.visxVideoFinished() are not valid")
            return
        }
        adManager.tracker.onVideoFinished()
        adManager.analyticsTracker.onVideoFinished()
        Logger.log(LogCategory.REMOTE_LOGGING, "JavaScriptBridge", "MraidPlayVideoFinished", LogLevel.DEBUG, "visxVideoFinished", adManager)
        Logger.log(LogCategory.REMOTE_LOGGING, "JavaScriptBridge", "AdLoadingFinished", LogLevel.DEBUG, "visxVideoFinished", adManager)
    }

    @JavascriptInterface
    fun visxVideoWasCanceled() {
        if (!active || adManager.videoAd == null) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.visxVideoWasCanceled() are not valid")
            return
        } else {
            Logger.log(LogCategory.REMOTE_LOGGING, "JavaScriptBridge", "VisxVideoCanceled", LogLevel.DEBUG, "visxVideoWasCanceled", adManager)
            // Cancel and mute both call notifyEvent on the video ad. Only unmute uses a separate
            // method.
            adManager.videoAd?.notifyEvent()
        }
    }

    @JavascriptInterface
    fun visxVideoWasMuted() {
        if (!active || adManager.videoAd == null) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.visxVideoWasMuted() are not valid")
            return
        } else {
            Logger.log(LogCategory.REMOTE_LOGGING, "JavaScriptBridge", "VisxVideoMuted", LogLevel.DEBUG, "visxVideoWasMuted", adManager)
            adManager.videoAd?.notifyEvent()
        }
    }

    @JavascriptInterface
    fun visxVideoWasUnmuted() {
        if (!active || adManager.videoAd == null) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR some or all properties for mraid.visxVideoWasUnmuted() are not valid")
        } else {
            Logger.log(LogCategory.REMOTE_LOGGING, "JavaScriptBridge", "VisxVideoUnmuted", LogLevel.DEBUG, "visxVideoWasUnmuted", adManager)
            adManager.videoAd?.notifyUnmuted()
        }
    }
    @JavascriptInterface
    fun getCurrentAppOrientation(): String {
        if (!active) {
            Log.w("ADKIT_SDK --->", "JavaScriptBridge is not active OR visxAdManager for mraid.getCurrentAppOrientation() is null")
            return ""
        }
        // The orientation name comes from OrientationHelper. locked is always false.
        return "{\"orientation\":\"${OrientationHelper.toName(adManager.context)}\", \"locked\": false}"
    }
    @JavascriptInterface
    fun logMessage(message: String?) {
        if (!active) {
            Log.v("JavaScriptBridge", "JavaScriptBridge is not active for mraid.logMessage()")
        } else {
            // Writes the creative's message only to the verbose device log.
            Log.v("JavaScriptBridge", "HAGANQ = $message")
        }
    }

    @JavascriptInterface
    fun open(url: String?) {
        if (!active) {
            Logger.log(LogCategory.CONSOLE_REMOTE_LOGGING, "JavaScriptBridge", "MraidOpenFailed  Additional info:  JavaScriptBridge is not active", LogLevel.DEBUG, "open()", adManager)
        } else {
            // Behaves like openInBrowser, except that an inactive bridge is sent to console and
            // remote logging.
            openInBrowser(url)
        }
    }
}
