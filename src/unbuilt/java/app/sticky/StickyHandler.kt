/*
 * Moves an ad container out of its wrapper into a full-width overlay layout added to the
 * activity's decor view, so the ad stays pinned to the top or bottom while the anchor view
 * scrolls, and puts it back when closed or scrolled out of range. applyStickyEffect builds the
 * overlay on the main thread, and a one-shot layout listener then places the ad. A scroll listener
 * on the anchor view runs checkStickyBounds, which calls clearStickyEffect to restore the ad.
 * stickyActive records whether the ad currently lives in the overlay, and setStickyProperties
 * changes position, mode and size before the overlay is built.
 */
package app.sticky

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.container.AdRelativeLayout
import app.container.AdWrapperView
import app.webview.AdWebView
import com.iab.omid.library.yoc.adsession.FriendlyObstructionPurpose
import app.logging.LogCategory
import app.logging.LogLevel
import app.logging.Logger2
import app.ui.AdResources
import app.util.ScreenMetrics
import app.util.ViewLayoutUtils
import app.manager.AdManager
import app.omid.ObstructionListener
import kotlin.math.ceil

internal class StickyHandler(private val manager: AdManager) {

    /**
     * Created in init from the manager's sticky width and height, then changed by
     * setStickyProperties; positionStickyAd reads position and stickyMode from it.
     */
    private lateinit var properties: StickyProperties
    private var webViewBridge: AdWebView? = null
    private var adContainer: AdRelativeLayout? = null
    private var containerWrapper: AdWrapperView? = null


    private var stickyEnabled = false
    /**
     * True from a successful setupStickyContainer until restoreAdToContainer; clearStickyEffect
     * and both exit tests in checkStickyBounds do nothing while it is false.
     */
    private var stickyActive = false
    private lateinit var closeButton: Button
    private var stickyLayout: RelativeLayout? = null
    private var rootView: ViewGroup? = null

    /**
     * Ad size in pixels used for the sticky layout; initSizes converts the manager's dp size, and
     * setStickyProperties may replace it with a size based on the screen width.
     */
    private var adHeight = 0
    private var adWidth = 0

    private var scrollListener : ViewTreeObserver.OnScrollChangedListener? = null

    private var obstructionListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Kept alongside properties.position, and only "auto", "bottom" or "top" are stored;
     * checkStickyBounds compares against it to pick which exit test to run.
     */
    private var stickyPosition: String? = null

    /**
     * initSizes must run before setupCloseButton because the button is created with webViewBridge,
     * which initSizes assigns.
     */
    init {
        initProperties()
        initSizes()
        setupCloseButton()
        if (manager.isScrollListenerEnabled())
            addScrollListener()

        stickyPosition = "auto"
    }

    fun clearStickyEffect() {
        // The restore is posted to the UI thread because it reparents views; when the ad is not
        // sticky or any view is missing, only a remote log entry is written.
        if (stickyActive && stickyLayout != null && containerWrapper != null && adContainer != null) {
            manager.currentActivity()?.runOnUiThread { restoreAdToContainer() }
        } else {
            logError("VisxAdSDMManager, AnchorViewMirror, VisxContainerWrapperView and/or VisxAdViewContainer null",  "clearStickyEffect")
        }
    }

    /**
     * A negative threshold is ignored; width and height are only applied when both are > 0.
     */
    internal fun setStickyProperties(thresholdPrimary: Int, widthPrimary: Int, heightPrimary: Int, positionPrimary: String, stickyModePrimary: String){
        // Zero is accepted, so only a negative value keeps the previous threshold.
        if(thresholdPrimary >= 0){
            properties.threshold = thresholdPrimary
        }

        // An unknown position leaves both properties.position and stickyPosition unchanged, while
        // stickyMode is stored whatever its value.
        when(positionPrimary){
            "auto", "bottom", "top" -> { properties.position = positionPrimary; stickyPosition = positionPrimary }
            else -> {}
        }
        properties.stickyMode = stickyModePrimary


        if(widthPrimary > 0 && heightPrimary > 0){

            // Both values are in dp: viewHeightPxValue holds the screen width and viewWidthPxValue
            // holds the screen height.
            val viewHeightPxValue = ScreenMetrics.pxToDp(ScreenMetrics.screenWidth(manager.currentActivity()!!), manager.appContext())
            val viewWidthPxValue = ScreenMetrics.pxToDp(ScreenMetrics.screenSize(manager).height, manager.appContext())

            // Both branches give the same result: the screen width in dp scaled by the requested
            // aspect ratio and rounded up. For example, 360 dp with a 320x50 request gives
            // ceil(360 / 320 * 50) = ceil(56.25) = 57 dp.
            val widthValue = if (viewWidthPxValue > viewHeightPxValue) {
                ceil(
                        viewHeightPxValue.toDouble() / widthPrimary * heightPrimary
                        ).toInt()
            } else ceil(
                        viewHeightPxValue.toDouble() / widthPrimary * heightPrimary
                        ).toInt()
            // The ad spans the full screen width; the dp values are converted back to pixels
            // before being stored in properties and in adWidth/adHeight, which
            // setupStickyContainer uses.
            properties.width = ScreenMetrics.dpToPx(viewHeightPxValue, manager.appContext())
            properties.height = ScreenMetrics.dpToPx(widthValue, manager.appContext())


            adWidth = properties.width
            adHeight = properties.height

        } else Log.i("VISX_SDK --->" , "visSetToStickyProperties width and/or height are 0")

    }


