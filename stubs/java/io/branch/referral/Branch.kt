// Stand-in for the Branch deep-link SDK (not served here). A session asks for the link data that opened the app;
// with no Branch service no link is ever a Branch link, so every init reports, as the SDK does for such a link,
// "+clicked_branch_link": false and the opening URI as "+non_branch_link" (no error) to the callback on the main thread.
package io.branch.referral

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class Branch private constructor() {

    fun interface BranchReferralInitListener {
        fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
    }

    class InitSessionBuilder internal constructor(private val activity: Activity) {
        private var callback: BranchReferralInitListener? = null
        private var data: Uri? = null

        fun withCallback(callback: BranchReferralInitListener?): InitSessionBuilder {
            this.callback = callback
            return this
        }

        fun withData(data: Uri?): InitSessionBuilder {
            this.data = data
            return this
        }

        fun init() = report()

        fun reInit() = report()

        private fun report() {
            val cb = callback ?: return
            val params = JSONObject().put("+clicked_branch_link", false)
            (data ?: activity.intent?.data)?.let { params.put("+non_branch_link", it.toString()) }
            Handler(Looper.getMainLooper()).post { cb.onInitFinished(params, null) }
        }
    }

    companion object {
        @JvmStatic
        fun sessionBuilder(activity: Activity): InitSessionBuilder = InitSessionBuilder(activity)
    }
}
