// Stand-in for the older betting page's ad service: no ad service is reached from here, so it holds no ads,
// never reports ads loaded and shows nothing; membership, pause and resume have nothing to act on.
package ads

import android.app.Activity
import android.view.View

interface AdsListener {
    fun onAdsLoaded()
}

class AdsManager(activity: Activity) {
    fun setAdsListener(listener: AdsListener) {}

    fun setMember(member: Boolean) {}

    fun resume() {}

    fun pause() {}

    companion object {
        @JvmStatic fun getAds(): List<View> = emptyList()
    }
}