    private fun getProperties(): StickyProperties {
        return properties
    }

    private fun initProperties() {
        properties = StickyProperties(manager.stickyWidth, manager.stickyHeight)
    }

    private fun initSizes() {
        webViewBridge = manager.webView
        adContainer = manager.adContainer
        containerWrapper = manager.containerWrapper

        adHeight = ScreenMetrics.dpToPx(manager.adHeight, manager.appContext())
        adWidth = ScreenMetrics.dpToPx(manager.adWidth, manager.appContext())
    }

    internal fun applyStickyEffect() {
        if (webViewBridge != null && containerWrapper != null && adContainer != null) {
            manager.runOnMainThread { setupStickyContainer() }
        }
    }

    /**
     * Failures are sent to the remote logging category at NOTICE level, tagged with the method
     * name passed in.
     */
    private fun logError(text: String, method: String) =
        Logger2.log(LogCategory.REMOTE_LOGGING, TAG, "StickyEffectFailed : $text", LogLevel.NOTICE, method, manager)

    private fun setupCloseButton() {

        closeButton = AdResources.createCloseButton(manager, webViewBridge)

        closeButton.setOnClickListener { onCloseClicked() }
    }

    private fun restoreAdToContainer() {
        stickyLayout?.removeView(adContainer)
        stickyLayout?.visibility = View.GONE
        stickyLayout?.invalidate()
        // An Android view can have only one parent, so the container is detached from wherever it
        // is before addView, which would otherwise throw.
        if (adContainer?.parent != null) (adContainer?.parent as ViewGroup).removeView(
            adContainer
        )
        // The close button belongs only to the sticky state, so it is taken off before the
        // container goes back into the wrapper.
        adContainer!!.removeView(closeButton)
        containerWrapper?.addView(adContainer)

        // This undoes the sizes set in setupStickyContainer: the wrapper, shrunk to adWidth by 1
        // pixel, returns to wrap_content, and the container returns to the manager's dp ad size
        // converted to pixels.
        ViewLayoutUtils.setSize(
            containerWrapper,
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        ViewLayoutUtils.setSize(adContainer, ScreenMetrics.dpToPx(manager.adWidth, manager.appContext()),
            ScreenMetrics.dpToPx(manager.adHeight, manager.appContext()))

        // positionStickyAd moved the container's y inside the overlay, so it is reset to sit at
        // the top of the wrapper again.
        adContainer?.y = 0f
        containerWrapper?.requestLayout()
        containerWrapper?.invalidate()
        stickyActive = false
        manager.adListener().stickyAdClosed(manager)
    }

    private fun onCloseClicked() {
        // The listener is told before the restore, which is posted to the UI thread;
        // stickyAdClosed follows later from restoreAdToContainer.
        manager.adListener().stickyAdWillBeClosed(manager)
        clearStickyEffect()
        stickyEnabled = false
    }

    private fun checkStickyBounds() {
        // Runs on every scroll of the anchor view and decides whether the sticky ad should go back
        // to its wrapper, by comparing the wrapper's on-screen position (the spot the ad came
        // from) with the ad container's position.
        val scrollBounds = Rect()
        manager.anchorView?.getHitRect(scrollBounds)
        if (containerWrapper?.getLocalVisibleRect(scrollBounds) != null) {
            val anchorLoc = IntArray(2)
            val adLoc = IntArray(2)

            containerWrapper?.getLocationOnScreen(anchorLoc)
            adContainer?.getLocationOnScreen(adLoc)

            var navigationBarHeight = 0

            val anchorTop = anchorLoc[1]

            // In top mode, the ad is restored once the wrapper's top plus the navigation bar
            // height times the scale factor reaches the ad's height. For example, a top of 300
            // with a border of 2.0 * 48 = 96 and an ad height of 150 gives 396 >= 150, so the ad
            // is restored.
            if (stickyActive && stickyPosition == "top") {
                val anchorTopPx = anchorTop.toFloat()
                val context: Context = manager.appContext()
                val resources = context.resources
                val statusBarId = resources.getIdentifier(
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) "navigation_bar_height" else "navigation_bar_height_landscape",
                    "dimen", "android")
                if (statusBarId > 0) {
                    navigationBarHeight = resources.getDimensionPixelSize(statusBarId)
                }
                val stickyAdValidationBorderPx: Float = navigationBarHeight.toFloat()
                val scaleBorder: Float = manager.scaleFactor() * stickyAdValidationBorderPx
                if (anchorTopPx + scaleBorder >= adContainer?.height!!) {
                    clearStickyEffect()
                    stickyEnabled = false
                    stickyActive = false
                }
            }

            val anchorLeft = anchorLoc[0]
            val anchorTop2 = anchorLoc[1]
            val anchorRight = anchorLeft + (containerWrapper?.width ?: 0)
            val anchorBottom = anchorTop2 + (containerWrapper?.height ?: 0)
            val adLeft = adLoc[0]
            val adTop = adLoc[1]
            val adRight = adLeft + (adContainer?.width ?: 0)
            val adBottom = adTop + (adContainer?.height ?: 0)
            // The bottom-mode test runs only when the wrapper and ad rectangles do not overlap on
            // screen.
            if (adLeft > anchorRight || adRight < anchorLeft || adTop > anchorBottom || adBottom < anchorTop2) {
                // Get Top position of anchorView and adContainer
                val anchorTopLoc = anchorLoc[1]
                val adTopLoc = adLoc[1]

                if (stickyActive && stickyPosition == "bottom") {
                    // Get height of screen
                    val screenHeight = ScreenMetrics.screenSize(manager).height

                    // Returns without restoring if the wrapper's top is beyond screen height plus
                    // ad height, or is at or below the overlay height, or is neither within 10
                    // pixels of the ad's top nor a nonzero value above it; otherwise the ad goes
                    // back into the wrapper.
                    if (anchorTopLoc > screenHeight + adContainer?.height!!
                        || stickyLayout?.height!! <= anchorTopLoc
                        || !(Math.abs(anchorTopLoc - adTopLoc) <= 10 || anchorTopLoc != 0 && anchorTopLoc < adTopLoc)
                    ) {
                        return
                    }

                    // Remove sticky ad and reset properties
                    clearStickyEffect()
                    stickyEnabled = false
                    stickyActive = false
                }
            }
        }
    }

