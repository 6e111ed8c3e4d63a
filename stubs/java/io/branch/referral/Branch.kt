// Stand-in for the Branch deep-link SDK (not served here). A session asks for the link data that opened the app;
// with no Branch service there is never any, so every init reports "no link data" (null, no error) to the
// callback on the main thread.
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

        fun withCallback(callback: BranchReferralInitListener?): InitSessionBuilder {
            this.callback = callback
            return this
        }

        @Suppress("UNUSED_PARAMETER")
        fun withData(data: Uri?): InitSessionBuilder = this

        fun init() = report()

        fun reInit() = report()

        private fun report() {
            val cb = callback ?: return
            Handler(Looper.getMainLooper()).post { cb.onInitFinished(null, null) }
        }
    }

    companion object {
        @JvmStatic
        fun sessionBuilder(activity: Activity): InitSessionBuilder = InitSessionBuilder(activity)
    }
}
