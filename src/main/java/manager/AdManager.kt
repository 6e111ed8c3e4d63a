package manager

import android.app.Activity
import android.content.Context
import android.view.View
import tracking.InternalActionTracker
import webview.AdWebView

/**
 * State of one in-app ad placement: where it runs, its unit id and publisher size, the anchor view
 * it is laid over and the tracker that relays its events to the publisher.
 */
open class AdManager(
    val context: Context,
    val auid: String,
    val actionTracker: InternalActionTracker,
) {
    val platform: String = "Android"
    var placementType: String = "inline"
    var anchorView: View? = null
    var width: Int = 0
    var height: Int = 0
    val activity: Activity get() = context as Activity
    var webView: AdWebView? = null
}