    private fun addScrollListener() {
         // The listener is kept in a field so removeScrollListener can unregister the same
         // instance.
         scrollListener = ViewTreeObserver.OnScrollChangedListener { checkStickyBounds() }

        manager.anchorView?.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
    }

    fun removeScrollListener() {
        // Does nothing if the scroll listener was never added, as happens when the manager had it
        // disabled at construction.
        scrollListener?.let {
            manager.anchorView?.viewTreeObserver?.removeOnScrollChangedListener(it)
        }
    }

    private fun setupStickyContainer() {
        // The overlay goes straight into the activity's decor view so it can sit above the app's
        // own layout.
        rootView = manager.currentActivity()?.window?.decorView as ViewGroup

        // A previous overlay and its obstruction listener are removed first, so repeated calls do
        // not stack overlays in the decor view.
        stickyLayout?.let { old ->
            obstructionListener?.let { old.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
            (old.parent as? ViewGroup)?.removeView(old)
        }
        stickyLayout = RelativeLayout(manager.appContext())
        // The overlay is full width; its height follows the anchor view or, without one, the root
        // view height minus the navigation bar.
        stickyLayout?.layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                manager.anchorView?.height ?: run {
                    // Without an anchor view the layout spans the root view minus the navigation bar
                    val rootHeight = rootView?.height ?: 0
                    val resources = manager.appContext().resources
                    val navigationBarId = resources.getIdentifier(
                        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) "navigation_bar_height" else "navigation_bar_height_landscape",
                        "dimen", "android")
                    rootHeight - (if (navigationBarId > 0) resources.getDimensionPixelSize(navigationBarId) else 0)
                }
            )
        rootView?.addView(stickyLayout)
        val transparentLocationOnScreen = IntArray(2)
        // The overlay is placed at the anchor's top in window coordinates, or at the root view's
        // top when there is no anchor.
        manager.anchorView?.getLocationInWindow(transparentLocationOnScreen) ?: rootView?.getLocationInWindow(transparentLocationOnScreen)
        stickyLayout?.y = transparentLocationOnScreen[1].toFloat()

