package jsbridge

import ad.layout.PlacementLayout
import ad.logging.LogCategory
import ad.logging.LogLevel
import ad.logging.Logger2
import ad.manager.AdManager
import ad.sdk.NumberParser
import android.util.Log
import app.sticky.ManagerReset
import app.sticky.ManualUnderstitialHandler
import app.sticky.ManualUnderstitialTask
import app.sticky.StickyHandler
import java.util.HashMap
import java.util.Timer

/**
 * Handler class used to control all behaviour activated through the invocation of the
 * visxSetPlacementEffect method (initiated from the JavaScript code) -> includes positioning logic
 * as well as building proper views based on the effect type and various sync calls.
 */
class VisxBridgeHandler {
    @JvmField
    var previousWidth = -1
    @JvmField
    var previousHeight = -1
    @JvmField
    var placementEffect = "none"

    /**
     * Setter method for placement effect.
     * This method will apply the placement effect it received in the parameters.
     * Positioning data will be calculated, as well as several views will be loaded in or out.
     * @param manager instance of the AdManager
     * @param effect placement effect
     * @param webViewWidth web view width from where the call is initiated
     * @param webViewHeight web view height from where the call is initiated
     * @param viewportWidth viewport width from where the call is initiated
     * @param viewportHeight viewport height from where the call is initiated
     */
    fun setPlacementEffect(manager: AdManager, effect: String, webViewWidth: String, webViewHeight: String, viewportWidth: String, viewportHeight: String){
        ManagerReset.reset(manager)
        manager.webView?.runJavascript("mraid.initPlacementEffect('$effect');")
        if (webViewWidth.isNotEmpty() && webViewWidth.matches("-?[0-9]\\d*|0".toRegex()) &&
            webViewHeight.isNotEmpty() && webViewHeight.matches("-?[0-9]\\d*|0".toRegex()) &&
            viewportWidth.isNotEmpty() && viewportWidth.matches("-?[0-9]\\d*|0".toRegex()) &&
            viewportHeight.isNotEmpty() && viewportHeight.matches("-?[0-9]\\d*|0".toRegex())) {
            manager.height = NumberParser.parse(viewportHeight)
            manager.width = NumberParser.parse(viewportWidth)
            val visxPositionHeight = NumberParser.parse(webViewHeight)
            val visxWindowSizeWidth = NumberParser.parse(webViewWidth)
            if ((manager.height> manager.javaScriptBridge.getMaxHeight() || visxPositionHeight > manager.javaScriptBridge.getMaxHeight()) &&
                (manager.width > manager.javaScriptBridge.getMaxWidth() || visxWindowSizeWidth > manager.javaScriptBridge.getMaxWidth())) {
                Logger2.log(
                    LogCategory.REMOTE_LOGGING,
                    TAG,
                    "VisxMaxSizeViolation",
                    LogLevel.NOTICE,
                    "visxSetPlacementEffect",
                    manager
                )
            } else {
                // Set current effect
                manager.setCurrentEffect(effect)
                when (effect) {
                    "sticky" -> {
                        if (manager.stickyHandler == null) {
                            manager.stickyHandler = StickyHandler(manager)
                        }
                        // Switch the inline ad to sticky mode
                        manager.stickyHandler?.let { stickyHandler ->
                            if (stickyHandler.adManager.stickyBottom) {
                                stickyHandler.positionSettings().position = "bottom"
                            }
                            val stickyManager = stickyHandler.adManager
                            if ((stickyManager.stickyBottom || stickyManager.stickyTop) && !stickyManager.isStickyActive) {
                                stickyManager.getAdListener().stickyAdOpened(stickyHandler.adManager)
                                stickyHandler.adManager.prepareForSticky()
                                if (stickyHandler.rootView != null && stickyHandler.stickyContainer != null && stickyHandler.placeholderView != null) {
                                    stickyHandler.adManager.setStickyTop("")
                                    stickyHandler.adManager.setStickyBottom("")
                                    stickyHandler.attachSticky()
                                } else {
                                    stickyHandler.reportError(
                                        "Some or all parameters for initializing Inline to Sticky are null",
                                        "initInlineToSticky"
                                    )
                                }
                            }
                        }
                    }
                    "understitial", "understitial-mini", "understitialMini" -> {
                        manager.width = visxWindowSizeWidth
                        manager.height = visxPositionHeight
                        PlacementLayout.applyLayout(manager, true, false)
                        // Check if this is Animated Effect (understitial as well as understitial-mini)
                        if (manager.anchorView != null && manager.viewContainer != null) {
                            manager.showUnderstitial()
                        } else {
                            // If this is Manual Understitial Effect
                            if (manager.viewContainer != null) {
                                Log.v("VisxAdSDKManager", "setUniversalAd() -> anchorView is null, initializing Manual Understitial Effect")
                                if (manager.currentEffect == "understitial-mini" || manager.currentEffect == "understitialMini") {
                                    if (manager.currentEffect == "understitial-mini" || manager.currentEffect == "understitialMini") {
                                        if (manager.manualUnderstitialHandler == null) {
                                            manager.manualUnderstitialHandler = ManualUnderstitialHandler()
                                        }
                                        manager.manualUnderstitialHandler?.let {
                                            ManualUnderstitialHandler.updateView(manager)
                                            if (manager.viewContainer != null && manager.webView != null) {
                                                Logger2.log(
                                                    LogCategory.REMOTE_LOGGING,
                                                    "ManualUnderstitialHandler",
                                                    "UnderstitialEffectSuccess",
                                                    LogLevel.DEBUG,
                                                    "updateView",
                                                    manager
                                                )
                                                if (it.timer == null) {
                                                    it.timer = Timer()
                                                }
                                                try {
                                                    it.timer?.scheduleAtFixedRate(ManualUnderstitialTask(it, manager), 0, 16) // 16ms
                                                } catch (e: Exception) {
                                                    Logger2.error("Timer exception: " + e.stackTrace)
                                                }
                                            } else {
                                                Logger2.log(
                                                    LogCategory.REMOTE_LOGGING,
                                                    "ManualUnderstitialHandler",
                                                    "UnderstitialEffectFailed : VisxAdViewContainer and/or VisxAdView is null",
                                                    LogLevel.NOTICE,
                                                    "updateView",
                                                    manager
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    manager.manualUnderstitialHandler?.timer?.cancel()
                                }
                            } else {
                                Log.e("VisxAdSDKManager", "setUniversalAd() -> visxAdViewContainer is null")
                            }
                        }
                    }
                    else -> {
                        manager.width = visxWindowSizeWidth
                        manager.height = visxPositionHeight
                        manager.width = NumberParser.parse(viewportWidth)
                        manager.height = NumberParser.parse(viewportHeight)
                        PlacementLayout.applyLayout(manager, false, true)
                        resetAdPosition(manager, manager.javaScriptBridge.isActive())
                    }
                }

                val visxWindowSize = NumberParser.parse(viewportWidth)
                val visxPositionSize = NumberParser.parse(viewportHeight)
                // Get the width & height of the position we are trying to re-align, if it matches with previous values do not notify OnAdSizeChanged
                // Only notify OnAdSizeChanged when it is different from previous values
                if (visxWindowSize != previousWidth || visxPositionSize != previousHeight) {
                    previousWidth = visxWindowSize
                    previousHeight = visxPositionSize
                    placementEffect = effect
                    manager.getAdListener().onAdSizeChanged(NumberParser.parse(viewportWidth), NumberParser.parse(viewportHeight))
                    manager.sizeListener.onAdSizeChanged(NumberParser.parse(viewportWidth), NumberParser.parse(viewportHeight))
                } else if (effect != placementEffect) {
                    placementEffect = effect
                } else {
                     manager.webView?.sendWarning("Size and placement effect same as previous", "mraid.visxSetPlacementEffect()")
                }
                val map: HashMap<String, String> = HashMap()
                map["action"] = "visxSetPlacementEffect"
                manager.webView?.notifyResult("success", map)
            }
        } else {
            Log.e(TAG, "visxSetPlacementEffect Some or all of the parameters have null value")
            manager.webView?.sendError("Some parameter data is null", "visxSetPlacementEffect")
        }
    }



    companion object{
        private const val TAG = "VisxBridgeHandler"

        /**
         * Method used to reset the position of the ad container view to where it initially was,
         * at its origin (0,0).
         * @param adManager instance of the AdManager
         * @param isJavaScriptBridgeActive JavaScript Bridge active state
         */
        @JvmStatic
        fun resetAdPosition(adManager: AdManager?, isJavaScriptBridgeActive: Boolean){
            if (isJavaScriptBridgeActive && adManager != null) {
                val visxAdView = adManager.webView
                if (visxAdView != null) {
                    visxAdView.y = 0.0f
                } else {
                    Log.w("VISX_SDK --->", "Reset Ad Position - visxAdView is NULL")
                }
            } else {
                Log.w("VISX_SDK --->", "JavaScriptBridge is not active OR visxAdManager for mraid.resetAdPosition() is null")
            }
        }
    }
}