        /** Add Obstruction Purpose OTHER for Sticky Banner Ad's Anchoring */
        stickyLayout?.let {
            // The overlay is registered with the OM ad session as a friendly obstruction with
            // purpose OTHER, so measurement treats it as a known overlay on top of the ad.
            val listener = ObstructionListener(it, manager.adSession, FriendlyObstructionPurpose.OTHER, "Transparent Anchor View Mirror for StickyAd")
            obstructionListener = listener
            it.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }

        // Positioning waits for the first layout pass because positionStickyAd reads measured
        // sizes; the listener removes itself so it runs only once.
        stickyLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                positionStickyAd()
                stickyLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        if (containerWrapper != null && adContainer != null && stickyLayout != null && webViewBridge != null) {
            containerWrapper?.removeView(adContainer)
            // The wrapper keeps adWidth by 1 pixel so its placeholder stays in the layout while
            // the ad lives in the overlay.
            ViewLayoutUtils.setSize(containerWrapper, adWidth, 1)

            if (adContainer?.parent != null) (adContainer?.parent as ViewGroup).removeView(
                adContainer)
            stickyLayout?.addView(adContainer)
            if (closeButton.parent != null) (closeButton.parent as ViewGroup).removeView(
                closeButton
            )
            adContainer?.addView(closeButton)


            ViewLayoutUtils.setSize(adContainer, adWidth, adHeight)
            ViewLayoutUtils.setSize(webViewBridge, adWidth, adHeight)
            // Tells the creative through an MRAID event that it is now sticky, after the sizes
            // have been applied.
            webViewBridge?.runJavascript("mraid.fireEvent('visxToSticky');")
            stickyActive = true
        } else {
            logError("VisxAdViewContainer, AnchorViewMirror, VisxContainerWrapperView and/or VisxAdView null", "setupVisxAdViewContainer")
        }

        // Scroll one pixel down so the scroll listener re-checks the sticky ad's visibility
        manager.anchorView?.let {
            val newScrollY = it.scrollY + 1
            it.scrollTo(0, newScrollY) // Scroll by 1 pixel
        } ?: logError("VisxAdSDMManager and/or AnchorView null", "updateCurrentScrollHeight")
    }

    private fun positionStickyAd() {
        if (stickyLayout != null && adContainer != null) {
            Logger2.log(
                LogCategory.REMOTE_LOGGING,
                TAG,
                "StickyEffectSucces",
                LogLevel.DEBUG,
                "positionStickyAd",
                manager
            )

            // Set Y position of VisxAdViewContainer to window bottom - ad view height [TOP/BOTTOM .. handled through mode in the start of positionStickyAd]
            var screenHeightMinusToolbar = 0

            // The ad is placed at the bottom when either position field is "bottom", or when
            // position is "auto" with stickyMode "manual"; every other case pins it to the top at
            // y 0.
            if (getProperties().position == "bottom" || stickyPosition == "bottom" || (getProperties().position == "auto" && getProperties().stickyMode == "manual")) {
                // A RecyclerView anchor uses the overlay's measured height: a 1800 px overlay and
                // a 150 px ad give y = 1650. Other anchors use the screen height instead.
                if (manager.anchorView is RecyclerView) {
                    adContainer?.y = ((stickyLayout?.measuredHeight ?: 0) - adHeight).toFloat()
                } else {
                    screenHeightMinusToolbar = ScreenMetrics.screenSize(manager).height
                    adContainer?.y = (screenHeightMinusToolbar - adHeight).toFloat()
                }
            } else {
                adContainer?.y = 0f
            }


            // Center the ad container horizontally in the window
            if (rootView != null && adContainer != null) {
                // For example, a root width of 1080 and a container width of 970 give x = 55.
                val x = (rootView!!.width - (adContainer?.width ?: 0)) / 2
                adContainer?.x = x.toFloat()
            } else {
                logError(
                    "VisxAdSDMManager and/or VisxAdViewContainer null",
                    "positionAdContainerCenterHorizontal"
                )
            }
        } else {
            logError("AnchorViewMirror and/or VisxAdViewContainer null", "positionStickyAd")
        }
    }

    companion object {
        private const val TAG = "StickyHandler"
    }
}
